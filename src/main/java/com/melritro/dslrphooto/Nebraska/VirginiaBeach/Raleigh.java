package com.melritro.dslrphooto.Nebraska.VirginiaBeach;

import android.content.Context;

import com.melritro.dslrphooto.Arizona.SanJose;
import com.melritro.dslrphooto.Nebraska.Toledo;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Colour overlay thumbnails (Mesa.colorp); a tap sets the overlay at the same index of
 * Mesa.arrayListcolor.
 */
public class Raleigh extends Miami {

    public Raleigh(ArrayList<SanJose> arrayList, Context mContext) {
        super(arrayList, mContext);
    }

    @Override
    protected void apply(int position) throws IOException {
        Toledo.DoMaskingColor(position);
    }
}
