/*
 * Shows the Toledo fragment and sends the back key to Toledo's static handler instead of the
 * default fragment pop. It also stores itself in the static activity field for code that needs the
 * host without holding a reference to it.
 */
package com.melritro.dslrphooto.Nebraska.ColoradoSprings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.melritro.dslrphooto.LocalBaseActivity;
import com.melritro.dslrphooto.Nebraska.Toledo;
import com.melritro.dslrphooto.R;

/**
 * Hosts the Toledo fragment in MainContainer and hands back presses to it.
 */
public class Omaha extends LocalBaseActivity {
    public static AppCompatActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        activity = this;
        // Only on a fresh start; after recreation the fragment manager restores Toledo itself, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new Toledo()).addToBackStack(null).commit();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        if (fragment instanceof Toledo) {
            Toledo.ManageBackPress();
        }
    }
}
