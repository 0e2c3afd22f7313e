// Stand-in for the StartApp SDK's StartAppNativeAd: no network, answers no fill.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private final Context context;
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<NativeAdDetails>();

    public StartAppNativeAd(Context context) {
        this.context = context;
    }

    /**
     * The preferences are never read here, while the SDK uses them to shape the request.
     */
    public void loadAd(NativeAdPreferences prefs, final AdEventListener l) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onFailedToReceiveAd(StartAppNativeAd.this);
                }
            }
        });
    }

    // Always empty: no ad is ever loaded.
    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
