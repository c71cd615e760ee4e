/*
 * Holds three related strings: small, thumb and url. It implements Serializable, and since every
 * field is a String, instances can pass through Java serialization as they are. Only the implicit
 * no-argument constructor exists, so all three start null.
 */
package com.calribex.moudle.bean;

import java.io.Serializable;

public class Pictures implements Serializable {

    private String small;
    private String thumb;
    private String url;

    public String getSmall() {
        return small;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints all three values quoted, with null shown as 'null'.
     */
    @Override
    public String toString() {
        return "Pictures{" +
                "small='" + small + '\'' +
                ", thumb='" + thumb + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
