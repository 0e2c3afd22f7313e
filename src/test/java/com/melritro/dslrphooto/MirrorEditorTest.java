/*
 * Drives the Denver editor under Robolectric and checks, pixel by pixel, the bitmaps its image
 * views hold after clicks on its controls. Every test opens it through Flow from the home screen.
 * The helpers shown and render read what a view displays: shown takes the bitmap behind one
 * ImageView, and render draws a whole view with its children so masks count. The save test holds
 * AsyncTask work in a list, checks state between the UI-thread step and the background step, and
 * then follows the started activity into DistrictofColumbia. Atlanta.bitmap and
 * Atlanta.FinalBitmap are static fields shared with the app code.
 */
package com.melritro.dslrphooto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.melritro.dslrphooto.KansasCitylake.Atlanta;
import com.melritro.dslrphooto.Michigan.Colorado.Denver;
import com.melritro.dslrphooto.Michigan.Colorado.DistrictofColumbia;
import com.melritro.dslrphooto.NewYork.Chicago;
import com.melritro.dslrphooto.NewYork.Houston;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The mirror editor reached from the Gallery tile, and the saved picture that Portland shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MirrorEditorTest {

    /**
     * Every test starts here, so the editor is always entered through the home screen's Gallery
     * tile and never built directly.
     */
    private static Denver open() throws Exception {
        Denver denver = Flow.pick(Flow.home(), R.id.img_Gallery, Denver.class);
        Flow.idle();
        return denver;
    }

    /**
     * A view holding anything but a BitmapDrawable makes the cast throw ClassCastException, and a
     * view with no drawable throws NullPointerException, so the test fails loudly either way.
     */
    private static Bitmap shown(Denver denver, int id) {
        return ((BitmapDrawable) ((ImageView) denver.findViewById(id)).getDrawable()).getBitmap();
    }

    /**
     * Draws the view and all its children into a new ARGB_8888 bitmap, which keeps alpha so a
     * masked-off area reads as transparent. The view must already be laid out, because a zero
     * width or height makes createBitmap throw.
     */
    private static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void rightHalfMirrorsThePhotoOverItsBlurredBackdrop() throws Exception {
        Denver denver = open();
        Bitmap right = shown(denver, R.id.imgMainbgRight);
        // The photo is scaled to a square as wide as the right half. Column x of the right half
        // must equal column width-1-x of that square: with width 400, x 37 is compared with column
        // 362. Sampling every 37th column on row 50 keeps the loop short.
        Bitmap square = Bitmap.createScaledBitmap(Atlanta.bitmap, right.getWidth(), right.getWidth(), false);
        for (int x = 0; x < right.getWidth(); x += 37) {
            assertEquals(square.getPixel(right.getWidth() - 1 - x, 50), right.getPixel(x, 50));
        }
        // The left half holds the photo itself, unflipped.
        assertTrue(shown(denver, R.id.imgMainbgLeft).sameAs(Atlanta.bitmap));

        ImageView backdrop = (ImageView) denver.findViewById(R.id.blur_back);
        // The backdrop is drawn at alpha 130 of 255 and has the right half's width. Its pixel at
        // (10,10) must differ from the sharp square, which shows it was blurred and not simply
        // copied.
        assertEquals(130, backdrop.getImageAlpha());
        Bitmap blurred = shown(denver, R.id.blur_back);
        assertEquals(right.getWidth(), blurred.getWidth());
        assertNotEquals(square.getPixel(10, 10), blurred.getPixel(10, 10));
        assertNotNull(((ImageView) denver.findViewById(R.id.iv_shadow)).getDrawable());
    }

    @Test
    public void frameTapAppliesThatFramesMasks() throws Exception {
        Denver denver = open();
        View left = denver.findViewById(R.id.maskableFrameLayoutLeft);
        // The point sits 15 percent in on both axes, for example 60 for a frame 400 pixels wide.
        // Shifting the ARGB pixel right by 24 leaves its alpha byte, from 0 to 255.
        int corner = left.getWidth() * 15 / 100;
        // Frame 1's left mask is a rectangle that covers this point; frame 2's is a half disc that
        // does not.
        assertEquals(255, render(left).getPixel(corner, corner) >>> 24);

        RecyclerView frames = (RecyclerView) denver.findViewById(R.id.recycler_view);
        // Three frames are offered, and the child at index 1 is the second one. Its click must
        // swap the left mask so that the same point turns fully transparent.
        assertEquals(3, frames.getAdapter().getItemCount());
        frames.getChildAt(1).findViewById(R.id.imgStickerIcon).performClick();
        assertEquals(0, render(left).getPixel(corner, corner) >>> 24);
    }

    @Test
    public void flipsAndRotationsTransformBothHalves() throws Exception {
        Denver denver = open();
        // These bitmaps from before any click are the reference. Each assert compares a pixel with
        // its mirrored position in the new bitmap, for example column 0 against column width-1 on
        // row 5.
        Bitmap left = shown(denver, R.id.imgMainbgLeft);
        Bitmap right = shown(denver, R.id.imgMainbgRight);

        denver.findViewById(R.id.LL_HFlip).performClick();
        assertEquals(left.getPixel(0, 5), shown(denver, R.id.imgMainbgLeft).getPixel(left.getWidth() - 1, 5));
        assertEquals(right.getPixel(0, 5), shown(denver, R.id.imgMainbgRight).getPixel(right.getWidth() - 1, 5));
        // A second horizontal flip must restore both halves exactly.
        denver.findViewById(R.id.LL_HFlip).performClick();
        assertTrue(shown(denver, R.id.imgMainbgLeft).sameAs(left));
        assertTrue(shown(denver, R.id.imgMainbgRight).sameAs(right));

        denver.findViewById(R.id.LL_VFlip).performClick();
        assertEquals(left.getPixel(5, 0), shown(denver, R.id.imgMainbgLeft).getPixel(5, left.getHeight() - 1));

        // Rotating right swaps the sides, so the new height equals the old width. Rotating left
        // afterwards brings the old width back.
        denver.findViewById(R.id.LL_RRotate).performClick();
        assertEquals(left.getWidth(), shown(denver, R.id.imgMainbgLeft).getHeight());
        denver.findViewById(R.id.LL_LRotate).performClick();
        assertEquals(left.getWidth(), shown(denver, R.id.imgMainbgLeft).getWidth());
    }

    @Test
    public void saveShowsAndStoresTheComposedPictureThenBackGoesHome() throws Exception {
        Denver denver = open();
        List<Runnable> saving = new ArrayList<>();
        // Background AsyncTask work is queued in saving instead of being run. This lets the test
        // check state after the click but before the save step.
        ShadowPausedAsyncTask.overrideExecutor(saving::add);
        // FinalBitmap is static and keeps its value from earlier tests, so it is cleared here to
        // prove this click sets it.
        Atlanta.FinalBitmap = null;
        denver.findViewById(R.id.imgButtonImage).performClick();
        // The picture is taken on the UI thread, before the background step.
        assertNotNull(Atlanta.FinalBitmap);
        // Running the queued task performs the save. The test then waits until an activity has
        // been started, by which point the editor must be finishing.
        saving.get(0).run();
        Flow.waitFor(() -> shadowOf(denver).peekNextStartedActivity() != null);
        assertTrue(denver.isFinishing());
        DistrictofColumbia result = Flow.next(denver, DistrictofColumbia.class);

        View composed = denver.findViewById(R.id.RL_Main);
        // The stored picture is as wide as the RL_Main layout, and the result screen shows exactly
        // that bitmap.
        assertEquals(composed.getWidth(), Atlanta.FinalBitmap.getWidth());
        Bitmap shown = ((BitmapDrawable) ((ImageView) result.findViewById(R.id.imgFinal)).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(Atlanta.FinalBitmap));
        // The work folder must then hold exactly one file, a non-empty .jpg.
        File[] saved = Chicago.getWorkFolder().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);

        result.findViewById(R.id.btnShare).performClick();
        // The share button must send that very file. Its path is read from EXTRA_STREAM of the
        // intent wrapped in the chooser's EXTRA_INTENT.
        Intent share = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(saved[0].getPath(), share.<android.net.Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath());

        // Back from the result screen starts Houston and finishes the screen, with no prompt.
        result.onBackPressed();
        assertEquals(Houston.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    @Test
    public void backAsksBeforeLeavingForHome() throws Exception {
        Denver denver = open();
        // Back opens an exit dialog. Its noexit button must close the dialog and keep the editor
        // open, and yesexit must finish the editor and start Houston.
        denver.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.noexit).performClick();
        assertFalse(prompt.isShowing());
        assertFalse(denver.isFinishing());

        denver.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesexit).performClick();
        assertTrue(denver.isFinishing());
        assertEquals(Houston.class.getName(), shadowOf(denver).getNextStartedActivity().getComponent().getClassName());
    }
}
