/*
 * Builds the home menu: it looks up a logo, seven image tiles and a privacy link, sizes and places
 * them as fixed percentages of the screen, and routes each tap. Gallery tiles write a category and
 * counter into Houston's static fields and start the gallery pick, and the store and more-apps
 * tiles hand off to Atlanta. The work and privacy entries first show an interstitial through the
 * host and move on only when it is dismissed. The host activity must be a Houston, since the
 * native ad and the interstitials are both reached by casting getActivity() to it.
 */
package com.melritro.dslrphooto.Washington;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritro.dslrphooto.KansasCitylake.Atlanta;
import com.melritro.dslrphooto.LocalBaseActivity;
import com.melritro.dslrphooto.NewYork.Chicago;
import com.melritro.dslrphooto.NewYork.Houston;
import com.melritro.dslrphooto.R;

public class Seattle extends Fragment implements View.OnClickListener {
    private static final String TAG = "";

    /**
     * Screen size in pixels, read once in PlaceTiles and used for every tile's size and position.
     */
    int displayHeight, displayWidth;
    /**
     * The numbers follow grid position, not id: img1 is the effect view, img2 gallery, img3 water,
     * img4 my work, img5 camera, img6 more apps and img7 the ad view.
     */
    ImageView imglogo, img5, img2, img3, img1, img4, img6, img7;
    TextView txt1;
    /**
     * Reassigned to a new LayoutParams for each view, so no two views share one params object.
     */
    RelativeLayout.LayoutParams param;
    Display display;

    RelativeLayout relativeLayout_nativeasds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // FindControls must run first because PlaceTiles uses the views it finds. If either
        // throws, the rest of the setup is skipped and only the trace is printed.
        try {
            FindControls(view);
            PlaceTiles();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hands Rel_native to the Houston host to fill with a native ad; the listener ignores
        // every callback, so the menu does not wait on the ad.
        RelativeLayout Rel_native = (RelativeLayout) view.findViewById(R.id.Rel_native);
        ((Houston) getActivity()).displayNative(getActivity(), Rel_native, true, new LocalBaseActivity.OnAdsListner() {
            @Override
            public void onAdsLoaded() {

            }

            @Override
            public void onAdsFailedToLoad(int failedCode) {
            }

            @Override
            public void onAdsDismissed() {
            }
        });

        return view;
    }

    /**
     * Binds views by id and makes this fragment the click handler for the seven tiles and the
     * privacy text; the logo gets no listener.
     */
    private void FindControls(View view) {
        imglogo = (ImageView) view.findViewById(R.id.imglogo);
        img5 = (ImageView) view.findViewById(R.id.img_Camera);
        img2 = (ImageView) view.findViewById(R.id.img_Gallery);
        img3 = (ImageView) view.findViewById(R.id.img_Water);
        img1 = (ImageView) view.findViewById(R.id.img_Effect);
        img4 = (ImageView) view.findViewById(R.id.img_MyWork);
        img6 = (ImageView) view.findViewById(R.id.img_MoreApp);
        img7 = (ImageView) view.findViewById(R.id.img_Ad);
        txt1 = (TextView) view.findViewById(R.id.txt_Privacy);

        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);
        img5.setOnClickListener(this);
        img6.setOnClickListener(this);
        img7.setOnClickListener(this);
        txt1.setOnClickListener(this);
    }

    private void PlaceTiles() {

        // getWidth and getHeight give the display size in pixels, and every size below uses
        // integer math, so each percentage truncates.
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        displayWidth = defaultDisplay.getWidth();
        displayHeight = defaultDisplay.getHeight();

        //config small device
        if (displayWidth <= 500) {
            Log.e("width", "" + displayWidth);
            //Logo  80 20
            param = new RelativeLayout.LayoutParams((displayWidth * 80) / 100, (displayHeight * 20) / 100);
            imglogo.setAdjustViewBounds(true);
            imglogo.setY((displayHeight * 30) / 100);
            imglogo.setX((displayWidth * 10) / 100);
            imglogo.setLayoutParams(param);

            //1
            param = new RelativeLayout.LayoutParams((displayWidth * 28) / 100, (displayHeight * 28) / 100);
            img1.setAdjustViewBounds(true);
            img1.setX((displayWidth * 6) / 100);
            img1.setY((displayHeight * 45) / 100);
            img1.setLayoutParams(param);

            //2
            param = new RelativeLayout.LayoutParams((displayWidth * 28) / 100, (displayHeight * 28) / 100);
            img2.setAdjustViewBounds(true);
            img2.setX((displayWidth * 36) / 100);
            img2.setY((displayHeight * 45) / 100);
            img2.setLayoutParams(param);

            //3
            param = new RelativeLayout.LayoutParams((displayWidth * 28) / 100, (displayHeight * 28) / 100);
            img3.setAdjustViewBounds(true);
            img3.setX((displayWidth * 66) / 100);
            img3.setY((displayHeight * 45) / 100);
            img3.setLayoutParams(param);

            //4
            param = new RelativeLayout.LayoutParams((displayWidth * 28) / 100, (displayHeight * 28) / 100);
            img4.setAdjustViewBounds(true);
            img4.setX((displayWidth * 6) / 100);
            img4.setY((displayHeight * 65) / 100);
            img4.setLayoutParams(param);

            //5
            param = new RelativeLayout.LayoutParams((displayWidth * 28) / 100, (displayHeight * 28) / 100);
            img5.setAdjustViewBounds(true);
            img5.setX((displayWidth * 36) / 100);
            img5.setY((displayHeight * 65) / 100);
            img5.setLayoutParams(param);

            //6
            param = new RelativeLayout.LayoutParams((displayWidth * 28) / 100, (displayHeight * 28) / 100);
            img6.setAdjustViewBounds(true);
            img6.setX((displayWidth * 66) / 100);
            img6.setY((displayHeight * 65) / 100);
            img6.setLayoutParams(param);

            //7
            param = new RelativeLayout.LayoutParams((displayWidth * 15) / 100, (displayHeight * 15) / 100);
            img7.setAdjustViewBounds(true);
            img7.setX((displayWidth * 4) / 100);
            img7.setY((displayHeight * 2) / 100);
            img7.setLayoutParams(param);


        } else {
            //config large device
            Log.e("width", "" + displayWidth);
            //Logo  80 20
            param = new RelativeLayout.LayoutParams((displayWidth * 80) / 100, (displayHeight * 20) / 100);
            imglogo.setAdjustViewBounds(true);
            imglogo.setY((displayHeight * 30) / 100);
            imglogo.setX((displayWidth * 10) / 100);
            imglogo.setLayoutParams(param);

            //1
            param = new RelativeLayout.LayoutParams((displayWidth * 28) / 100, (displayHeight * 28) / 100);
            img1.setAdjustViewBounds(true);
            img1.setX((displayWidth * 6) / 100);
            img1.setY((displayHeight * 45) / 100);
            img1.setLayoutParams(param);

            //2
            param = new RelativeLayout.LayoutParams((displayWidth * 28) / 100, (displayHeight * 28) / 100);
            img2.setAdjustViewBounds(true);
            img2.setX((displayWidth * 36) / 100);
            img2.setY((displayHeight * 45) / 100);
            img2.setLayoutParams(param);

            //3
            param = new RelativeLayout.LayoutParams((displayWidth * 28) / 100, (displayHeight * 28) / 100);
            img3.setAdjustViewBounds(true);
            img3.setX((displayWidth * 66) / 100);
            img3.setY((displayHeight * 45) / 100);
            img3.setLayoutParams(param);

            //4
            param = new RelativeLayout.LayoutParams((displayWidth * 28) / 100, (displayHeight * 28) / 100);
            img4.setAdjustViewBounds(true);
            img4.setX((displayWidth * 6) / 100);
            img4.setY((displayHeight * 65) / 100);
            img4.setLayoutParams(param);

            //5
            param = new RelativeLayout.LayoutParams((displayWidth * 28) / 100, (displayHeight * 28) / 100);
            img5.setAdjustViewBounds(true);
            img5.setX((displayWidth * 36) / 100);
            img5.setY((displayHeight * 65) / 100);
            img5.setLayoutParams(param);

            //6
            param = new RelativeLayout.LayoutParams((displayWidth * 28) / 100, (displayHeight * 28) / 100);
            img6.setAdjustViewBounds(true);
            img6.setX((displayWidth * 66) / 100);
            img6.setY((displayHeight * 65) / 100);
            img6.setLayoutParams(param);

            //7
            param = new RelativeLayout.LayoutParams((displayWidth * 15) / 100, (displayHeight * 15) / 100);
            img7.setAdjustViewBounds(true);
            // Differs from the small-device branch only here: 5% across instead of 4%, for example
            // 54 px on a 1080-wide screen.
            img7.setX((displayWidth * 5) / 100);
            img7.setY((displayHeight * 2) / 100);
            img7.setLayoutParams(param);
        }
    }

    @Override
    public void onClick(View v) {
        // Held in a final local so the anonymous privacy listener can still use it when the ad is
        // dismissed later.
        final FragmentManager fragmentManager = getFragmentManager();
        switch (v.getId()) {
            // Each gallery tile writes its own Cat and counter pair into Houston's static fields
            // before starting the pick, so the values left in place belong to the last tile
            // tapped: effect 3 and 1, water 2 and 3, gallery 1 and 1.
            case R.id.img_Effect:
                Houston.Cat = 3;
                Houston.counter = 1;
                Houston.pickFromGallery();
                break;
            case R.id.img_Water:
                Houston.Cat = 2;
                Houston.counter = 3;
                Houston.pickFromGallery();
                break;
            case R.id.img_Gallery:
                Houston.Cat = 1;
                Houston.counter = 1;
                Houston.pickFromGallery();
                break;
            // Opens the store page for a fixed package through Atlanta; nothing else happens for
            // this tile.
            case R.id.img_Camera:
                Atlanta.openStorePage(getActivity(), "com.lightex.electrum");
                break;
            // The ad tile and the more-apps tile both call Atlanta.moreApps and behave the same.
            case R.id.img_Ad:
                Atlanta.moreApps(getActivity());
                break;
            case R.id.img_MoreApp:
                Atlanta.moreApps(getActivity());
                break;
            // Chicago is started, with a right-in, left-out slide, only from onAdsDismissed; the
            // loaded and failed callbacks do nothing here, so this tile moves on only when the
            // host reports the interstitial dismissed.
            case R.id.img_MyWork:

                ((Houston) getActivity()).displayStartAppInterstitialAd(getActivity(), new LocalBaseActivity.OnAdsListner() {
                    @Override
                    public void onAdsLoaded() {
                    }

                    @Override
                    public void onAdsFailedToLoad(int failedCode) {
                    }

                    @Override
                    public void onAdsDismissed() {
                        startActivity(new Intent(getActivity(), Chicago.class));
                        // Called right after startActivity so the slide animation applies to that
                        // transition.
                        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                });


                break;
            // As with the work tile, navigation waits for onAdsDismissed, and ElPaso then replaces
            // MainContainer.
            case R.id.txt_Privacy:
                ((Houston) getActivity()).displayStartAppInterstitialAd(getActivity(), new LocalBaseActivity.OnAdsListner() {
                    @Override
                    public void onAdsLoaded() {
                    }

                    @Override
                    public void onAdsFailedToLoad(int failedCode) {
                    }

                    @Override
                    public void onAdsDismissed() {
                        ElPaso mPrivacyPolicyFragment = new ElPaso();
                        // addToBackStack lets the back key return from the privacy page to this
                        // menu.
                        fragmentManager.beginTransaction().replace(R.id.MainContainer, mPrivacyPolicyFragment).addToBackStack(null).commit();

                    }
                });
                break;
            default:
                break;
        }
    }
}
