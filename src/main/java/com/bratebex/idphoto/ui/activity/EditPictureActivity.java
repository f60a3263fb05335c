package com.bratebex.idphoto.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bratebex.idphoto.BaseActivityAbstract;
import com.bratebex.idphoto.InitApp;
import com.bratebex.idphoto.R;
import com.bratebex.idphoto.data.model.PhotoSize;
import com.bratebex.idphoto.utils.GsonUtil;
import com.bratebex.idphoto.utils.LoadingActivityTask;
import com.bratebex.idphoto.utils.UUIDUtils;
import com.bratebex.idphoto.utils.Utils;

import java.io.File;

/** Takes a photo and puts it on the chosen background for ResultActivity, which finishes this. */
public class EditPictureActivity extends BaseActivityAbstract implements View.OnClickListener {
    private static final int[] BG_IDS = {R.id.bg_white, R.id.bg_blue, R.id.bg_red};
    private static final int[] BG_COLORS = {Color.WHITE, Color.rgb(67, 142, 219), Color.RED};

    private PhotoSize photoSize;
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoSize = InitApp.getEditPhotoSize();
        if (photoSize == null) { // the process was restarted
            finish(false);
            return;
        }
        setContentView(R.layout.activity_edit_picture);
        initCustomActionBar();
        for (int id : BG_IDS) {
            findViewById(id).setOnClickListener(this);
        }

        photoFile = new File(getFilesDir(), UUIDUtils.gen() + ".jpg");
        // UriUtils gives no Uri for a file that doesn't exist.
        FileUtils.createOrExistsFile(photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(photoFile));
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (Utils.isFastClick()) return;

        for (int i = 0; i < BG_IDS.length; i++) {
            if (view.getId() == BG_IDS[i]) {
                makePicture(BG_COLORS[i], ((TextView) view).getText().toString());
            }
        }
    }

    /** Centres the photo, scaled to fit, on the size's pixels filled with color. */
    private void makePicture(int color, String colorDesc) {
        File pictureFile = new File(getFilesDir(), UUIDUtils.gen() + ".jpg");
        LoadingActivityTask.start(this, () -> {
            int width = photoSize.getPixel().getWidth();
            int height = photoSize.getPixel().getHeight();
            Bitmap photo = Utils.getRotateBitmap(this, photoFile.getAbsolutePath());
            Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            picture.eraseColor(color);
            float scale = Math.min((float) width / photo.getWidth(), (float) height / photo.getHeight());
            float left = (width - photo.getWidth() * scale) / 2;
            float top = (height - photo.getHeight() * scale) / 2;
            new Canvas(picture).drawBitmap(photo, null, new RectF(left, top, width - left, height - top), null);
            ImageUtils.save(picture, pictureFile, Bitmap.CompressFormat.JPEG);
        }, () -> startActivity(new Intent(this, ResultActivity.class)
                .putExtra("extra_img_path", pictureFile.getAbsolutePath())
                .putExtra("extra_photo_size_data", GsonUtil.getGson().toJson(photoSize))
                .putExtra("extra_photo_bg", colorDesc)));
    }
}
