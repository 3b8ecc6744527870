package com.galnerel.activities;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the host's wallpaper service, registered in robolectric.properties. Robolectric's
 * own shadow of WallpaperManager names classes that SDK 35 lacks, so it cannot load there. This
 * one keeps the bitmap that was set, as the device would show it.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {

    private Bitmap bitmap;

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Implementation
    protected void suggestDesiredDimensions(int minimumWidth, int minimumHeight) {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
