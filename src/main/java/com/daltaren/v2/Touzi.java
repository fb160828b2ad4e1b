/*
 * Mutable holder that pairs an ImageView with two ints, imgYs and imgType, set in the constructor
 * and changeable through setters; nothing else is done with them here.
 */
package com.daltaren.v2;

import android.widget.ImageView;

public class Touzi {

    private ImageView imageView;

    private int imgYs;

    private int imgType;

    /**
     * Keeps the given ImageView reference as passed.
     */
    public Touzi(ImageView imageView, int imgYs, int imgType) {
        this.imageView = imageView;
        this.imgYs = imgYs;
        this.imgType = imgType;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public int getImgYs() {
        return imgYs;
    }

    public void setImgYs(int imgYs) {
        this.imgYs = imgYs;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }
}
