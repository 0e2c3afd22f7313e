/*
 * Drives the Omaha editor, opened from the home screen's Water tile, and checks its bitmaps,
 * overlay lists and save path. The helper decode loads a drawable resource so that an overlay can
 * be matched against what a view shows. The list test relies on the menu and each list being shown
 * one at a time. Opening a list hides LL_Main_Menu, and done or back hides the list again without
 * leaving the screen. The save test holds AsyncTask work in a list, as the mirror test does, to
 * check that the editor stays open until the save runs.
 */
package com.melritro.dslrphooto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.melritro.dslrphooto.KansasCitylake.Atlanta;
import com.melritro.dslrphooto.Michigan.Colorado.DistrictofColumbia;
import com.melritro.dslrphooto.Nebraska.ColoradoSprings.Omaha;
import com.melritro.dslrphooto.NewYork.Chicago;
import com.melritro.dslrphooto.NewYork.Houston;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The water editor reached from the Water tile, and its result.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterEditorTest {

    /**
     * Every test enters the editor through the Water tile on the home screen.
     */
    private static Omaha open() throws Exception {
        Omaha omaha = Flow.pick(Flow.home(), R.id.img_Water, Omaha.class);
        Flow.idle();
        return omaha;
    }

    private static Bitmap shown(Omaha omaha, int id) {
        return ((BitmapDrawable) ((ImageView) omaha.findViewById(id)).getDrawable()).getBitmap();
    }

    /**
     * Returns the resource as a new Bitmap. sameAs then compares its size, config and every pixel
     * with the bitmap a view shows.
     */
    private static Bitmap decode(Omaha omaha, int drawable) {
        return BitmapFactory.decodeResource(omaha.getResources(), drawable);
    }

    @Test
    public void lowerHalfReflectsThePhotoUnderTheWaterTexture() throws Exception {
        Omaha omaha = open();
        Bitmap upper = shown(omaha, R.id.imgMainbgLeft);
        Bitmap lower = shown(omaha, R.id.imgMainbgRight);
        // The lower half is the upper half flipped top to bottom. Row y of the upper half matches
        // row height-1-y of the lower half: with height 300, row 29 is compared with row 270,
        // sampled on column 7 every 29 rows.
        for (int y = 0; y < upper.getHeight(); y += 29) {
            assertEquals(upper.getPixel(7, y), lower.getPixel(7, upper.getHeight() - 1 - y));
        }
        // The water layer starts with the t8 texture at alpha 160 of 255.
        assertTrue(shown(omaha, R.id.img_Water).sameAs(decode(omaha, R.drawable.t8)));
        assertEquals(160, ((ImageView) omaha.findViewById(R.id.img_Water)).getImageAlpha());

        // Flip and rotate act on both halves together. After a right rotation, each half's height
        // equals its former width.
        omaha.findViewById(R.id.LL_HFlip).performClick();
        assertEquals(upper.getPixel(0, 3), shown(omaha, R.id.imgMainbgLeft).getPixel(upper.getWidth() - 1, 3));
        assertEquals(lower.getPixel(0, 3), shown(omaha, R.id.imgMainbgRight).getPixel(lower.getWidth() - 1, 3));
        omaha.findViewById(R.id.LL_RRotate).performClick();
        assertEquals(upper.getWidth(), shown(omaha, R.id.imgMainbgLeft).getHeight());
        assertEquals(lower.getWidth(), shown(omaha, R.id.imgMainbgRight).getHeight());
    }

    @Test
    public void listsSetTheirOverlaysAndDoneOrBackOnlyCloseThem() throws Exception {
        Omaha omaha = open();
        View menu = omaha.findViewById(R.id.LL_Main_Menu);
        RecyclerView water = (RecyclerView) omaha.findViewById(R.id.Rcy_Water);
        omaha.findViewById(R.id.LL_Water).performClick();
        // The list may appear and fill after the click, so the test waits until it is visible and
        // has children before tapping one.
        Flow.waitFor(() -> water.getVisibility() == View.VISIBLE && water.getChildCount() > 0);
        assertEquals(View.GONE, menu.getVisibility());
        // In the water list, the item at index 1 must set water_2 on the overlay view.
        water.getChildAt(1).findViewById(R.id.imgStickerIcon).performClick();
        assertTrue(shown(omaha, R.id.img_Water).sameAs(decode(omaha, R.drawable.water_2)));

        // With a list open, done only closes the list and brings the menu back. No activity may be
        // started, unlike done pressed from the menu.
        omaha.findViewById(R.id.imgButtonImage).performClick();
        Flow.waitFor(() -> menu.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, water.getVisibility());
        assertNull(shadowOf(omaha).peekNextStartedActivity());

        RecyclerView colour = (RecyclerView) omaha.findViewById(R.id.Rcy_Color);
        omaha.findViewById(R.id.LL_Color).performClick();
        Flow.waitFor(() -> colour.getVisibility() == View.VISIBLE && colour.getChildCount() > 0);
        // In the colour list, the item at index 2 must set colour_3.
        colour.getChildAt(2).findViewById(R.id.imgStickerIcon).performClick();
        assertTrue(shown(omaha, R.id.img_Color).sameAs(decode(omaha, R.drawable.colour_3)));

        // Back with a list open also just closes the list, and no exit dialog may be showing
        // afterwards.
        omaha.onBackPressed();
        Flow.waitFor(() -> menu.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, colour.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void doneFromTheMenuSavesThePictureToPortland() throws Exception {
        Omaha omaha = open();
        List<Runnable> saving = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(saving::add);
        // Cleared so that a picture left over from another test cannot pass the check below.
        Atlanta.FinalBitmap = null;
        omaha.findViewById(R.id.imgButtonImage).performClick();
        // The save task may be queued after the click has returned, so the test waits for it
        // before checking anything.
        Flow.waitFor(() -> !saving.isEmpty());
        // The picture is taken on the UI thread, and the editor stays open while the save runs.
        assertNotNull(Atlanta.FinalBitmap);
        assertFalse(omaha.isFinishing());
        saving.get(0).run();
        Flow.waitFor(() -> shadowOf(omaha).peekNextStartedActivity() != null);
        assertTrue(omaha.isFinishing());
        DistrictofColumbia result = Flow.next(omaha, DistrictofColumbia.class);

        // The stored picture is as tall as the LL_LinearBit layout, and the result screen shows
        // exactly that bitmap.
        assertEquals(omaha.findViewById(R.id.LL_LinearBit).getHeight(), Atlanta.FinalBitmap.getHeight());
        Bitmap shown = ((BitmapDrawable) ((ImageView) result.findViewById(R.id.imgFinal)).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(Atlanta.FinalBitmap));
        // Exactly one file must land in the work folder.
        assertEquals(1, Chicago.getWorkFolder().listFiles().length);
    }

    @Test
    public void backFromTheMenuAsksBeforeLeavingForHome() throws Exception {
        Omaha omaha = open();
        // Back from the menu, with no list open, raises the exit dialog. Its yesexit button
        // finishes the editor and starts Houston.
        omaha.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesexit).performClick();
        assertTrue(omaha.isFinishing());
        assertEquals(Houston.class.getName(), shadowOf(omaha).getNextStartedActivity().getComponent().getClassName());
    }
}
