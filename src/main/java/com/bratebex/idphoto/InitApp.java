package com.bratebex.idphoto;

import android.app.Application;

import com.bratebex.idphoto.data.model.PhotoSize;

/** Starts utilcode; holds the size of the photo being made. */
public class InitApp extends Application {
    private static PhotoSize editPhotoSize;

    @Override
    public void onCreate() {
        super.onCreate();
        com.blankj.utilcode.util.Utils.init(this);
    }

    public static PhotoSize getEditPhotoSize() {
        return editPhotoSize;
    }

    public static void setEditPhotoSize(PhotoSize photoSize) {
        editPhotoSize = photoSize;
    }

    public static void releaseEditInfo() {
        editPhotoSize = null;
    }
}
