/*
 * Adapter for a BaseAdapter-backed list of tone curves. Every row shows the same small thumbnail
 * of the photo with the curve's name under it. The row whose index equals selectFilter gets a teal
 * background and all others are transparent. Calling setSelectFilter moves that highlight and
 * redraws the list.
 */
package com.melritro.dslrphooto.Columbus;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritro.dslrphooto.R;

import java.util.List;

/**
 * The curve list: a thumbnail of the photo and the curve's name per entry, the selected one marked.
 */
public class Charlotte extends BaseAdapter {

    Context mContext;
    List<NorthCarolina> filters;
    Bitmap thumbnail;
    /**
     * Starts at 0, the first curve, which FortWorth's list sets up as the identity curve.
     */
    int selectFilter = 0;

    public Charlotte(Context mContext, List<NorthCarolina> filters, Bitmap bitmap) {
        this.mContext = mContext;
        this.filters = filters;
        // The photo is scaled to 96 by 96 once here and reused by every row, so getView never
        // rescales it.
        this.thumbnail = Bitmap.createScaledBitmap(bitmap, 96, 96, true);
    }

    public int getSelectFilter() {
        return selectFilter;
    }

    public void setSelectFilter(int selectFilter) {
        this.selectFilter = selectFilter;
        // Without this the highlight would stay on the old row until the list redraws for some
        // other reason.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.curve_item, parent, false);
        ((ImageView) view.findViewById(R.id.imgStickerIcon)).setImageBitmap(thumbnail);
        ((TextView) view.findViewById(R.id.txtCurveName)).setText(filters.get(position).getName());
        // Set on every call because a recycled view may still carry the previous row's highlight.
        view.setBackgroundColor(position == selectFilter ? 0xFF00897B : 0x00000000);
        return view;
    }
}
