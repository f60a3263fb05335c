package com.bratebex.idphoto.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration;
import com.fondesa.recyclerviewdivider.DividerDecoration;
import com.bratebex.idphoto.BaseActivity;
import com.bratebex.idphoto.R;
import com.bratebex.idphoto.data.model.PhotoSize;
import com.bratebex.idphoto.data.model.PhotoSizeFile;
import com.bratebex.idphoto.utils.GsonUtil;
import com.bratebex.idphoto.utils.Utils;
import com.bratebex.idphoto.utils.recyclerview.BaseCommonAdapter;
import com.bratebex.idphoto.utils.recyclerview.CommonAdapter;
import com.bratebex.idphoto.utils.recyclerview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the photo sizes bundled in the size.json asset, filters them from the search box, and
 * opens the camera with the chosen size. A dialog can also build a custom size from pixel values.
 */
public class MoreSizeActivity extends BaseActivity implements View.OnClickListener {

    private List<PhotoSize> allDataSet = new ArrayList<>();
    /**
     * The adapter shows this list. It is cleared and refilled in place so the adapter keeps the
     * same list reference.
     */
    private List<PhotoSize> searchDataSet = new ArrayList<>();
    private BaseCommonAdapter<PhotoSize> adapter;
    private RecyclerView recyclerView;
    private EditText searchEt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_size);

        initCustomActionBar();
        // This must run before initView, because the adapter is built around searchDataSet, which
        // initData fills.
        initData();
        initView();
        // This runs after initView because the text watcher calls filterData, which needs the
        // adapter to exist.
        initListener();

        initAD();
    }

    private void initAD() {
        getAd().loadBanner("ad_banner_all_size", findViewById(R.id.ads_container));
    }

    private void initListener() {
        findViewById(R.id.custom_size).setOnClickListener(this);
        searchEt = findViewById(R.id.search_et);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming stops leading and trailing spaces from becoming empty keywords. An
                // empty field still splits into a one-element array holding an empty string, and
                // runs of inner spaces also give empty entries; containsKeywordList receives these
                // as they are.
                String searchStr = editable.toString().trim();
                filterData(searchStr.split(" "));
            }
        });
    }


    /**
     * Rebuilds searchDataSet from allDataSet. A null or zero-length array shows every size.
     */
    private void filterData(String[] keywords) {
        searchDataSet.clear();
        if (keywords == null || keywords.length == 0) {
            searchDataSet.addAll(allDataSet);
        } else {
            for (PhotoSize size : allDataSet) {
                if (size.containsKeywordList(keywords)) {
                    searchDataSet.add(size);
                }
            }
        }

        // A full refresh, since any number of rows may have come or gone.
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        PhotoSizeFile file = GsonUtil.getGson().fromJson(ResourceUtils.readAssets2String("size.json"), PhotoSizeFile.class);
        allDataSet.clear();
        allDataSet.addAll(file.getSize());
        searchDataSet.clear();
        searchDataSet.addAll(this.allDataSet);
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        BaseDividerItemDecoration dividerItemDecoration =
                DividerDecoration.builder(context)
                        .colorRes(R.color.transparent)
                        .size(SizeUtils.dp2px(5))
                        .build();
        dividerItemDecoration.addTo(recyclerView);

        adapter = new BaseCommonAdapter<PhotoSize>(this, R.layout.recycler_item_photo_size, searchDataSet) {
            @Override
            protected void convert(ViewHolder holder, PhotoSize photoSize, int position) {
                TextView title = holder.getView(R.id.name);
                TextView desc = holder.getView(R.id.desc);
                title.setText(photoSize.getName());
                // For example, pixel 295 by 413 and print 25 by 35 show as "295*413px|25*35mm".
                String content = String.format("%s*%spx|%s*%smm",
                        photoSize.getPixel().getWidth(),
                        photoSize.getPixel().getHeight(),
                        photoSize.getPrint().getWidth(),
                        photoSize.getPrint().getHeight()
                );
                desc.setText(content);
            }
        };

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores rapid repeat taps so the camera is not opened twice.
                if (Utils.isFastClick()) return;

                // Position indexes searchDataSet, the filtered list on screen, not allDataSet.
                PhotoSize size = searchDataSet.get(position);
                Utils.gotoCamera(activity, size);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (Utils.isFastClick()) return;

        switch (view.getId()) {
            case R.id.custom_size:
                new AddCustomSizeDialog(this).show();
                break;

            default:
                break;
        }
    }

    /**
     * An inner class, so it can reach the activity field when it opens the camera.
     */
    private class AddCustomSizeDialog extends Dialog implements View.OnClickListener {
        private EditText widthEt;
        private EditText heightEt;

        public AddCustomSizeDialog(Context context) {
            super(context, R.style.BaseDialog);
            setContentView(R.layout.dialog_add_custom_size);

            setCancelable(true);
            setCanceledOnTouchOutside(true);

            initView();
        }

        private void initView() {
            widthEt = findViewById(R.id.width);
            heightEt = findViewById(R.id.height);
            findViewById(R.id.btn_left).setOnClickListener(this);
            findViewById(R.id.btn_right).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == null) return;

            if (Utils.isFastClick()) return;

            switch (view.getId()) {
                case R.id.btn_left:
                    dismiss();
                    break;

                case R.id.btn_right:
                    int w, h;
                    try {
                        String widthStr = widthEt.getText().toString().trim();
                        String heightStr = heightEt.getText().toString().trim();
                        w = Integer.parseInt(widthStr);
                        h = Integer.parseInt(heightStr);
                        // A zero width or height goes to the same catch as text that is empty,
                        // non-numeric or outside the int range. All of these show one toast and
                        // leave the dialog open.
                        if (w == 0 || h == 0) {
                            throw new Exception();
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort("像素数量不能小于0");
                        return;
                    }
                    // A custom size carries only pixel dimensions. Print is an empty object, so
                    // the print width and height keep their defaults.
                    PhotoSize size = new PhotoSize();
                    size.setName("自定义");
                    PhotoSize.Pixel pixel = new PhotoSize.Pixel();
                    pixel.setHeight(h);
                    pixel.setWidth(w);
                    size.setPixel(pixel);
                    size.setPrint(new PhotoSize.Print());

                    // The dialog is dismissed before leaving for the camera.
                    dismiss();
                    Utils.gotoCamera(activity, size);
                    break;

                default:
                    break;
            }
        }
    }

}
