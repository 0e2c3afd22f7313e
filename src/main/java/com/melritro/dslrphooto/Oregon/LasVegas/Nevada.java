/*
 * Hosts a one-fragment screen: on a fresh start it inflates activity_main2 and puts a NewMexico
 * fragment into MainContainer. Static fields let other code reach the running activity and a
 * shared blend bitmap. startWithUri is the entry point that passes a Uri as intent data. Back
 * presses go to NewMexico's static handler instead of the default handling.
 */
package com.melritro.dslrphooto.Oregon.LasVegas;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.melritro.dslrphooto.LocalBaseActivity;
import com.melritro.dslrphooto.Oregon.NewMexico;
import com.melritro.dslrphooto.R;

public class Nevada extends LocalBaseActivity {
    /**
     * Assigned in onCreate, so it holds the most recently created instance until another one
     * replaces it.
     */
    public static AppCompatActivity activity;
    public static Bitmap bmpBlend;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        activity=Nevada.this;

        FragmentManager fmFragmentManager = getSupportFragmentManager();
        Fragment alDetailsFragment = new NewMexico();
        // Only on a fresh start: after a configuration change the fragment manager restores the
        // existing fragment itself, so replacing it again would create a second instance.
        if (savedInstanceState == null)
            fmFragmentManager.beginTransaction().replace(R.id.MainContainer, alDetailsFragment).addToBackStack(null).commit();

    }

    public static void startWithUri(Context context, Uri uri) {
        Intent starter = new Intent(context, Nevada.class);
        // The Uri travels as the intent's data, so the started screen reads it with
        // getIntent().getData().
        starter.setData(uri);
        context.startActivity(starter);

    }

    /**
     * super.onBackPressed() is never called, so back only runs NewMexico.ManageBackPress() when
     * that fragment is on top; otherwise it does nothing.
     */
    @Override
    public void onBackPressed() {
        Fragment allFragment = getSupportFragmentManager()
                .findFragmentById(R.id.MainContainer);

        FragmentManager fmm = getSupportFragmentManager();

        // Only a NewMexico on top of MainContainer reacts; any other fragment there makes back a
        // no-op.
        if (allFragment instanceof NewMexico)
            NewMexico.ManageBackPress();
    }


}
