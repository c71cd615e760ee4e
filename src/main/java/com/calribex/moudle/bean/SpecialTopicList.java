/*
 * Groups special topic entries under a name and a picture, keeping the entries as a List of
 * SpecialTopicDetail. It stores and returns these three values without copying or checking them.
 */
package com.calribex.moudle.bean;

import java.util.List;

public class SpecialTopicList {

    private String SpecialTopicName;
    private String SpecialTopicPic;
    /**
     * This field shares the name SpecialTopicDetail with its element type. In this declaration
     * Java still reads List<SpecialTopicDetail> as the type.
     */
    private List<SpecialTopicDetail> SpecialTopicDetail;

    public SpecialTopicList() {
    }

    /**
     * The parameters start in lower case while the fields start in upper case, so the unqualified
     * assignments reach the fields. Renaming a parameter to match its field exactly would turn the
     * assignment into a self-assignment that leaves the field unset.
     */
    public SpecialTopicList(String specialTopicName, String specialTopicPic, List<SpecialTopicDetail> specialTopicDetail) {
        SpecialTopicName = specialTopicName;
        SpecialTopicPic = specialTopicPic;
        SpecialTopicDetail = specialTopicDetail;
    }

    /**
     * Returns the stored list reference itself, so additions or removals made through it change
     * this object. It returns null if no list was set.
     */
    public List<SpecialTopicDetail> getSpecialTopicDetail() {
        return SpecialTopicDetail;
    }

    public String getSpecialTopicName() {
        return SpecialTopicName;
    }

    public String getSpecialTopicPic() {
        return SpecialTopicPic;
    }

    public void setSpecialTopicDetail(List<SpecialTopicDetail> specialTopicDetail) {
        SpecialTopicDetail = specialTopicDetail;
    }

    public void setSpecialTopicName(String specialTopicName) {
        SpecialTopicName = specialTopicName;
    }

    public void setSpecialTopicPic(String specialTopicPic) {
        SpecialTopicPic = specialTopicPic;
    }

    @Override
    public String toString() {
        return "SpecialTopicList{" +
                "SpecialTopicName='" + SpecialTopicName + '\'' +
                ", SpecialTopicPic='" + SpecialTopicPic + '\'' +
                ", SpecialTopicDetail=" + SpecialTopicDetail +
                '}';
    }
}
