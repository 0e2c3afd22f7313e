package com.melritro.dslrphooto.KansasCitylake;

import android.content.Context;

import com.melritro.dslrphooto.Arizona.Austin;
import com.melritro.dslrphooto.Arizona.SanJose;
import com.melritro.dslrphooto.Michigan.Colorado.Denver;
import com.melritro.dslrphooto.R;

import java.util.ArrayList;

/**
 * The app's picture lists. Each list is index-aligned with its partner: the gradient overlays with
 * assets/def.json, the lens flares and lens effect overlays with assets/def1.json, the water
 * textures with waterp and the colour overlays with colorp.
 */
public class Mesa {

    public static ArrayList<SanJose> arrayList = new ArrayList<>();
    public static ArrayList<SanJose> arrayListpreview = new ArrayList<>();
    public static ArrayList<SanJose> arrayListLance = new ArrayList<>();
    public static ArrayList<SanJose> arrayListLancepreview = new ArrayList<>();
    public static ArrayList<SanJose> arrayListgrad = new ArrayList<>();
    public static ArrayList<SanJose> arrayListdata = new ArrayList<>();
    public static ArrayList<SanJose> arrayListcolor = new ArrayList<>();

    public static int[] waterp = {R.drawable.t8, R.drawable.water_2, R.drawable.water_3};
    public static int[] colorp = {R.drawable.colour_1, R.drawable.colour_2, R.drawable.colour_3};
    public static int[] getIes = {R.drawable.ies_1, R.drawable.ies_2, R.drawable.ies_3};
    public static int[] getIesPrev = getIes;
    public static int[] getColor = colorp;
    public static int[] getColorPrev = colorp;

    private static final int[] gradients = {R.drawable.gradient_1, R.drawable.gradient_2, R.drawable.gradient_3};
    private static final int[] lensFlares = {R.drawable.lens_flare_1, R.drawable.lens_flare_2, R.drawable.lens_flare_3};
    private static final int[] lensEffects = {R.drawable.lens_effect_1, R.drawable.lens_effect_2, R.drawable.lens_effect_3};

    /**
     * Refills every list, so a second construction does not duplicate entries.
     */
    public Mesa(Context context) {
        fill(arrayList, gradients);
        fill(arrayListpreview, gradients);
        fill(arrayListLance, lensFlares);
        fill(arrayListLancepreview, lensFlares);
        fill(arrayListgrad, lensEffects);
        fill(arrayListdata, waterp);
        fill(arrayListcolor, colorp);
    }

    private static void fill(ArrayList<SanJose> list, int[] images) {
        list.clear();
        for (int image : images) {
            list.add(new SanJose(image));
        }
    }

    /**
     * One entry per frame folder in assets: its two masks and its frame image.
     */
    public static void add_mask_Lefticon() {
        Denver.frameBeens = new ArrayList<>();
        for (String dir : new String[]{"frame1", "frame2", "frame3"}) {
            Denver.frameBeens.add(new Austin(dir, "mask1.png", "mask2.png", "frame.png"));
        }
    }
}
