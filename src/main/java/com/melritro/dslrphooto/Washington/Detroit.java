/*
 * Shows a "More Apps" screen: a three-column grid of app entries read through Pennsylvania and
 * listed in reverse order by a Phoenix adapter. An exit panel with yes and no buttons appears only
 * when the "Dialog" argument is "onBack". Yes finishes the activity held in Houston.activity, no
 * hides the panel, and the add image swaps this screen for a new Seattle in MainContainer. The
 * fragment also carries a two-stage interstitial chain: a Facebook interstitial shows itself as
 * soon as it loads, and if it reports an error the fragment falls back to an AdMob interstitial,
 * which likewise shows the moment it has loaded.
 */
package com.melritro.dslrphooto.Washington;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritro.dslrphooto.Arizona.SanDiego;
import com.melritro.dslrphooto.KansasCitylake.Atlanta;
import com.melritro.dslrphooto.NewYork.Houston;
import com.melritro.dslrphooto.R;
import com.melritro.dslrphooto.Texas.Pennsylvania;
import com.melritro.dslrphooto.Texas.Phoenix;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;

public class Detroit extends Fragment implements View.OnClickListener, InterstitialAdListener {


    Button btnYes, btnNo;
    LinearLayout closeDialog, LL_Done;

    View view;
    /**
     * Facebook interstitial whose listener is this fragment, so onError and onAdLoaded below
     * receive its events.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * AdMob interstitial, rebuilt on each displayAdMobInAd call and shown from
     * displayInterstitial.
     */
    public InterstitialAd interstitial;
    RelativeLayout RL_BannerAd;
    ArrayList<SanDiego> appDataBeansArrayList;
    RecyclerView AppAddRecyclerView;
    GridLayoutManager gridLayoutManager;
    Pennsylvania databaseAdapter;
    ImageView imgButtonAdd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.setting, container, false);
        getActivity().setTitle("More Apps");

        RL_BannerAd = (RelativeLayout) view.findViewById(R.id.adViewContainer);

        closeDialog = (LinearLayout) view.findViewById(R.id.closeDialog);
        btnYes = (Button) view.findViewById(R.id.btnYes);
        btnNo = (Button) view.findViewById(R.id.btnNo);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);

        // The arguments must hold a "Dialog" string: "onBack" shows the exit panel and any other
        // value hides it; with no such argument Dialog is null and the equals call throws.
        String Dialog = getArguments().getString("Dialog");

        if (Dialog.equals("onBack")) {
            closeDialog.setVisibility(View.VISIBLE);

        } else {
            closeDialog.setVisibility(View.GONE);
        }

        LL_Done = (LinearLayout) view.findViewById(R.id.LL_Done);
        // The done bar is hidden unconditionally on this screen.
        LL_Done.setVisibility(View.GONE);

        imgButtonAdd = (ImageView) view.findViewById(R.id.imgButtonAdd);
        imgButtonAdd.setOnClickListener(this);

        TextView txtHeaderName = (TextView) view.findViewById(R.id.txtHeaderName);

        appDataBeansArrayList = new ArrayList<>();
        databaseAdapter = new Pennsylvania(getActivity());

        Collections.reverse(appDataBeansArrayList);

        AppAddRecyclerView = (RecyclerView) view.findViewById(R.id.AppAddRecyclerView);
        // AppData must run after AppAddRecyclerView is found, since it attaches the layout manager
        // and adapter to that view.
        AppData();

        return view;
    }

    private void AppData() {
        // Three columns, so entries fill left to right and wrap after every third item.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        AppAddRecyclerView.setLayoutManager(gridLayoutManager);


        databaseAdapter = new Pennsylvania(getActivity());
        appDataBeansArrayList = databaseAdapter.getAppdata();

        // Reversing before the adapter is built shows entries in the opposite order to getAppdata;
        // for rows A, B, C the grid reads C, B, A.
        Collections.reverse(appDataBeansArrayList);

        Phoenix appAddAdapter = new Phoenix(getActivity(), appDataBeansArrayList);
        AppAddRecyclerView.setAdapter(appAddAdapter);
    }

    /**
     * Builds a fresh AdMob interstitial on each call and requests an ad with the test device from
     * Atlanta registered; the listener calls displayInterstitial from onAdLoaded, so the ad
     * appears as soon as it arrives with no further call needed.
     */
    public void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(getActivity());
            interstitial.setAdUnitId(Atlanta.AM_INTERTITIAL);
        } catch (Exception e) {
        }

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Atlanta.TestDeviceID).build();
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

    }

    /**
     * Shows the AdMob interstitial only once it reports loaded; any exception here is swallowed so
     * the fragment keeps running.
     */
    public void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts the Facebook stage of the chain with the key from Atlanta; the outcome arrives in
     * onError or onAdLoaded on this fragment.
     */
    private void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(getActivity(), Atlanta.BG_Intertitial_KEY);
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Any Facebook load error falls through to the AdMob stage.
        displayAdMobInAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the Facebook ad the moment it has loaded.
        interstitialAd.show();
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

    }

    @Override
    public void onClick(View v) {
        Seattle mMainFragment = new Seattle();
        switch (v.getId()) {
            case R.id.imgButtonAdd:
                // Replaced without addToBackStack, so the back key does not return to this screen
                // after moving to Seattle.
                getFragmentManager().beginTransaction().replace(R.id.MainContainer, mMainFragment).commit();
                break;
            case R.id.btnYes:
                // Finishes the activity held in the static Houston.activity.
                Houston.activity.finish();
                break;
            case R.id.btnNo:
                // Hides the panel; the app list stays on screen.
                closeDialog.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

}
