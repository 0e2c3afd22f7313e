package com.melritro.dslrphooto.Michigan.Colorado;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import com.melritro.dslrphooto.LocalBaseActivity;
import com.melritro.dslrphooto.Michigan.OklahomaCity.Portland;
import com.melritro.dslrphooto.R;

/**
 * Hosts Portland in MainContainer. The static activity field points at the latest created
 * instance.
 */
public class DistrictofColumbia extends LocalBaseActivity {

    public static AppCompatActivity activity;
    public static int AddCounter = 1;
    static RelativeLayout adViewContainer;
    public static int Counter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        activity = this;

        adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);

        //Set default container Fragment.
        FragmentManager fragmentManager = getSupportFragmentManager();
        Portland fragmentHome = new Portland();
        // replace with addToBackStack(null). Back handling is taken over in onBackPressed, so the
        // default pop does not happen. A recreated activity keeps its restored fragment.
        if (savedInstanceState == null)
            fragmentManager.beginTransaction().replace(R.id.MainContainer, fragmentHome).addToBackStack(null).commit();
    }


    public static void startWithUri(Context context, Uri uri) {
        Intent intent = new Intent(context, DistrictofColumbia.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * super is not called, so back never finishes this activity by itself.
     * Portland.ManageBackPressed decides what happens, and with any other fragment in the container
     * back does nothing.
     */
    @Override
    public void onBackPressed() {

        //Check the current Fragment opened and Managing Back Pressed of Fragment.
        Fragment fragment = (getSupportFragmentManager().findFragmentById(R.id.MainContainer));
        if (fragment instanceof Portland) {
            Portland.ManageBackPressed();
        }

    }


}
