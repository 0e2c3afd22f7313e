/*
 * Opens the private preferences file app_prefs and keeps the handle for code in the same package.
 */
package com.melritro.dslrphooto.KansasCitylake;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences file.
 */
public class Missouri {

    SharedPreferences preferences;

    public Missouri(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }
}
