/*
 * Robolectric tests of what the home activity Houston leads to: tile sizing and store links,
 * picking a photo for each editor, the privacy page, My Work and its result screen, and the exit
 * screen that SettingService fills from a local more-apps server. Each test reaches home through
 * Flow.home, the same launcher path a user takes, and reads started intents from the shadow
 * activity instead of launching them, building the next activity with Flow.next only where it
 * needs to be checked.
 */
package com.melritro.dslrphooto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.melritro.dslrphooto.KansasCitylake.Atlanta;
import com.melritro.dslrphooto.Michigan.Colorado.Denver;
import com.melritro.dslrphooto.Nebraska.ColoradoSprings.Omaha;
import com.melritro.dslrphooto.NewYork.Chicago;
import com.melritro.dslrphooto.NewYork.Houston;
import com.melritro.dslrphooto.NewYork.LosAngeles;
import com.melritro.dslrphooto.Oregon.LasVegas.Nevada;
import com.melritro.dslrphooto.Texas.Pennsylvania;
import com.melritro.dslrphooto.Washington.Detroit;
import com.melritro.dslrphooto.Washington.ElPaso;
import com.melritro.dslrphooto.Washington.Seattle;
import com.melritro.dslrphooto.exit.services.SettingService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import moreapps.MoreAppsServer;

/**
 * Everything reached from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Whichever fragment MainContainer shows now.
     */
    private static Fragment shown(Houston home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
    }

    @Test
    public void tilesAreSizedFromTheDisplayAndOpenTheirPages() {
        Houston home = Flow.home();
        int width = home.getWindowManager().getDefaultDisplay().getWidth();
        // The Gallery tile is 28 % of the display width with integer division, e.g. 1080 gives
        // 302.
        assertEquals(width * 28 / 100, home.findViewById(R.id.img_Gallery).getLayoutParams().width);

        home.findViewById(R.id.img_Camera).performClick();
        assertEquals("market://details?id=com.lightex.electrum", shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.img_MoreApp).performClick();
        // Two taps, then two reads: each getNextStartedActivity takes the oldest queued start, so
        // both store searches are checked in order.
        home.findViewById(R.id.img_Ad).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
        // With no store app the same links open the store's web pages.
        Flow.noStoreApp();
        home.findViewById(R.id.img_Camera).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.lightex.electrum", shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.img_MoreApp).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/search?q=pub:"));

        home.findViewById(R.id.img_MyWork).performClick();
        // Runs posted work so the start has happened before it is read.
        Flow.idle();
        assertEquals(Chicago.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedPhotoOpensTheEditorItsTileNames() throws Exception {
        Houston home = Flow.home();
        // Tiles and editors are paired by index; only the Water editor, index 1, is started
        // without a URI.
        int[] tiles = {R.id.img_Gallery, R.id.img_Water, R.id.img_Effect};
        Class<?>[] editors = {Denver.class, Omaha.class, Nevada.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
            Uri picture = Flow.pictureFile();
            shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picture));
            Intent editor = shadowOf(home).getNextStartedActivity();
            assertEquals(editors[i].getName(), editor.getComponent().getClassName());
            // Each pick decodes the 160 x 120 test file into Atlanta.bitmap before its editor
            // starts.
            assertEquals(160, Atlanta.bitmap.getWidth());
            assertEquals(i == 1 ? null : picture, editor.getData());
        }
    }

    @Test
    public void cancelledPickOpensNothing() {
        Houston home = Flow.home();
        // Cleared first so the null check below proves a cancelled pick decodes nothing.
        Atlanta.bitmap = null;
        home.findViewById(R.id.img_Water).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // Cleared so an earlier start can't make the null check fail.
        shadowOf(home).clearNextStartedActivities();
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(Atlanta.bitmap);
    }

    @Test
    public void privacyPageLoadsAndReportsErrorsThenBackReturnsHome() {
        Houston home = Flow.home();
        home.findViewById(R.id.txt_Privacy).performClick();
        Flow.idle();
        assertTrue(shown(home) instanceof ElPaso);
        WebView webView = (WebView) home.findViewById(R.id.webView);
        assertEquals("https://privacy.example/home", shadowOf(webView).getLastLoadedUrl());

        // Simulates a failed load; the page client is expected to show the description in an
        // alert.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "host lookup failed", "https://privacy.example/home");
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals("host lookup failed", shadowOf(error).getMessage().toString());

        // Back from the privacy page returns to the home fragment.
        home.onBackPressed();
        Flow.idle();
        assertTrue(shown(home) instanceof Seattle);
    }

    private static File saveJpeg(String name, long modified) throws Exception {
        File folder = Chicago.getWorkFolder();
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Fixed times decide the order regardless of write order; 2000000000000 ms is later than
        // 1000000000000 ms.
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void myWorkListsSavedPicturesNewestFirstAndOpensOne() throws Exception {
        saveJpeg("photox_1.jpg", 1000000000000L);
        File newest = saveJpeg("photox_2.jpg", 2000000000000L);
        Houston home = Flow.home();
        home.findViewById(R.id.img_MyWork).performClick();
        Flow.idle();
        Chicago myWork = Flow.next(home, Chicago.class);
        RecyclerView list = (RecyclerView) myWork.findViewById(R.id.rcy_MyWork);
        assertEquals(2, list.getAdapter().getItemCount());

        // Child 0 is the newest file, photox_2.
        list.getChildAt(0).findViewById(R.id.imgStickerIcon).performClick();
        LosAngeles result = Flow.next(myWork, LosAngeles.class);
        assertEquals(newest.getPath(), result.getIntent().getStringExtra("FinalURI"));
        ImageView shown = (ImageView) result.findViewById(R.id.imgFinal);
        // Width 40 is the JPEG's full size; the result screen decodes without the grid's quarter
        // sampling.
        assertEquals(40, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

        result.findViewById(R.id.btnShare).performClick();
        // The started activity is the chooser, and the share intent is its EXTRA_INTENT.
        Intent share = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        assertEquals(Uri.fromFile(newest), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void myWorkWithNoFolderShowsAnEmptyList() {
        // Built directly, with no pictures saved, so the folder listing yields the empty array.
        Chicago myWork = Robolectric.buildActivity(Chicago.class).setup().get();
        assertEquals(0, ((RecyclerView) myWork.findViewById(R.id.rcy_MyWork)).getAdapter().getItemCount());
    }

    /**
     * Creates SettingService from the intent StartActivity sends, runs it and waits for its worker.
     */
    private static void runSettingService() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // StartActivity starts SettingService when created; the test reuses that intent instead of
        // building one.
        Intent intent = shadowOf(start).getNextStartedService();
        SettingService service = Robolectric.buildService(SettingService.class, intent).create().startCommand(0, 1).get();
        // Waits until the worker has called stopSelf; the assert then fails if the 10 s ran out
        // first.
        Flow.waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void exitScreenListsFetchedAppsAndKeepsThemWhenTheServerIsDown() throws Exception {
        // A local server answering the service's fetch with the three-app list.
        HttpServer server = MoreAppsServer.start(MoreAppsServer.PORT);
        try {
            runSettingService();
            Houston home = Flow.home();
            assertEquals(3, new Pennsylvania(home).getAppdata().size());

            // Back on the home fragment shows the exit screen with its close panel visible.
            home.onBackPressed();
            Flow.idle();
            assertTrue(shown(home) instanceof Detroit);
            assertEquals(View.VISIBLE, home.findViewById(R.id.closeDialog).getVisibility());
            RecyclerView grid = (RecyclerView) home.findViewById(R.id.AppAddRecyclerView);
            assertEquals(3, grid.getAdapter().getItemCount());
            ImageView icon = (ImageView) grid.getChildAt(0).findViewById(R.id.AddIcon);
            // Icons load in the background, so the wait lasts until a bitmap has arrived.
            Flow.waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
            assertTrue(icon.getDrawable() instanceof BitmapDrawable);

            // The rows are listed last first.
            grid.getChildAt(0).findViewById(R.id.FL_Install).performClick();
            assertEquals("market://details?id=com.example.photoframes", shadowOf(home).getNextStartedActivity().getDataString());
            Flow.noStoreApp();
            grid.getChildAt(0).findViewById(R.id.FL_Install).performClick();
            assertEquals("https://play.google.com/store/apps/details?id=com.example.photoframes", shadowOf(home).getNextStartedActivity().getDataString());

            // No hides the panel and leaves the list.
            home.findViewById(R.id.btnNo).performClick();
            // No hides the panel but stays on the exit screen.
            assertEquals(View.GONE, home.findViewById(R.id.closeDialog).getVisibility());
            assertTrue(shown(home) instanceof Detroit);

            home.findViewById(R.id.imgButtonAdd).performClick();
            Flow.idle();
            // imgButtonAdd returns to the home fragment.
            assertTrue(shown(home) instanceof Seattle);
            home.onBackPressed();
            Flow.idle();
            // Back again, then Yes finishes the home activity.
            home.findViewById(R.id.btnYes).performClick();
            assertTrue(home.isFinishing());
        } finally {
            // Stopped in finally so a failed assertion doesn't leave the port taken for later
            // tests.
            server.stop(0);
        }
        // With the server stopped the second fetch fails, and the three rows from the first run
        // must still be there.
        runSettingService();
        assertEquals(3, new Pennsylvania(RuntimeEnvironment.getApplication()).getAppdata().size());
    }
}
