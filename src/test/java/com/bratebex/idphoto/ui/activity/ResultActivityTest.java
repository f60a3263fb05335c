package com.bratebex.idphoto.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.*;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.*;

import com.bratebex.idphoto.*;
import com.bratebex.idphoto.events.Result2HomeEvent;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The camera step and the result screen it leads to. */
public class ResultActivityTest extends AppTest {
    private int homeEvents;
    private Activity edit;
    private Intent picked;

    @Subscribe
    public void onResult2Home(Result2HomeEvent event) {
        homeEvents++;
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** The first size on a blue background, shown. */
    private ActivityController<ResultActivity> showResult() throws Exception {
        edit = openCamera();
        picked = pickBackground(edit, R.id.bg_blue);
        ActivityController<ResultActivity> result = Robolectric.buildActivity(ResultActivity.class, picked).setup();
        ImageView picture = result.get().findViewById(R.id.picture_iv);
        await(() -> picture.getDrawable() != null);
        return result;
    }

    private static int albumSize(Activity activity) {
        try (Cursor album = activity.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return album.getCount();
        }
    }

    @Test
    public void photoOnTheChosenBackgroundIsShownWithItsSize() throws Exception {
        ResultActivity result = showResult().get();
        // The camera step's picture: the size's pixels, its top left to the blue.
        Bitmap picture = BitmapFactory.decodeFile(picked.getStringExtra("extra_img_path"));
        assertEquals("295*413", picture.getWidth() + "*" + picture.getHeight());
        int corner = picture.getPixel(0, 0);
        assertEquals(67, Color.red(corner), 8);
        assertEquals(219, Color.blue(corner), 8);
        assertEquals("照片大小：一寸\n像素尺寸：295*413px\n冲印尺寸：25*35mm\n背景颜色：蓝色",
                ((TextView) result.findViewById(R.id.desc)).getText().toString());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void cancelledCaptureFinishesTheCameraStep() throws Exception {
        Activity edit = openCamera();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void emptyExtraFinishesQuietlyBeforeAnyView() {
        EventBus.getDefault().register(this);
        Intent intent = new Intent().putExtra("extra_img_path", "/photo.jpg").putExtra("extra_photo_size_data", "");
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).create().get();
        assertTrue(result.isFinishing());
        assertNull(result.findViewById(R.id.desc));
        assertEquals(0, homeEvents);
    }

    @Test
    public void saveAndShareReportAFailureThenUseOneAlbumPhoto() throws Exception {
        ResultActivity result = showResult().get();
        // The host's media store refuses the album file until its part, a MIME type, is given.
        click(result.findViewById(R.id.save));
        await(() -> ShadowToast.showedCustomToast("保存失败", android.R.id.message));
        click(result.findViewById(R.id.share));
        await(() -> ShadowToast.showedCustomToast("分享失败", android.R.id.message));
        shadowOf(MimeTypeMap.getSingleton()).clearMappings();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("JPG", "image/*");
        click(result.findViewById(R.id.save));
        await(() -> ShadowToast.showedCustomToast("保存成功", android.R.id.message));
        assertEquals(1, albumSize(result));

        click(result.findViewById(R.id.share));
        await(() -> shadowOf(result).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals("请选择分享方式", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " image/*", send.getAction() + " " + send.getType());
        Bitmap photo = BitmapFactory.decodeStream(
                result.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)));
        assertEquals("295*413", photo.getWidth() + "*" + photo.getHeight());
        assertEquals(1, albumSize(result));
    }

    @Test
    public void upArrowPostsResult2HomeAndDestroyReleasesTheEditState() throws Exception {
        ActivityController<ResultActivity> result = showResult();
        EventBus.getDefault().register(this);
        shadowOf(result.get()).clickMenuItem(android.R.id.home);
        assertEquals(1, homeEvents);
        result.destroy();
        assertNull(InitApp.getEditPhotoSize());
    }
}
