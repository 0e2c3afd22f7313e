package com.melritro.dslrphooto.KansasCitylake;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Shared state of the editors (the picked photo and its results), the ad unit ids and the store
 * and share actions.
 */
public class Atlanta {

    public static Bitmap bitmap;
    public static Bitmap blur_Bitmap;
    public static Bitmap BlurBitmapTemp;
    public static Bitmap FinalBitmap;

    public static String TestDeviceFB = "TEST_DEVICE_HASH";
    public static String TestDeviceID = "TEST_DEVICE_ID";
    public static String BG_Native_KEY = "YOUR_NATIVE_PLACEMENT_ID";
    public static String BG_Intertitial_KEY = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static String AM_BANNER_ON_HOME_NATIVE = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static String AM_INTERTITIAL = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

    /**
     * Publisher name the store searches for the more-apps list.
     */
    public static String PUBLISHER = "Melritro";

    /**
     * Returns a blurred copy: the bitmap is scaled by scale, then box-blurred with the given
     * radius, once across and once down.
     */
    public static Bitmap fastblur(Bitmap sentBitmap, float scale, int radius) {
        int width = Math.max(1, Math.round(sentBitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(sentBitmap.getHeight() * scale));
        Bitmap bitmap = Bitmap.createScaledBitmap(sentBitmap, width, height, false).copy(Bitmap.Config.ARGB_8888, true);
        int[] pix = new int[width * height];
        bitmap.getPixels(pix, 0, width, 0, 0, width, height);
        boxBlur(pix, width, height, 1, width, radius);
        boxBlur(pix, height, width, width, 1, radius);
        bitmap.setPixels(pix, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each of lines lines of length pixels over a window of radius on each side; step is
     * the distance between neighbours in a line, lineStep between lines.
     */
    private static void boxBlur(int[] pix, int length, int lines, int step, int lineStep, int radius) {
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pix[l * lineStep + i * step];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0;
                int from = Math.max(0, i - radius), to = Math.min(length - 1, i + radius);
                for (int j = from; j <= to; j++) {
                    int c = line[j];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                }
                int n = to - from + 1;
                pix[l * lineStep + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    public static void moreApps(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + PUBLISHER)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:" + PUBLISHER)));
        }
    }

    /**
     * Opens packageName's store page; with no app for market: links, its web page instead.
     */
    public static void openStorePage(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void shareApps(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }
}
