/*
 * Frame layout that takes its height from the width it is offered, so it always measures as a
 * square.
 */
package com.melritro.dslrphooto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the width spec in both directions, so they get the same
        // square bounds that are reported below.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // For an exact 720 px width spec the result is 720 by 720, whatever height the parent
        // offered.
        setMeasuredDimension(size, size);
    }

}
