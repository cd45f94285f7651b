/*
 * Mutable holder for one sprite cut from a texture atlas: its cropped bitmap, its name, the plist
 * file it came from and its offset point, all filled in through setters after the no-arg
 * constructor.
 */
package com.bramerel.oppaidoll.makeup.model;

import android.graphics.Bitmap;
import android.graphics.Point;

public class Sprite {
    private Point offset;
    private Bitmap bitmap;
    private String sourceFile;
    private String name;

    public void setSourceFile(String sourceFile) {
        this.sourceFile = sourceFile;
    }

    public Sprite() {

    }

    public Point getOffset() {
        return offset;
    }

    public void setOffset(Point offset) {
        this.offset = offset;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
