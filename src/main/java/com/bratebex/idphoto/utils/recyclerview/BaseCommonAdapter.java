package com.bratebex.idphoto.utils.recyclerview;

import android.content.Context;

import java.util.List;

/** The adapter that screens extend with their convert; CommonAdapter holds its logic. */
public abstract class BaseCommonAdapter<T> extends CommonAdapter<T> {

    public BaseCommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }
}
