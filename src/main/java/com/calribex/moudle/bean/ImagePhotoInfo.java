/*
 * Carries an image URL with its position and size, and implements Parcelable so it can travel
 * between Android components in a Parcel. writeToParcel and the protected Parcel constructor must
 * handle the fields in the same order, one string then four ints. CREATOR is the static hook
 * Android uses to rebuild instances and arrays from a Parcel.
 */
package com.calribex.moudle.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享图片Info
 */

public class ImagePhotoInfo implements Parcelable {

    private String imgUrl;  //图片地址
    private int imgX;       //图片X坐标
    private int imgY;       //图片Y坐标
    private int imgWidth;   //图片宽度
    private int imgHeight;  //图片高度

    public ImagePhotoInfo() {
    }


    public ImagePhotoInfo(String imgUrl, int imgX, int imgY, int imgWidth, int imgHeight) {
        this.imgUrl = imgUrl;
        this.imgX = imgX;
        this.imgY = imgY;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {

        return 0;

    }

    /**
     * Writes imgUrl, imgX, imgY, imgWidth, imgHeight in that order; the Parcel constructor must
     * read back in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgUrl);
        dest.writeInt(this.imgX);
        dest.writeInt(this.imgY);
        dest.writeInt(this.imgWidth);
        dest.writeInt(this.imgHeight);
    }


    /**
     * Reads in the write order; the four ints carry no names in the parcel, so swapping two reads,
     * say imgX and imgY, would turn a written (10, 20) into x=20, y=10 with no error.
     */
    protected ImagePhotoInfo(Parcel in) {
        this.imgUrl = in.readString();
        this.imgX = in.readInt();
        this.imgY = in.readInt();
        this.imgWidth = in.readInt();
        this.imgHeight = in.readInt();
    }


    /**
     * Android looks up this public static field by name when unparceling, so it must keep the name
     * CREATOR.
     */
    public static final Creator<ImagePhotoInfo> CREATOR = new Creator<ImagePhotoInfo>() {

        @Override
        public ImagePhotoInfo createFromParcel(Parcel source) {
            return new ImagePhotoInfo(source);
        }

        // Returns an array of nulls of the given size for the framework to fill.
        @Override
        public ImagePhotoInfo[] newArray(int size) {
            return new ImagePhotoInfo[size];
        }

    };

    public int getImgHeight() {
        return imgHeight;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getImgX() {
        return imgX;
    }

    public int getImgY() {
        return imgY;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setImgX(int imgX) {
        this.imgX = imgX;
    }

    public void setImgY(int imgY) {
        this.imgY = imgY;
    }


    @Override
    public String toString() {
        return "ImagePhotoInfo{" +
                "imgUrl='" + imgUrl + '\'' +
                ", imgX=" + imgX +
                ", imgY=" + imgY +
                ", imgWidth=" + imgWidth +
                ", imgHeight=" + imgHeight +
                '}';
    }
}
