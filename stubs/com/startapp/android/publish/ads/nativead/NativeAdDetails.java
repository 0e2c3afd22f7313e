// Stand-in for the StartApp SDK's NativeAdDetails: one loaded native ad.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

public interface NativeAdDetails {
    void sendImpression(Context c);

    void sendClick(Context c);

    Bitmap getImageBitmap();

    String getTitle();
}
