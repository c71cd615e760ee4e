/*
 * Holds four version values as Strings (version_name, version_current, version_url,
 * version_lowest) with getters, setters and toString. No comparison of current against lowest
 * happens here; any such check is left to callers, and the strings are kept as given without
 * parsing.
 */
package com.calribex.moudle.bean;

public class VersionInfo {

    private String version_name;

    private String version_current;

    private String version_url;

    private String version_lowest;

    public VersionInfo() {
    }

    /**
     * Parameter order matches field order: name, current, url, lowest. All four are String, so
     * swapping current and lowest compiles without complaint.
     */
    public VersionInfo(String version_name, String version_current, String version_url, String version_lowest) {
        this.version_name = version_name;
        this.version_current = version_current;
        this.version_url = version_url;
        this.version_lowest = version_lowest;
    }

    public String getVersion_current() {
        return version_current;
    }

    public String getVersion_lowest() {
        return version_lowest;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getVersion_url() {
        return version_url;
    }

    public void setVersion_current(String version_current) {
        this.version_current = version_current;
    }

    public void setVersion_lowest(String version_lowest) {
        this.version_lowest = version_lowest;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public void setVersion_url(String version_url) {
        this.version_url = version_url;
    }

    @Override
    public String toString() {
        return "VersionInfo{" +
                "version_name='" + version_name + '\'' +
                ", version_current='" + version_current + '\'' +
                ", version_url='" + version_url + '\'' +
                ", version_lowest='" + version_lowest + '\'' +
                "}";
    }
}
