package com.bratebex.idphoto;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

/** The app's screens on the ad and VIP module. */
public abstract class BaseActivityAbstract extends com.qixinginc.module.smartapp.base.BaseActivity {
    protected Activity activity;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
    }

    /** An up arrow on the action bar finishes the screen. */
    protected void initCustomActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        finish(true);
    }

    public void finish(boolean notify) {
        if (notify) {
            onActivityFinish();
        }
        super.finish();
    }

    protected void onActivityFinish() {
    }

    protected boolean verifyIntent() {
        if (getIntent() == null) {
            finish(false);
            return false;
        }
        return true;
    }
}
