/*
 * Gives every activity helpers that each build a fresh ad object per call, attach a listener and
 * start loading; nothing is cached between calls. Banner and native helpers replace the contents
 * of the given layout only once an ad has arrived. The interstitial helpers report load results
 * first and then a dismissal. The rating dialog sends Rate to the store and Later to the caller.
 */
package com.melritro.dslrphooto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.melritro.dslrphooto.KansasCitylake.Atlanta;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * Base of every activity: the ad slots (banner, native, interstitials, back-press ad) and the
 * rating dialog. Callers move on only from onAdsDismissed, so every interstitial path that shows
 * nothing still ends there.
 */
public class LocalBaseActivity extends AppCompatActivity {

    public static final String TAG = "LocalBaseActivity";

    /**
     * In the interstitial helpers onAdsDismissed follows the load callbacks; displayNative calls
     * only onAdsLoaded or onAdsFailedToLoad, so a native caller should not wait for a dismissal.
     */
    public interface OnAdsListner {
        void onAdsDismissed();

        void onAdsLoaded();

        /**
         * errorCode comes from the Facebook SDK; the StartApp path passes 0 because its failure
         * callback carries no code.
         */
        void onAdsFailedToLoad(int errorCode);
    }

    /**
     * Callback for the Later button; Rate needs none because it leaves for the store page.
     */
    public interface OnRateListner {
        void onReminderLater();
    }

    /**
     * Lets code that holds this base class get it typed as an Activity.
     */
    public Activity getActivity() {
        return this;
    }

    /**
     * AdMob banner; the slot keeps what it holds unless an ad loads.
     */
    public void displayBanner(Context context, final RelativeLayout layout) {
        // A new AdView is made on each call; an earlier one is not reused or destroyed here.
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Atlanta.AM_BANNER_ON_HOME_NATIVE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing first means the slot holds exactly one banner, even when displayBanner
                // runs again on the same layout.
                layout.removeAllViews();
                layout.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure the layout is left as it was, so whatever it showed stays visible.
                Log.e(TAG, "!!! AM Banner onAdFailedToLoad " + errorCode);
            }
        });
        // The request registers Atlanta.TestDeviceID as a test device, so that device is served
        // test ads.
        adView.loadAd(new AdRequest.Builder().addTestDevice(Atlanta.TestDeviceID).build());
    }

    /**
     * Facebook native ad rendered into layout, 300 dp high when large, else 120 dp.
     */
    public void displayNative(final Context context, final RelativeLayout layout, final boolean large, final OnAdsListner listner) {
        final NativeAd nativeAd = new NativeAd(context, Atlanta.BG_Native_KEY);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // No onAdsDismissed here because a native ad has no screen for the user to close.
                listner.onAdsFailedToLoad(adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                layout.removeAllViews();
                // The render happens only after loading, so the old content stays until there is
                // an ad to replace it.
                layout.addView(NativeAdView.render(context, nativeAd, large ? NativeAdView.Type.HEIGHT_300 : NativeAdView.Type.HEIGHT_120));
                listner.onAdsLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Facebook interstitial, shown as soon as it loads. A failure ends in onAdsDismissed too.
     */
    public void displayInterstitialAd(Activity activity, final OnAdsListner listner) {
        // Created per call; the listener refers to this same instance so it can call show() once
        // loading finishes.
        final InterstitialAd interstitialAd = new InterstitialAd(activity, Atlanta.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Both callbacks fire, the failure first, so the caller can log the code and still
                // carry on from the dismissal.
                listner.onAdsFailedToLoad(adError.getErrorCode());
                listner.onAdsDismissed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                listner.onAdsLoaded();
                // show() returns false when the ad cannot be displayed; this branch makes sure the
                // caller still gets a dismissal in that case.
                if (!interstitialAd.show()) {
                    listner.onAdsDismissed();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The normal end of a shown interstitial: the user has closed it.
                listner.onAdsDismissed();
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * StartApp interstitial; as above, every path ends in onAdsDismissed.
     */
    public void displayStartAppInterstitialAd(Activity activity, final OnAdsListner listner) {
        // StartApp separates loading from showing: the event listener below handles the load and
        // displayListener handles the display.
        final StartAppAd startAppAd = new StartAppAd(activity);
        final AdDisplayListener displayListener = new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                listner.onAdsDismissed();
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                // A loaded ad that does not display still ends in onAdsDismissed, so the caller is
                // not left waiting.
                listner.onAdsDismissed();
            }
        };
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                listner.onAdsLoaded();
                startAppAd.showAd(displayListener);
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                // StartApp gives no error code here, so 0 is reported before the dismissal.
                listner.onAdsFailedToLoad(0);
                listner.onAdsDismissed();
            }
        });
    }

    public void displayStartAppBackPressAd(Activity activity) {
        // Only lets StartApp show its back-press ad; this method does not finish the activity or
        // call super.onBackPressed.
        StartAppAd.onBackPressed(activity);
    }

    /**
     * Rate opens this app's store page; Later hands over to the listener.
     */
    public void showRatingDialog(boolean cancelable, final OnRateListner listner) {
        // With cancelable false, back and outside taps cannot close the dialog, so it only closes
        // through Rate or Later.
        new AlertDialog.Builder(this)
                .setTitle("Rate us")
                .setMessage("Enjoying the app? Please rate it.")
                .setCancelable(cancelable)
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes this app's own package name, so the store page opened is this
                        // app's listing.
                        Atlanta.openStorePage(LocalBaseActivity.this, getPackageName());
                    }
                })
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Later only closes the dialog and notifies the listener; any reminder
                        // scheduling is left to the listener.
                        listner.onReminderLater();
                    }
                })
                .show();
    }
}
