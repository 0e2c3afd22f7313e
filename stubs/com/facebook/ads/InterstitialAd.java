// Stand-in for the Facebook Audience Network SDK's InterstitialAd: no network, answers no fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener l) {
        this.listener = l;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InterstitialAdListener l = listener;
                if (l != null) {
                    l.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    // Nothing is ever loaded, so nothing is shown.
    public boolean show() {
        return false;
    }
}
