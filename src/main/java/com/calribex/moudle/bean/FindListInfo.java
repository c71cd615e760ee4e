/*
 * Holds one find-list result: status, msg and unauthorized strings plus a list of FindListData
 * entries, each of which can carry its own list of FindPicList picture URLs. The two nested
 * classes are inner (non-static) classes, so each of their instances is tied to an enclosing
 * FindListInfo instance and, from outside, must be created through one, as in outer.new
 * FindListData(). All values are plain strings or lists that are stored and returned by reference
 * with no checks, so null or empty input passes through unchanged. The toString methods nest:
 * printing the outer object prints the list, which prints each entry and its picture list.
 */
package com.calribex.moudle.bean;

import java.util.List;

/**
 * 发现列表
 */

public class FindListInfo {

    /**
     * status, msg and unauthorized are kept as raw strings; nothing in this class parses or
     * compares them, so it gives their values no meaning.
     */
    private String status;
    private String msg;
    private String unauthorized;
    /**
     * Null until it is set, because the no-arg constructor leaves it unset, so readers must check
     * for null as well as for an empty list.
     */
    private List<FindListData> data;

    public FindListInfo() {
    }

    /**
     * The parameter order (status, msg, data, unauthorized) differs from the field order, with
     * unauthorized last; swapped String arguments still compile, so check positions at each call
     * site.
     */
    public FindListInfo(String status, String msg, List<FindListData> data, String unauthorized) {
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.unauthorized = unauthorized;

    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
     */
    public List<FindListData> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public String getUnauthorized() {
        return unauthorized;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * here.
     */
    public void setData(List<FindListData> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUnauthorized(String unauthorized) {
        this.unauthorized = unauthorized;
    }



    /**
     * String concatenation prints null fields as the text null, so this never fails on unset
     * fields; the data part uses the list's own toString, which calls FindListData.toString for
     * each entry.
     */
    @Override
    public String toString() {
        return "FindListInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", unauthorized='" + unauthorized + '\'' +
                '}';
    }


    /**
     * Inner class holding one picture URL; as a non-static member it keeps a hidden reference to
     * the FindListInfo that created it.
     */
    public class FindPicList {
        public FindPicList() {
        }

        public FindPicList(String show_pic_url) {
            this.show_pic_url = show_pic_url;
        }

        /**
         * Set only by the one-argument constructor or the setter; the no-arg constructor leaves it
         * null.
         */
        private String show_pic_url;

        public String getShow_pic_url() {
            return show_pic_url;
        }

        public void setShow_pic_url(String show_pic_url) {
            this.show_pic_url = show_pic_url;
        }

        @Override
        public String toString() {
            return "FindPicList{" +
                    "show_pic_url='" + show_pic_url + '\'' +
                    '}';
        }
    }

    /**
     * Inner class for one list entry: seventeen String fields and a nested picture list, each with
     * a plain getter and setter and no validation.
     */
    public class FindListData {

        private String show_id;
        private String show_type;
        /**
         * show_click_type and show_clicktype_value are stored as two independent strings; this
         * class does not check that they agree.
         */
        private String show_click_type;
        private String show_clicktype_value;
        private String show_photo;
        private String show_title;
        private String show_thumbnails;
        private String show_introduction_title;
        private String show_introduction;
        private String show_good_id;
        /**
         * Kept as a String, so any counting or arithmetic needs parsing by the caller, which can
         * fail on null or non-numeric text.
         */
        private String show_priseCount;
        private String show_priseContent;
        private String show_addtime;
        /**
         * Held as text rather than a boolean, so no fixed set of values is enforced here.
         */
        private String show_is_prise;
        private String shareMainTitle;
        private String shareSubtitle;
        private String shareUrl;
        /**
         * Holds FindPicList objects, which are themselves inner instances of FindListInfo; null
         * unless it is set.
         */
        private List<FindPicList> show_picList;

        public FindListData() {


        }

        /**
         * Takes all eighteen values in one call, and show_picList comes fourteenth, after
         * show_addtime and before show_is_prise, which is not where it sits among the fields; the
         * many adjacent String parameters compile in any order, so a misplaced argument is not
         * caught.
         */
        public FindListData(String show_id, String show_type, String show_click_type,
                            String show_clicktype_value, String show_photo, String show_title,
                            String show_thumbnails, String show_introduction_title, String show_introduction,
                            String show_good_id, String show_priseCount, String show_priseContent,
                            String show_addtime, List<FindPicList> show_picList, String show_is_prise,
                            String shareMainTitle, String shareSubtitle, String shareUrl) {
            this.show_id = show_id;
            this.show_type = show_type;
            this.show_click_type = show_click_type;
            this.show_clicktype_value = show_clicktype_value;
            this.show_photo = show_photo;
            this.show_title = show_title;
            this.show_thumbnails = show_thumbnails;
            this.show_introduction_title = show_introduction_title;
            this.show_introduction = show_introduction;
            this.show_good_id = show_good_id;
            this.show_priseCount = show_priseCount;
            this.show_priseContent = show_priseContent;
            this.show_addtime = show_addtime;
            this.show_picList = show_picList;
            this.show_is_prise = show_is_prise;
            this.shareMainTitle = shareMainTitle;
            this.shareSubtitle = shareSubtitle;
            this.shareUrl = shareUrl;
        }

        public String getShareMainTitle() {
            return shareMainTitle;
        }

        public String getShareSubtitle() {
            return shareSubtitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareMainTitle(String shareMainTitle) {
            this.shareMainTitle = shareMainTitle;
        }

        public void setShareSubtitle(String shareSubtitle) {
            this.shareSubtitle = shareSubtitle;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShow_addtime() {
            return show_addtime;
        }

        public String getShow_click_type() {
            return show_click_type;
        }

        public String getShow_clicktype_value() {
            return show_clicktype_value;
        }

        public String getShow_good_id() {
            return show_good_id;
        }

        public String getShow_id() {
            return show_id;
        }

        public String getShow_introduction() {
            return show_introduction;
        }

        public String getShow_introduction_title() {
            return show_introduction_title;
        }

        public String getShow_is_prise() {
            return show_is_prise;
        }

        public String getShow_photo() {
            return show_photo;
        }

        /**
         * Returns the stored list itself; callers iterating it must handle null when it was never
         * set.
         */
        public List<FindPicList> getShow_picList() {
            return show_picList;
        }

        public String getShow_priseContent() {
            return show_priseContent;
        }

        public String getShow_priseCount() {
            return show_priseCount;
        }

        public String getShow_thumbnails() {
            return show_thumbnails;
        }

        public String getShow_title() {
            return show_title;
        }

        public String getShow_type() {
            return show_type;
        }

        public void setShow_addtime(String show_addtime) {
            this.show_addtime = show_addtime;
        }

        public void setShow_click_type(String show_click_type) {
            this.show_click_type = show_click_type;
        }

        public void setShow_clicktype_value(String show_clicktype_value) {
            this.show_clicktype_value = show_clicktype_value;
        }

        public void setShow_good_id(String show_good_id) {
            this.show_good_id = show_good_id;
        }

        public void setShow_id(String show_id) {
            this.show_id = show_id;
        }

        public void setShow_introduction(String show_introduction) {
            this.show_introduction = show_introduction;
        }

        public void setShow_introduction_title(String show_introduction_title) {
            this.show_introduction_title = show_introduction_title;
        }

        public void setShow_is_prise(String show_is_prise) {
            this.show_is_prise = show_is_prise;
        }

        public void setShow_photo(String show_photo) {
            this.show_photo = show_photo;
        }

        public void setShow_picList(List<FindPicList> show_picList) {
            this.show_picList = show_picList;
        }

        public void setShow_priseContent(String show_priseContent) {
            this.show_priseContent = show_priseContent;
        }

        public void setShow_priseCount(String show_priseCount) {
            this.show_priseCount = show_priseCount;
        }

        public void setShow_thumbnails(String show_thumbnails) {
            this.show_thumbnails = show_thumbnails;
        }

        public void setShow_title(String show_title) {
            this.show_title = show_title;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        /**
         * Prints the fields in constructor order rather than declaration order, with show_picList
         * between show_addtime and show_is_prise and printed through FindPicList.toString; null
         * fields appear as null.
         */
        @Override
        public String toString() {
            return "FindListData{" +
                    "show_id='" + show_id + '\'' +
                    ", show_type='" + show_type + '\'' +
                    ", show_click_type='" + show_click_type + '\'' +
                    ", show_clicktype_value='" + show_clicktype_value + '\'' +
                    ", show_photo='" + show_photo + '\'' +
                    ", show_title='" + show_title + '\'' +
                    ", show_thumbnails='" + show_thumbnails + '\'' +
                    ", show_introduction_title='" + show_introduction_title + '\'' +
                    ", show_introduction='" + show_introduction + '\'' +
                    ", show_good_id='" + show_good_id + '\'' +
                    ", show_priseCount='" + show_priseCount + '\'' +
                    ", show_priseContent='" + show_priseContent + '\'' +
                    ", show_addtime='" + show_addtime + '\'' +
                    ", show_picList=" + show_picList +
                    ", show_is_prise='" + show_is_prise + '\'' +
                    ", shareMainTitle='" + shareMainTitle + '\'' +
                    ", shareSubtitle='" + shareSubtitle + '\'' +
                    ", shareUrl='" + shareUrl + '\'' +
                    '}';
        }
    }

}
