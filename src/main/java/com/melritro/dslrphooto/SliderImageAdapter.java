/*
 * Pager adapter that builds one centre-cropped ImageView per drawable resource id in sliderList,
 * with the page count equal to the list size. Pages are created when the pager asks for them and
 * removed from the container when it releases them; each page's view is also its key object.
 */
package com.melritro.dslrphooto;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Start2Activity's slider: one page per drawable id.
 */
public class SliderImageAdapter extends PagerAdapter {

    ArrayList<Integer> sliderList;
    Context mContext;

    public SliderImageAdapter(ArrayList<Integer> sliderList, Context mContext, Activity activity) {
        this.sliderList = sliderList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return sliderList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so identity comparison matches a
        // page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // CENTER_CROP fills the whole page and crops whatever overflows, keeping the aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(sliderList.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Mirrors the addView in instantiateItem; without it released pages would stay in the
        // container.
        container.removeView((View) object);
    }
}
