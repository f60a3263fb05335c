package com.bratebex.idphoto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.Bitmap;
import android.os.*;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.bratebex.idphoto.ui.activity.EditPictureActivity;

import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.OutputStream;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Drives the app as a person and its host would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static long lastClick;

    /** Starts the manifest's launcher activity, as the host does. */
    public static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> screen = Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    /** The size list's rows as "name desc", bound by its adapter. */
    public static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            rows.add(((TextView) row.findViewById(R.id.name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.desc)).getText());
        }
        return rows;
    }

    /** A tap past the fast-click guard, whose time outlives each test's clock. */
    public static void click(View view) {
        long now = SystemClock.elapsedRealtime();
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(now, lastClick) + 1000 - now));
        lastClick = SystemClock.elapsedRealtime();
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until background work makes done true. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(10_000_000);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the first size and starts the camera step that it opens. */
    public static Activity openCamera() throws Exception {
        Activity home = launch();
        click(((RecyclerView) home.findViewById(R.id.recycler_view)).getChildAt(0));
        return Robolectric.buildActivity(EditPictureActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Takes a wide photo as the camera app, picks a background, returns what starts. */
    public static Intent pickBackground(Activity edit, int buttonId) throws Exception {
        Intent capture = shadowOf(edit).getNextStartedActivity();
        Robolectric.setupContentProvider(UtilsFileProvider.class);
        try (OutputStream out = edit.getContentResolver().openOutputStream(
                capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, null);
        click(edit.findViewById(buttonId));
        await(() -> shadowOf(edit).peekNextStartedActivity() != null);
        return shadowOf(edit).getNextStartedActivity();
    }
}
