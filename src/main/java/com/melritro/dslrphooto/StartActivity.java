/*
 * Entry start screen that launches SettingService, shows a banner and a native ad, and opens
 * Start2Activity once a StartApp interstitial is dismissed. Back press shows a rating dialog
 * instead of leaving at once.
 */
package com.melritro.dslrphooto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.melritro.dslrphooto.exit.services.SettingService;

public class StartActivity extends LocalBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // The service is started on every onCreate; if it is already running, the same instance
        // gets another start command.
        startService(new Intent(this, SettingService.class));

        findViewById(R.id.img_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayStartAppInterstitialAd(getActivity(), new OnAdsListner() {
                    @Override
                    public void onAdsDismissed() {
                        // Only dismissal of the interstitial moves on, and the other two callbacks
                        // are empty.
                        startActivity(new Intent(getActivity(), Start2Activity.class));
                    }

                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int errorCode) {

                    }
                });
            }
        });

        displayBanner(getActivity(), (RelativeLayout) findViewById(R.id.adViewContainer));
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.nativeAdsLayout);
        // The native ad's callbacks are all empty, so load results have no effect on this screen.
        displayNative(getActivity(), layout, true, new OnAdsListner() {
            @Override
            public void onAdsDismissed() {
            }

            @Override
            public void onAdsLoaded() {
            }

            @Override
            public void onAdsFailedToLoad(int errorCode) {
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The activity is not finished here; it finishes only when the dialog reports
        // remind-later.
        showRatingDialog(false, new OnRateListner() {
            @Override
            public void onReminderLater() {
                getActivity().finish();
            }
        });
    }
}
