/*
 * Groups the home-page data: lists of ActivityList, SpecialTopicList, CategoryList and
 * HomeHornList items, the onsale_themeId and consumerHotline strings, and a VersionInfo object. It
 * only stores and returns these references, with no copying or checks. Any list may be null until
 * it is set, so callers must check before iterating.
 */
package com.calribex.moudle.bean;

import java.util.List;

/**
 * 首页数据
 */

public class HomeData {

    private String onsale_themeId;
    private String consumerHotline;
    private VersionInfo androidversion;
    private List<ActivityList> activityList;
    private List<SpecialTopicList> specialTopicList;
    private List<CategoryList> categoryList;
    private List<HomeHornList> hornList;

    public HomeData() {
    }

    /**
     * Puts the three lists first, then the two strings and VersionInfo, with hornList last, which
     * differs from the field order; the two adjacent String parameters can be swapped without a
     * compile error.
     */
    public HomeData(List<ActivityList> activityList, List<SpecialTopicList> specialTopicList,
                    List<CategoryList> categoryList, String onsale_themeId, String consumerHotline,
                    VersionInfo androidversion, List<HomeHornList> hornList) {
        this.activityList = activityList;
        this.specialTopicList = specialTopicList;
        this.categoryList = categoryList;
        this.onsale_themeId = onsale_themeId;
        this.consumerHotline = consumerHotline;
        this.androidversion = androidversion;
        this.hornList = hornList;
    }

    /**
     * Returns the stored list itself, so edits through it change this object.
     */
    public List<ActivityList> getActivityList() {
        return activityList;
    }

    public VersionInfo getAndroidversion() {
        return androidversion;
    }

    public List<CategoryList> getCategoryList() {
        return categoryList;
    }

    public String getConsumerHotline() {
        return consumerHotline;
    }

    public List<HomeHornList> getHornList() {
        return hornList;
    }

    public String getOnsale_themeId() {
        return onsale_themeId;
    }

    public List<SpecialTopicList> getSpecialTopicList() {
        return specialTopicList;
    }

    public void setActivityList(List<ActivityList> activityList) {
        this.activityList = activityList;
    }

    public void setAndroidversion(VersionInfo androidversion) {
        this.androidversion = androidversion;
    }

    public void setCategoryList(List<CategoryList> categoryList) {
        this.categoryList = categoryList;
    }

    public void setConsumerHotline(String consumerHotline) {
        this.consumerHotline = consumerHotline;
    }

    public void setHornList(List<HomeHornList> hornList) {
        this.hornList = hornList;
    }

    public void setOnsale_themeId(String onsale_themeId) {
        this.onsale_themeId = onsale_themeId;
    }

    public void setSpecialTopicList(List<SpecialTopicList> specialTopicList) {
        this.specialTopicList = specialTopicList;
    }

    /**
     * Each list prints through its elements' own toString, and androidversion through
     * VersionInfo's; null lists and fields print as null.
     */
    @Override
    public String toString() {
        return "HomeData{" +
                "activityList=" + activityList +
                ", specialTopicList=" + specialTopicList +
                ", categoryList=" + categoryList +
                ", onsale_themeId='" + onsale_themeId + '\'' +
                ", consumerHotline='" + consumerHotline + '\'' +
                ", androidversion=" + androidversion +
                ", hornList=" + hornList +
                '}';
    }



}
