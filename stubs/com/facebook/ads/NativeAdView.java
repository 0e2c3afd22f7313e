// Stand-in for the Facebook Audience Network SDK's NativeAdView: renders an empty box of the asked height.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class NativeAdView {
    public enum Type { HEIGHT_120, HEIGHT_300 }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        int dp = type == Type.HEIGHT_300 ? 300 : 120;
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout box = new FrameLayout(context);
        box.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Math.round(dp * density)));
        return box;
    }
}
