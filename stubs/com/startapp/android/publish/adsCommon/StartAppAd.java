// Stand-in for the StartApp SDK's StartAppAd: no network, answers no fill, never shows.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    private final Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public void loadAd(final AdEventListener l) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onFailedToReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    // Nothing is ever loaded, so the ad is reported as not displayed at once.
    public boolean showAd(AdDisplayListener l) {
        if (l != null) {
            l.adNotDisplayed(this);
        }
        return false;
    }

    public static void onBackPressed(Context context) {
        // No ad to show.
    }
}
