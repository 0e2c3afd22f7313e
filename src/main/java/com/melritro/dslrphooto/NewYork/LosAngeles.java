/*
 * Shows a saved picture decoded from a file path and offers sharing it or returning home. The path
 * comes from the "FinalURI" extra, which Chicago sets; shareImage is static so any activity can
 * share a file with it.
 */
package com.melritro.dslrphooto.NewYork;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.melritro.dslrphooto.LocalBaseActivity;
import com.melritro.dslrphooto.R;

import java.io.File;

/**
 * Shows the saved picture whose path is the extra "FinalURI"; it can be shared, and Home returns
 * to the home screen.
 */
public class LosAngeles extends LocalBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_image);
        final String path = getIntent().getStringExtra("FinalURI");
        ((ImageView) findViewById(R.id.imgFinal)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage(LosAngeles.this, new File(path));
            }
        });
        findViewById(R.id.btnHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new home screen and finishes this one, so Back from home doesn't return
                // to the result.
                startActivity(new Intent(LosAngeles.this, Houston.class));
                finish();
            }
        });
    }

    public static void shareImage(Activity activity, File file) {
        // Wrapped in a chooser, so the user picks the receiving app each time; the stream extra is
        // the file's URI typed as JPEG.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }
}
