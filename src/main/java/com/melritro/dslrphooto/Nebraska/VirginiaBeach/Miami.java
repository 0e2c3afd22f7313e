/*
 * Shows each image of the given list as a card and passes the tapped card's index to
 * Toledo.DoMasking. The constructor refills Mesa's static lists, so those lists hold entries by
 * the time any tap arrives. The tap goes through the protected apply method.
 */
package com.melritro.dslrphooto.Nebraska.VirginiaBeach;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melritro.dslrphooto.Arizona.SanJose;
import com.melritro.dslrphooto.KansasCitylake.Mesa;
import com.melritro.dslrphooto.Nebraska.Toledo;
import com.melritro.dslrphooto.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Water texture thumbnails (Mesa.waterp); a tap puts the texture at the same index of
 * Mesa.arrayListdata over the photo.
 */
public class Miami extends RecyclerView.Adapter<Miami.MyViewHolder> {

    /**
     * The list shown as thumbnails; its indices are the positions sent on a tap.
     */
    ArrayList<SanJose> arrayList;
    Context mContext;

    public Miami(ArrayList<SanJose> arrayList, Context mContext) {
        this.arrayList = arrayList;
        this.mContext = mContext;
        // Fills the Mesa lists that the taps read.
        new Mesa(mContext);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageViewIcon = (ImageView) itemView.findViewById(R.id.imgStickerIcon);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xpro_sticker_card1, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Loads the drawable straight from the resource id stored in the list entry.
        holder.imageViewIcon.setImageResource(arrayList.get(position).getImage());
        holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Uses the position captured when the card was bound.
                    apply(position);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A protected hook: a subclass can reuse this adapter and override apply to send the position
     * elsewhere; the IOException it may throw is caught by the click listener.
     */
    protected void apply(int position) throws IOException {
        Toledo.DoMasking(position);
    }

    @Override
    public int getItemCount() {
        // Counts the constructor's list rather than Mesa's lists, so for every tap to have a
        // texture the two should be the same length.
        return arrayList.size();
    }
}
