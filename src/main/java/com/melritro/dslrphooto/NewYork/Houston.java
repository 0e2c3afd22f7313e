/*
 * Hosts the home screen fragments in MainContainer and turns a gallery pick into an editor launch.
 * A caller sets the static Cat and then calls pickFromGallery; onActivityResult decodes the chosen
 * picture into Atlanta.bitmap and only then starts the editor that Cat selects, so an editor never
 * starts without a decoded picture. Back on the home fragment swaps in Detroit instead of leaving
 * the activity.
 */
package com.melritro.dslrphooto.NewYork;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.melritro.dslrphooto.KansasCitylake.Atlanta;
import com.melritro.dslrphooto.LocalBaseActivity;
import com.melritro.dslrphooto.Michigan.Colorado.Denver;
import com.melritro.dslrphooto.Nebraska.ColoradoSprings.Omaha;
import com.melritro.dslrphooto.Oregon.LasVegas.Nevada;
import com.melritro.dslrphooto.R;
import com.melritro.dslrphooto.Washington.Detroit;
import com.melritro.dslrphooto.Washington.Seattle;

import java.io.InputStream;

/**
 * Home screen host: shows Seattle in MainContainer, asks the system for a photo and opens the
 * editor that Cat names (1 mirror, 2 water, 3 effect). Back shows the exit screen.
 */
public class Houston extends LocalBaseActivity {

    /**
     * Ties the result in onActivityResult to the request made by pickFromGallery.
     */
    static final int PICK_IMAGE = 101;

    /**
     * Set in onCreate so the static pickFromGallery has an activity to start the picker from; it
     * holds the most recently created instance.
     */
    public static AppCompatActivity activity;
    /**
     * Values other than 1, 2 and 3 still decode the picture but open no editor, since the switch
     * has no default.
     */
    public static int Cat;
    public static int counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        activity = this;
        // Only on first creation; after recreation the fragment manager restores the fragment that
        // was shown, and replacing it would reset the screen.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new Seattle()).commit();
    }

    public static void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request returns before Atlanta.bitmap is touched, so the
        // previous picture stays.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The stream is closed either way; an open or decode failure is printed and returns
        // without starting an editor.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Atlanta.bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // decodeStream returns null for data that isn't an image, which also opens nothing.
        if (Atlanta.bitmap == null) {
            return;
        }
        switch (Cat) {
            case 1:
                Denver.startWithUri(this, uri);
                break;
            case 2:
                // Omaha gets no URI and works from Atlanta.bitmap alone, while the other two
                // editors also receive the URI.
                startActivity(new Intent(this, Omaha.class));
                break;
            case 3:
                Nevada.startWithUri(this, uri);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        // Only the home fragment leads to the exit screen; on any other fragment the default Back
        // handling applies.
        if (!(fragment instanceof Seattle)) {
            super.onBackPressed();
            return;
        }
        Detroit exitFragment = new Detroit();
        Bundle args = new Bundle();
        args.putString("Dialog", "onBack");
        exitFragment.setArguments(args);
        // No back-stack entry is added, so Back can't undo this replace.
        getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, exitFragment).commit();
    }
}
