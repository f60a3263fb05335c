package com.bratebex.idphoto.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.blankj.utilcode.util.ImageUtils;
import com.bratebex.idphoto.InitApp;
import com.bratebex.idphoto.data.model.PhotoSize;
import com.bratebex.idphoto.ui.activity.EditPictureActivity;

public class Utils {
    private static final long FAST_CLICK_INTERVAL_MS = 500;
    private static long lastClickTime = -FAST_CLICK_INTERVAL_MS;

    /** True when called again within half a second of the last call that returned false. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < FAST_CLICK_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void gotoCamera(Activity activity, PhotoSize size) {
        InitApp.setEditPhotoSize(size);
        activity.startActivity(new Intent(activity, EditPictureActivity.class));
    }

    /** The picture at path, turned by its EXIF orientation. */
    public static Bitmap getRotateBitmap(Context context, String path) {
        Bitmap bitmap = ImageUtils.getBitmap(path);
        return ImageUtils.rotate(bitmap, ImageUtils.getRotateDegree(path), 0, 0, true);
    }
}
