/*
 * Turns two-finger pinches into one uniform scale applied to every child. The scale persists
 * across gestures and is multiplied by each step's factor, then clamped. With enablezoom false,
 * touches fall back to FrameLayout's default handling.
 */
package com.melritro.dslrphooto.Michigan.Memphis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Zoom container for one half of the photo: while enablezoom is set, a pinch scales its children
 * between 1x and 4x.
 */
public class Baltimore extends FrameLayout {

    public boolean enablezoom = true;
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public Baltimore(Context context) {
        this(context, null);
    }

    public Baltimore(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector gesture) {
                // For example, at 3.5 a factor of 1.5 gives 5.25, which is clamped to 4; at 1 a
                // factor of 0.8 gives 0.8, which is clamped to 1, so a pinch never shrinks the
                // children below their original size.
                scale = Math.max(1f, Math.min(4f, scale * gesture.getScaleFactor()));
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.setScaleX(scale);
                    child.setScaleY(scale);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enablezoom) {
            return super.onTouchEvent(event);
        }
        detector.onTouchEvent(event);
        // Returning true claims the touch stream, so later events of the same gesture keep coming
        // here.
        return true;
    }
}
