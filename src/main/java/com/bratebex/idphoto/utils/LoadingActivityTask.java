package com.bratebex.idphoto.utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/** Runs work in the background behind a loading indicator, then done on the main thread. */
public class LoadingActivityTask {

    public static void start(Activity activity, Runnable work, Runnable done) {
        Dialog loading = new Dialog(activity);
        loading.setContentView(new ProgressBar(activity));
        loading.setCancelable(false);
        loading.show();
        new Thread(() -> {
            work.run();
            activity.runOnUiThread(() -> {
                // A destroyed activity's dialog is gone with it.
                if (activity.isDestroyed()) return;
                loading.dismiss();
                if (!activity.isFinishing()) done.run();
            });
        }).start();
    }
}
