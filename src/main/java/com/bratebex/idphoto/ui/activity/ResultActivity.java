package com.bratebex.idphoto.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.qixinginc.module.smartapp.base.BaseActivity;
import com.bratebex.idphoto.BaseActivityAbstract;
import com.bratebex.idphoto.InitApp;
import com.bratebex.idphoto.R;
import com.bratebex.idphoto.data.model.PhotoSize;
import com.bratebex.idphoto.events.Result2HomeEvent;
import com.bratebex.idphoto.utils.GsonUtil;
import com.bratebex.idphoto.utils.LoadingActivityTask;
import com.bratebex.idphoto.utils.UUIDUtils;
import com.bratebex.idphoto.utils.Utils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the finished photo with its size and background description. Save writes it to the album
 * and share sends it; both go through requestVipPermission with their own reward-ad key.
 */
public class ResultActivity extends BaseActivityAbstract implements View.OnClickListener {
    private static final String TAG = ResultActivity.class.getSimpleName();

    private String imgPath;
    private PhotoSize photoSize;
    private String colorDesc;
    private TextView descTv;
    private ImageView pictureIv;
    private volatile Bitmap bitmap;  // 拍摄或者选择的照片，可能已经旋转
    private volatile Bitmap compressBitmap;  // 处理之后的照片
    private volatile String compressImgPath; // 处理之后的照片,在data目录
    private File save2AlbumFile; // 处理之后的照片，用于保存或者分享

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each check finishes the activity and returns false on bad input, so no layout or views
        // are set up for an unusable intent.
        if (!verifyIntent()) return;
        if (!preData()) return;
        setContentView(R.layout.activity_result);
        initCustomActionBar();
        initView();
        initListener();
        // Once the result is on screen, any EditPictureActivity instance is finished.
        ActivityUtils.finishActivity(EditPictureActivity.class);
    }


    private void initListener() {
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
    }

    private void initView() {
        descTv = findViewById(R.id.desc);
        String desc = "照片大小：%s\n" +
                "像素尺寸：%s*%spx\n" +
                "冲印尺寸：%s*%smm\n" +
                "背景颜色：%s";

        descTv.setText(String.format(desc,
                photoSize.getName(),
                photoSize.getPixel().getWidth(),
                photoSize.getPixel().getHeight(),
                photoSize.getPrint().getWidth(),
                photoSize.getPrint().getHeight(),
                colorDesc
        ));

        pictureIv = findViewById(R.id.picture_iv);

        // The first runnable decodes and rotates the image, and the second displays it. The bitmap
        // field is volatile because it is written in one runnable and read in the other.
        LoadingActivityTask.start(activity, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 获取到bitmap后，根据角度旋转
                            bitmap = Utils.getRotateBitmap(activity, imgPath);
                        } catch (Exception e) {
                            LogUtils.eTag(TAG, e);
                            finish(false);
                        }
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            finish(false);
                            return;
                        }
                        Glide.with(activity).load(bitmap).into(pictureIv);
                    }
                });
    }

    /**
     * The image path, the size JSON and the background description are all required. If any is
     * missing or empty, the activity finishes and returns false.
     */
    private boolean preData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish(false);
            return false;
        }
        imgPath = intent.getStringExtra("extra_img_path");
        if (TextUtils.isEmpty(imgPath)) {
            finish(false);
            return false;
        }
        String photoSizeJsonStr = intent.getStringExtra("extra_photo_size_data");
        if (TextUtils.isEmpty(photoSizeJsonStr)) {
            finish(false);
            return false;
        }
        photoSize = GsonUtil.getGson().fromJson(photoSizeJsonStr, PhotoSize.class);
        colorDesc = intent.getStringExtra("extra_photo_bg");
        if (TextUtils.isEmpty(colorDesc)) {
            finish(false);
            return false;
        }
        return true;
    }


    /**
     * Scales once to the exact pixel size of the chosen photo size and caches the result. For
     * example, a 295 by 413 size gives a 295 by 413 bitmap. Save and share reuse the same scaled
     * bitmap.
     */
    private Bitmap getCompressBitmap() {
        if (compressBitmap != null) return compressBitmap;

        compressBitmap = ImageUtils.compressByScale(this.bitmap,
                this.photoSize.getPixel().getWidth(),
                this.photoSize.getPixel().getHeight());

        return compressBitmap;
    }

    /**
     * Writes the scaled bitmap as a JPEG under the app's external Pictures directory, using a UUID
     * file name. The path is cached so the file is written only once.
     */
    private String getCompressImgPath() {
        if (!TextUtils.isEmpty(compressImgPath)) return compressImgPath;

        if (compressBitmap == null) {
            compressBitmap = getCompressBitmap();
        }
        File targetFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), UUIDUtils.gen());
        ImageUtils.save(compressBitmap, targetFile, Bitmap.CompressFormat.JPEG);
        compressImgPath = targetFile.getAbsolutePath();
        return compressImgPath;
    }

    @Override
    public void onClick(View view) {
        if (Utils.isFastClick()) return;

        switch (view.getId()) {
            case R.id.save:
                BaseActivity.Listener saveListener = new BaseActivity.Listener() {
                    @Override
                    public void onPermissionGranted() {
                        LoadingActivityTask.start(activity, new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Any failure is logged here.
                                    save2AlbumFile = ImageUtils.save2Album(getCompressBitmap(),
                                            getString(R.string.app_name),
                                            Bitmap.CompressFormat.JPEG);
                                } catch (Exception e) {
                                    LogUtils.eTag(TAG, e.toString());
                                }
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(save2AlbumFile != null ? "保存成功" : "保存失败");
                            }
                        });
                    }
                };
                requestVipPermission("ad_reward_save2photo", saveListener);
                break;

            case R.id.share:
                BaseActivity.Listener shareListener = new BaseActivity.Listener() {
                    @Override
                    public void onPermissionGranted() {
                        LoadingActivityTask.start(activity, new Runnable() {
                            @Override
                            public void run() {
                                // Reuses the album file already written by an earlier save or
                                // share, so the album gains no second copy.
                                if (save2AlbumFile != null) return;

                                try {
                                    save2AlbumFile = ImageUtils.save2Album(getCompressBitmap(),
                                            getString(R.string.app_name),
                                            Bitmap.CompressFormat.JPEG);
                                } catch (Exception e) {
                                    LogUtils.eTag(TAG, e.toString());
                                }
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                if (save2AlbumFile == null) {
                                    ToastUtils.showShort("分享失败");
                                    return;
                                }
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("image/*");
                                // Converts the album file into a Uri that the receiving app can
                                // open from EXTRA_STREAM.
                                Uri uri = UriUtils.file2Uri(save2AlbumFile);
                                LogUtils.dTag(TAG, uri.toString());
                                intent.putExtra(Intent.EXTRA_STREAM, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(Intent.createChooser(intent, "请选择分享方式"));
                            }
                        });
                    }
                };
                requestVipPermission("ad_reward_share", shareListener);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityFinish() {
        // Tells event subscribers that the result screen is closing.
        EventBus.getDefault().post(new Result2HomeEvent());
    }

    @Override
    protected void onDestroy() {
        // Shared editing state is released before the framework teardown in super.onDestroy.
        InitApp.releaseEditInfo();
        super.onDestroy();
    }
}
