/*
 * Holds one horn entry of the home data: a click type with its value and a title with a
 * description, all four kept as plain strings with getters and setters that do no checks.
 */
package com.calribex.moudle.bean;

/**
 * 首页广告
 */


public class HomeHornList {

    /**
     * horn_click_type and horn_clicktype_value are kept as two independent strings; nothing here
     * ties one to the other.
     */
    private String horn_click_type;
    private String horn_clicktype_value;
    private String horn_desc;
    private String horn_title;

    public HomeHornList() {
    }

    /**
     * Arguments follow field order, and all four are Strings, so the compiler will not catch two
     * of them swapped.
     */
    public HomeHornList(String horn_click_type, String horn_clicktype_value,
                        String horn_desc, String horn_title) {
        this.horn_click_type = horn_click_type;
        this.horn_clicktype_value = horn_clicktype_value;
        this.horn_desc = horn_desc;
        this.horn_title = horn_title;
    }

    public String getHorn_click_type() {
            return horn_click_type;
        }

        public String getHorn_clicktype_value() {
            return horn_clicktype_value;
        }

        public String getHorn_desc() {
            return horn_desc;
        }

        public String getHorn_title() {
            return horn_title;
        }

        public void setHorn_click_type(String horn_click_type) {
            this.horn_click_type = horn_click_type;
        }

        public void setHorn_clicktype_value(String horn_clicktype_value) {
            this.horn_clicktype_value = horn_clicktype_value;
        }

        public void setHorn_desc(String horn_desc) {
            this.horn_desc = horn_desc;
        }

        public void setHorn_title(String horn_title) {
            this.horn_title = horn_title;
        }

    /**
     * Null fields print as the text null, so this is usable on a partly filled entry.
     */
    @Override
    public String toString() {
        return "HomeHornList{" +
                "horn_click_type='" + horn_click_type + '\'' +
                ", horn_clicktype_value='" + horn_clicktype_value + '\'' +
                ", horn_desc='" + horn_desc + '\'' +
                ", horn_title='" + horn_title + '\'' +
                '}';
    }
}
