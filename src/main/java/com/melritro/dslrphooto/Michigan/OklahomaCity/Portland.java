/*
 * Shows the finished image and writes it once, when the view is created, to a timestamped JPEG in
 * the folder from Chicago.getWorkFolder. The file is kept in savedFile for the Share button. Home
 * and ManageBackPressed start the home activity from DistrictofColumbia.activity and finish that
 * activity, so that static field must refer to the live host.
 */
package com.melritro.dslrphooto.Michigan.OklahomaCity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melritro.dslrphooto.KansasCitylake.Atlanta;
import com.melritro.dslrphooto.Michigan.Colorado.DistrictofColumbia;
import com.melritro.dslrphooto.NewYork.Chicago;
import com.melritro.dslrphooto.NewYork.Houston;
import com.melritro.dslrphooto.NewYork.LosAngeles;
import com.melritro.dslrphooto.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Result of the mirror and water editors: shows Atlanta.FinalBitmap and stores it as a JPEG in the
 * My Work folder; Share sends that file, Home and Back return to the home screen.
 */
public class Portland extends Fragment {

    File savedFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.result_image, container, false);
        ((ImageView) view.findViewById(R.id.imgFinal)).setImageBitmap(Atlanta.FinalBitmap);
        try {
            File folder = Chicago.getWorkFolder();
            // mkdirs creates any missing parent folders and does nothing when the folder already
            // exists; its result is not checked, so a failure shows up as an exception from the
            // stream below.
            folder.mkdirs();
            // The millisecond timestamp makes each save a new file instead of overwriting an
            // earlier one.
            savedFile = new File(folder, "photox_" + System.currentTimeMillis() + ".jpg");
            // try-with-resources closes the stream even when compress throws.
            try (FileOutputStream out = new FileOutputStream(savedFile)) {
                // Quality 100 is the highest JPEG quality setting.
                Atlanta.FinalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (Exception e) {
            // A failed save is only logged, and the image is still shown.
            e.printStackTrace();
        }
        view.findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LosAngeles.shareImage(getActivity(), savedFile);
            }
        });
        view.findViewById(R.id.btnHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManageBackPressed();
            }
        });
        return view;
    }

    public static void ManageBackPressed() {
        // Uses the static activity rather than getActivity(), so it can be called from static code
        // such as the host's back handling.
        DistrictofColumbia.activity.startActivity(new Intent(DistrictofColumbia.activity, Houston.class));
        DistrictofColumbia.activity.finish();
    }
}
