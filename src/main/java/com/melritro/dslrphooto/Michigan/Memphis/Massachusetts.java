/*
 * RecyclerView adapter over the static Denver.frameBeens list. getItemCount and binding read that
 * list directly, so it must be filled, for example by Mesa.add_mask_Lefticon, before the adapter
 * is attached. Each card decodes its frame image from assets when it is bound. A tap asks Denver
 * to mask with that position's frame.
 */
package com.melritro.dslrphooto.Michigan.Memphis;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melritro.dslrphooto.Arizona.Austin;
import com.melritro.dslrphooto.Michigan.Colorado.Denver;
import com.melritro.dslrphooto.R;

/**
 * Denver's frame list: the frame image of each Denver.frameBeens entry; a tap applies that frame.
 */
public class Massachusetts extends RecyclerView.Adapter<Massachusetts.MyViewHolder> {

    Context mContext;

    public Massachusetts(Context mContext) {
        this.mContext = mContext;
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
        // The asset path is folder/frame name; for the first entry built by Mesa.add_mask_Lefticon
        // that is frame1/frame.png.
        Austin frame = Denver.frameBeens.get(position);
        // The image is decoded again on every bind, including when a recycled card is rebound;
        // nothing caches it here.
        holder.imageViewIcon.setImageBitmap(Denver.getBitmapFromAssets(frame.getDirName() + "/" + frame.getFrame()));
        holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Uses the position captured at bind time; any exception from masking is only
                    // logged, so a failing frame does not crash the list.
                    Denver.DoMasking(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return Denver.frameBeens.size();
    }
}
