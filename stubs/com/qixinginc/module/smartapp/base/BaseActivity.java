/*
 * Stand-in for the maker's ad and VIP module, which is not to be had: no billing and no ads. VIP
 * answers unpaid, a reward ad counts as watched at once, and a banner hides its container.
 */
package com.qixinginc.module.smartapp.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class BaseActivity extends Activity {

    public interface Listener {
        void onPermissionGranted();
    }

    public static class Ad {
        public void loadBanner(String key, ViewGroup container) {
            container.setVisibility(View.GONE);
        }
    }

    private final Ad ad = new Ad();

    public Ad getAd() {
        return ad;
    }

    public void requestVipPermission(String rewardAdKey, Listener listener) {
        listener.onPermissionGranted();
    }
}
