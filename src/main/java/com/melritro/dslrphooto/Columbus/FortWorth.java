package com.melritro.dslrphooto.Columbus;

import com.melritro.dslrphooto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tone curves shipped in res/raw. The first is the identity curve, which the list starts on.
 */
public class FortWorth {

    private static FortWorth inst;
    private final List<NorthCarolina> filters = new ArrayList<>();

    private FortWorth() {
        filters.add(new NorthCarolina("Normal", R.raw.curve_normal));
        filters.add(new NorthCarolina("Bright", R.raw.curve_bright));
        filters.add(new NorthCarolina("Warm", R.raw.curve_warm));
        filters.add(new NorthCarolina("Cool", R.raw.curve_cool));
    }

    public static FortWorth getInst() {
        if (inst == null) {
            inst = new FortWorth();
        }
        return inst;
    }

    public List<NorthCarolina> getLocalFilters() {
        return filters;
    }
}
