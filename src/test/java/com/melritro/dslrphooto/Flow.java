package com.melritro.dslrphooto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.melritro.dslrphooto.NewYork.Houston;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Walks the app the way a user does, from the launcher screen on.
 */
public class Flow {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, delayed tasks and animations included, until cond holds (10 s at most).
     */
    public static void waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper for 3 s of its time, giving background tasks room to finish.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /**
     * Creates the activity that from started last, checking its class.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A device with a browser and no store app: nothing opens market: links.
     */
    public static void noStoreApp() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
    }

    public static Houston home() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.img_start).performClick();
        idle();
        Start2Activity start2 = next(start, Start2Activity.class);
        start2.findViewById(R.id.img_start).performClick();
        idle();
        return next(start2, Houston.class);
    }

    /**
     * A 160 x 120 picture whose every pixel differs from its mirror images, written as a PNG file.
     */
    public static Uri pictureFile() throws Exception {
        Bitmap picture = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 160; x++) {
            for (int y = 0; y < 120; y++) {
                picture.setPixel(x, y, Color.rgb(x * 255 / 159, y * 255 / 119, x < 80 ? 40 : 200));
            }
        }
        File file = File.createTempFile("picked", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Taps a home tile and answers the photo request with a picture file; returns the editor.
     */
    public static <T extends Activity> T pick(Houston home, int tile, Class<T> editor) throws Exception {
        home.findViewById(tile).performClick();
        ShadowActivity shadow = shadowOf(home);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        shadow.clearNextStartedActivities();
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(pictureFile()));
        return next(home, editor);
    }
}
