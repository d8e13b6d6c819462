package com.bradatec.qinliao.model;

import android.graphics.Bitmap;

/**
 * Local: a dial picture and its place on the dial.
 */
public class DialBitmapList {

    private Bitmap bitmap;
    private int position;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
