/*
 * Second start screen with a swipeable gradient slider whose scroll position picks the background
 * image, plus share, rate and more-apps icons. It also has a start button that opens Houston only
 * after an interstitial is dismissed, a banner, and a native ad slot in the rate area. The native
 * slot runs a fallback chain: Facebook native first, StartApp native on its error, then an AdMob
 * medium rectangle if StartApp fails. Back press returns to a new StartActivity and clears this
 * screen from the task.
 */
package com.melritro.dslrphooto;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritro.dslrphooto.KansasCitylake.Atlanta;
import com.melritro.dslrphooto.NewYork.Houston;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class Start2Activity extends LocalBaseActivity {

    private ViewPager hollyViewPager;
    private CircleIndicator indicator;
    /**
     * Page drawables for the slider, in the same order as bg_gradiant, so a page index gives the
     * matching background.
     */
    ArrayList<Integer> sliderBeanArrayList;
    private SliderImageAdapter pagerAdapter;

    private ImageView img_background;
    private ImageView img_share;
    private ImageView img_rate;
    private ImageView img_more_app;
    /**
     * Indexed with position % 4 in onPageScrolled, which relies on this array holding exactly four
     * entries.
     */
    Integer[] bg_gradiant = new Integer[]{ R.drawable.start_gradient1
            , R.drawable.start_gradient2
            , R.drawable.start_gradient3
            , R.drawable.start_gradient4};

    /**
     * Intrinsic pixel size of the rate icon's drawable, captured in onCreate and applied as the
     * container size when a Facebook native ad loads.
     */
    private int rateUsWidth;
    private int rateUsHeight;

    /**
     * StartApp ad kept so the container's click listener can report clicks on it. Inside
     * displayFBNative a local of the same name refers to the Facebook ad instead.
     */
    private NativeAdDetails nativeAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start2);

        img_background = (ImageView) findViewById(R.id.img_background);
        img_rate = (ImageView) findViewById(R.id.img_rate);
        img_more_app = (ImageView) findViewById(R.id.img_more_app);
        img_share = (ImageView) findViewById(R.id.img_share);

        // Each of the three icons passes the current activity to a static Atlanta helper.
        img_more_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Atlanta.moreApps(getActivity());
            }
        });
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Atlanta.shareApps(getActivity());
            }
        });
        img_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The app's own package name is passed, so the store page opened is this app's
                // listing.
                Atlanta.openStorePage(getActivity(), getActivity().getPackageName());
            }
        });

        FrameLayout ll_view_pager = (FrameLayout) findViewById(R.id.LL_ViewPager);

        hollyViewPager = (ViewPager) findViewById(R.id.hollyViewPager);
        indicator = (CircleIndicator) findViewById(R.id.indicator);
        sliderBeanArrayList = new ArrayList<>();
        sliderBeanArrayList.add(R.drawable.start_gradient1);
        sliderBeanArrayList.add(R.drawable.start_gradient2);
        sliderBeanArrayList.add(R.drawable.start_gradient3);
        sliderBeanArrayList.add(R.drawable.start_gradient4);
        pagerAdapter = new SliderImageAdapter(sliderBeanArrayList, this, this);
        hollyViewPager.setAdapter(pagerAdapter);
        // The indicator is bound after the adapter is set, so it draws one dot per gradient page.
        indicator.setViewPager(hollyViewPager);
        hollyViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position is the leftmost visible page. Dragging from page 1 toward 2 keeps it at
                // 1 until page 2 settles, so the background changes when the swipe lands. Dragging
                // back from 2 to 1 makes it 1 as soon as the drag starts.
                img_background.setImageResource( bg_gradiant[position % 4]);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        findViewById(R.id.img_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Houston opens only from onAdsDismissed, and the loaded and failed callbacks do
                // nothing here.
                displayInterstitialAd(getActivity(), new OnAdsListner() {
                    @Override
                    public void onAdsDismissed() {
                        startActivity(new Intent(getActivity(), Houston.class));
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

        // The sizes are read before the ad chain starts so they are set by the time the
        // asynchronous Facebook callback uses them. A 96 by 96 px drawable gives a 96 by 96 px ad
        // container.
        Drawable d = img_rate.getDrawable();
        rateUsWidth = d.getIntrinsicWidth();
        rateUsHeight = d.getIntrinsicHeight();
        // Starts the Facebook, StartApp, AdMob chain, with each stage filling the same container.
        displayFBNative(getActivity(), (RelativeLayout)findViewById(R.id.adNativeRateUs));
    }


    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it that share its affinity, so back
        // lands on the fresh StartActivity. The back-press ad is then requested with this
        // finishing activity.
        startActivity(new Intent(getActivity(), StartActivity.class));
        finishAffinity();

        displayStartAppBackPressAd(getActivity());
    }

    /**
     * The first stage of the native chain. It loads asynchronously, fills the layout on success,
     * and hands the same layout to displayStartAppNative on any error.
     */
    public void displayFBNative(Context context,final RelativeLayout layout){
        AdSettings.addTestDevice(Atlanta.TestDeviceFB);
        // This local shadows the StartApp field, so nativeAd inside this listener always means the
        // Facebook ad.
        final NativeAd nativeAd = new NativeAd(context, Atlanta.BG_Native_KEY);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "!!! FB Native Ads onError " + adError.getErrorMessage());
                // Context and layout are passed on unchanged, so the StartApp ad goes into the
                // same slot.
                displayStartAppNative(context, layout);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                if (nativeAd != null) {
                    LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflating with a null parent drops the root's layout attributes, and the
                    // container's own params are set below instead.
                    View nativeAdView = inflater.inflate(R.layout.layout_native_ads_fb_rate, null);

                    AdIconView adIconView = (AdIconView) nativeAdView.findViewById(R.id.adIconView);
                    TextView tvAdTitle = (TextView) nativeAdView.findViewById(R.id.tvAdTitle);
                    TextView tvAdSponsoredLabel = (TextView) nativeAdView.findViewById(R.id.sponsored_label);
                    LinearLayout adChoicesContainer = (LinearLayout) nativeAdView.findViewById(R.id.adChoicesContainer);
                    Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.btnCTA);
                    MediaView nativeAdIcon = (MediaView) nativeAdView.findViewById(R.id.mediaView);

                    tvAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    tvAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                    AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);
                    // Clearing first keeps a single AdChoices icon in the container.
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adChoicesView);

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(tvAdTitle);
                    clickableViews.add(adIconView);
                    // The root view is registered too, so a tap anywhere on the card counts as an
                    // ad click, not just on the title, icon, button or media.
                    clickableViews.add(nativeAdView);
                    clickableViews.add(nativeAdCallToAction);
                    clickableViews.add(nativeAdIcon);
                    // The MediaView and AdIconView from the inflated layout are passed as the
                    // media and icon slots that the SDK fills.
                    nativeAd.registerViewForInteraction(nativeAdView, nativeAdIcon, adIconView, clickableViews);

                    // Replaces whatever the container held before with the new ad card.
                    layout.removeAllViews();
                    layout.addView(nativeAdView);
                    // New RelativeLayout params carry no alignment rules, so any rules the
                    // container had in XML are replaced along with its size.
                    layout.setLayoutParams(new RelativeLayout.LayoutParams(rateUsWidth,rateUsHeight));
                }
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
     * The second stage, reached only from the Facebook error callback. On success it shows an icon
     * and title, and on failure it passes the layout to the AdMob stage.
     */
    public void displayStartAppNative(final Context context, final RelativeLayout layout) {
        final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(getActivity());
        // One ad is requested, and the bitmap is downloaded with it so getImageBitmap can be used
        // as soon as onReceiveAd runs.
        startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true).setPrimaryImageSize(2), new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
                // Only the first ad is used. An empty list leaves the field as it was, so the null
                // check below decides whether anything is shown.
                if (ads.size() > 0) {
                    nativeAd = ads.get(0);
                }
                if (nativeAd != null) {
                    // The impression is reported as soon as the ad is placed, before any user
                    // interaction.
                    nativeAd.sendImpression(getActivity());
                    LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View nativeAdView = inflater.inflate(R.layout.layout_native_ads_rate, null);
                    ImageView adIconView = (ImageView) nativeAdView.findViewById(R.id.adIconView);
                    TextView tvAdTitle = (TextView) nativeAdView.findViewById(R.id.tvAdTitle);

                    adIconView.setImageBitmap(nativeAd.getImageBitmap());
                    tvAdTitle.setText(nativeAd.getTitle());

                    layout.removeAllViews();
                    layout.addView(nativeAdView);
                    // The click is taken on the container, not the inner views. The field is read
                    // at click time, so it reports whichever ad the field holds then.
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            nativeAd.sendClick(getActivity());
                        }
                    });
                }
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                // On StartApp failure the AdMob banner becomes the last fallback.
                displayAdMobNativeBannerAds(context, layout);
            }
        });
    }

    /**
     * The last stage, which has no further fallback: a failed load is only logged and the
     * container keeps its previous content.
     */
    private void displayAdMobNativeBannerAds(final Context context, final RelativeLayout relativeLayout) {
        final AdView adView = new AdView(context);

        // A medium rectangle is 300 by 250 dp and stands in for the native card.
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(Atlanta.AM_BANNER_ON_HOME_NATIVE);
        adView.loadAd(new AdRequest.Builder().addTestDevice(Atlanta.TestDeviceID).build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    Log.e(TAG, "!!! AM Native Banner Ads onAdLoaded");
                    // The banner is attached only after it loads, so the container changes only
                    // when there is an ad to show. Exceptions from the view changes are caught and
                    // printed.
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e(TAG, "!!! AM Native Banner Ads onAdFailedToLoad " + errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

}
