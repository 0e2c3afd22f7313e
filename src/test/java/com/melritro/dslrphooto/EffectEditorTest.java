/*
 * Robolectric tests that drive the effect editor Nevada, opened through the home screen with a
 * picked picture, and check the GPUImage filters its menus install. Helpers read the
 * GPUImageView's current filter or filter group and tap list rows once they exist, and Flow.settle
 * gives the editor's background tasks time to apply. Many checks read static state shared by the
 * editor classes (NewMexico's counter and lists, Mesa's lists, Atlanta's bitmaps), so values are
 * recorded before an action and compared after it.
 */
package com.melritro.dslrphooto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melritro.dslrphooto.Arizona.Indiana;
import com.melritro.dslrphooto.Arizona.SanJose;
import com.melritro.dslrphooto.KansasCitylake.Atlanta;
import com.melritro.dslrphooto.KansasCitylake.Mesa;
import com.melritro.dslrphooto.NewYork.Chicago;
import com.melritro.dslrphooto.NewYork.Houston;
import com.melritro.dslrphooto.Oregon.LasVegas.Nevada;
import com.melritro.dslrphooto.Oregon.NewMexico;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * The photo effect editor reached from the Effect tile.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectEditorTest {

    private static Nevada open() throws Exception {
        // The host's part: a device that reports OpenGL ES 2.0, which GPUImageView needs.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits and the minor in the lower,
        // so 0x20000 reads as 2.0.
        gles2.reqGlEsVersion = 0x20000;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setDeviceConfigurationInfo(gles2);
        // Taps the Effect tile and answers the photo request with Flow's 160 x 120 test picture;
        // settle lets the editor finish its setup.
        Nevada nevada = Flow.pick(Flow.home(), R.id.img_Effect, Nevada.class);
        Flow.settle();
        return nevada;
    }

    private static GPUImageFilter filter(Nevada nevada) {
        return ((GPUImageView) nevada.findViewById(R.id.GPUImageViewCroppedImage)).getFilter();
    }

    private static List<GPUImageFilter> group(Nevada nevada) {
        // Only valid after a tap that installed a filter group; a single filter makes the cast
        // throw.
        return ((GPUImageFilterGroup) filter(nevada)).getFilters();
    }

    private static void tap(RecyclerView list, int position) throws InterruptedException {
        // The adapter lays its rows out later, so this waits for the list to show and hold that
        // index; getChildAt counts visible children, which match adapter positions only while the
        // list is at its top.
        Flow.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > position);
        list.getChildAt(position).findViewById(R.id.imgStickerIcon).performClick();
        Flow.settle();
    }

    private static int alpha(GPUImageFilter blend) {
        Bitmap overlay = ((GPUImageTwoInputFilter) blend).getBitmap();
        // Reads the overlay's centre pixel and shifts its top byte down as alpha 0 to 255; the
        // unsigned shift keeps values of 128 and up positive.
        return overlay.getPixel(overlay.getWidth() / 2, overlay.getHeight() / 2) >>> 24;
    }

    @Test
    public void curveTapSetsThatToneCurveOnceAndHeaderClosesTheList() throws Exception {
        Nevada nevada = open();
        nevada.findViewById(R.id.LL_Curve).performClick();
        ViewGroup curves = (ViewGroup) ((ViewGroup) nevada.findViewById(R.id.curve_List)).getChildAt(0);
        Flow.waitFor(() -> curves.isShown());
        assertEquals(4, curves.getChildCount());

        // The counter is static and carries over from earlier work, so the test compares against
        // its value here.
        int added = NewMexico.AddCounter;
        curves.getChildAt(1).performClick();
        GPUImageFilter curve = filter(nevada);
        assertTrue(curve instanceof GPUImageToneCurveFilter);
        Field points = GPUImageToneCurveFilter.class.getDeclaredField("mRgbCompositeControlPoints");
        points.setAccessible(true);
        // The composite curve's second control point maps input 128 to 170, both scaled to 0..1;
        // the field is private, hence the reflection.
        assertEquals(new PointF(128 / 255f, 170 / 255f), ((PointF[]) points.get(curve))[1]);
        curves.getChildAt(1).performClick();
        // Two taps on the same curve raise the counter by one, so the repeat adds nothing.
        assertEquals(added + 1, NewMexico.AddCounter);

        nevada.findViewById(R.id.imgButtonImage).performClick();
        Flow.waitFor(() -> nevada.findViewById(R.id.LL_Main_Menu).isShown());
        assertEquals(View.GONE, nevada.findViewById(R.id.curve_List).getVisibility());
    }

    @Test
    public void gradientAndLensTapsApplyTheirPresets() throws Exception {
        Nevada nevada = open();
        RecyclerView presets = (RecyclerView) nevada.findViewById(R.id.recycler_view);
        nevada.findViewById(R.id.LL_Gradient).performClick();
        // Opening the gradient menu fills the thumbnails in step with the presets, and the shared
        // list shows every one.
        assertEquals(NewMexico.arrayList.size(), Mesa.arrayList.size());
        assertEquals(NewMexico.arrayList.size(), presets.getAdapter().getItemCount());

        // def.json's second preset: grayscale, then Overlay at 50 %.
        tap(presets, 1);
        List<GPUImageFilter> filters = group(nevada);
        assertEquals(2, filters.size());
        assertTrue(filters.get(0) instanceof GPUImageSaturationFilter);
        assertTrue(filters.get(1) instanceof GPUImageOverlayBlendFilter);
        // 50 % of 255 is 127.5, truncated to 127.
        assertEquals(127, alpha(filters.get(1)));

        // Back returns to the main menu before the Light menu is opened.
        nevada.onBackPressed();
        Flow.waitFor(() -> nevada.findViewById(R.id.LL_Main_Menu).isShown());
        nevada.findViewById(R.id.LL_Light).performClick();
        assertEquals(NewMexico.arrayListLenseFlare.size(), Mesa.arrayListLance.size());
        assertEquals(NewMexico.arrayListLenseFlare.size(), Mesa.arrayListgrad.size());

        // def1.json's first preset: the flare screened at its LensOpacity 80, then Screen at 60
        // over the lens effect.
        tap(presets, 0);
        filters = group(nevada);
        assertEquals(2, filters.size());
        assertTrue(filters.get(0) instanceof GPUImageScreenBlendFilter && filters.get(1) instanceof GPUImageScreenBlendFilter);
        // 80 % of 255 gives 204 and 60 % gives 153.
        assertEquals(204, alpha(filters.get(0)));
        assertEquals(153, alpha(filters.get(1)));
        // The second: "Normal" adds no flare; grayscale, then Lighten.
        tap(presets, 1);
        filters = group(nevada);
        assertEquals(2, filters.size());
        assertTrue(filters.get(0) instanceof GPUImageSaturationFilter && filters.get(1) instanceof GPUImageLightenBlendFilter);
        nevada.onBackPressed();
        Flow.waitFor(() -> nevada.findViewById(R.id.LL_Main_Menu).isShown());
    }

    @Test
    public void gradientRulesSkipUnknownEffectsAndBadOpacities() throws Exception {
        Nevada nevada = open();
        new Mesa(nevada);
        // Five presets are appended after the loaded ones, each with a thumbnail in
        // Mesa.arrayList, keeping the two lists index-aligned; last is the first new index.
        int last = NewMexico.arrayList.size();
        // Each row gives GrayScale, Effect and Opacity in that order.
        String[][] presets = {{"ON", "Sparkle", "50"}, {"ON", "Multiply", "half"}, {"OFF", "Sparkle", "50"}, {"OFF", "Multiply", "100"}, {"OFF", "Color", "50"}};
        for (String[] values : presets) {
            Indiana preset = new Indiana();
            preset.setGrayScale(values[0]);
            preset.setEffect(values[1]);
            preset.setOpacity(values[2]);
            NewMexico.arrayList.add(preset);
            Mesa.arrayList.add(new SanJose(R.drawable.gradient_1));
        }
        // An unknown Effect adds nothing beyond grayscale.
        new NewMexico.finalGPUAssignAsyncTask(last).execute();
        Flow.settle();
        assertEquals(1, group(nevada).size());
        // A non-number Opacity drops only the blend.
        new NewMexico.finalGPUAssignAsyncTask(last + 1).execute();
        Flow.settle();
        assertEquals(1, group(nevada).size());
        assertTrue(group(nevada).get(0) instanceof GPUImageSaturationFilter);
        // With nothing to add, the view keeps its filter.
        GPUImageFilter before = filter(nevada);
        new NewMexico.finalGPUAssignAsyncTask(last + 2).execute();
        Flow.settle();
        // Same object, not just an equal one: the task left the view's filter in place.
        assertSame(before, filter(nevada));
        // Opacity 100 keeps the overlay opaque.
        new NewMexico.finalGPUAssignAsyncTask(last + 3).execute();
        Flow.settle();
        assertTrue(group(nevada).get(0) instanceof GPUImageMultiplyBlendFilter);
        // Opacity 100 gives alpha 255.
        assertEquals(255, alpha(group(nevada).get(0)));
        // A Color preset blends its colour once.
        new NewMexico.finalGPUAssignAsyncTask(last + 4).execute();
        Flow.settle();
        // Grayscale is OFF, so the colour blend is the group's only filter.
        assertEquals(1, group(nevada).size());
        assertTrue(group(nevada).get(0) instanceof GPUImageColorBlendFilter);
    }

    @Test
    public void iesAndColourTapsBlendTheChosenPicturesOnce() throws Exception {
        Nevada nevada = open();
        nevada.findViewById(R.id.LL_Ies).performClick();
        RecyclerView ies = (RecyclerView) nevada.findViewById(R.id.recyclerView);
        RecyclerView colours = (RecyclerView) nevada.findViewById(R.id.recyclerView2);
        tap(ies, 2);
        tap(colours, 1);
        List<GPUImageFilter> filters = group(nevada);
        int n = filters.size();
        // Position 2 is the third picture, ies_3, blended second to last; the colour blend comes
        // last, and the chosen colour picture is kept in Atlanta.BlurBitmapTemp.
        assertTrue(((GPUImageTwoInputFilter) filters.get(n - 2)).getBitmap().sameAs(BitmapFactory.decodeResource(nevada.getResources(), R.drawable.ies_3)));
        assertTrue(filters.get(n - 1) instanceof GPUImageColorBlendFilter);
        assertTrue(Atlanta.BlurBitmapTemp.sameAs(BitmapFactory.decodeResource(nevada.getResources(), R.drawable.colour_2)));

        int added = NewMexico.AddCounter;
        tap(colours, 1);
        // Tapping the same colour again changes neither the counter nor the group size.
        assertEquals(added, NewMexico.AddCounter);
        assertEquals(n, group(nevada).size());

        nevada.onBackPressed();
        // Back from the IES lists returns to MainMenu and hides their panel.
        Flow.waitFor(() -> nevada.findViewById(R.id.MainMenu).isShown());
        assertEquals(View.GONE, nevada.findViewById(R.id.LL_IES).getVisibility());
    }

    @Test
    public void savedPictureGoesToTheGalleryFolderAndMediaStore() throws Exception {
        Nevada nevada = open();
        NewMexico editor = (NewMexico) nevada.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        NewMexico.showProgress();
        // Saves the picked picture itself with no filter applied, so the written file keeps the
        // test picture's size.
        String path = editor.saveImageToSD(Atlanta.bitmap, "photox_1234567.jpg", Bitmap.CompressFormat.JPEG);

        File saved = new File(Chicago.getWorkFolder(), "photox_1234567.jpg");
        assertEquals(saved.getPath(), path);
        // Width 160 shows the full-size picture was written, not a scaled copy.
        assertEquals(160, BitmapFactory.decodeFile(path).getWidth());
        ShadowContentResolver resolver = shadowOf(nevada.getContentResolver());
        // The last insert is the one the save just made; _data holds the file path and
        // _display_name the file name.
        ContentValues row = resolver.getInsertStatements().get(resolver.getInsertStatements().size() - 1).getContentValues();
        assertEquals(path, row.getAsString("_data"));
        assertEquals("photox_1234567.jpg", row.getAsString("_display_name"));
    }

    @Test
    public void backFromTheMenuAsksBeforeLeavingForHome() throws Exception {
        Nevada nevada = open();
        nevada.onBackPressed();
        // Yes in the confirm dialog both finishes the editor and starts the home screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesexit).performClick();
        assertTrue(nevada.isFinishing());
        assertEquals(Houston.class.getName(), shadowOf(nevada).getNextStartedActivity().getComponent().getClassName());
    }
}
