package com.melritro.dslrphooto.Nebraska.VirginiaBeach;

import android.content.Context;
import android.util.AttributeSet;

import com.melritro.dslrphooto.Michigan.Memphis.Baltimore;

/**
 * The water editor's name for the zoom container.
 */
public class NorthCarolina extends Baltimore {

    public NorthCarolina(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
