/*
 * Adapter for a row of lens previews. Its count comes from the Jacksonville list, but each row's
 * picture comes from Mesa.arrayListLancepreview. A tap decodes the same position from
 * Mesa.arrayListgrad, hands the position to NewMexico.doMaskingLens, then calls displayAds and
 * bumps AddCounter. Unlike the gradient adapters, nothing stops a repeat tap on the same row.
 */
package com.melritro.dslrphooto.Oregon.Louisville;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melritro.dslrphooto.Arizona.Jacksonville;
import com.melritro.dslrphooto.Arizona.SanJose;
import com.melritro.dslrphooto.KansasCitylake.Mesa;
import com.melritro.dslrphooto.Oregon.NewMexico;
import com.melritro.dslrphooto.R;

import java.util.ArrayList;

public class Milwaukee extends RecyclerView.Adapter<Milwaukee.MyViewHolder> {

    ArrayList<Jacksonville> arrayList;
    Context mContext;

    public Milwaukee(ArrayList<Jacksonville> arrayList, Context mContext) {

        this.arrayList = arrayList;
        this.mContext = mContext;
        // Not kept; only the side effects of Mesa's constructor with this context matter.
        Mesa aa = new Mesa(mContext);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewIcon;
        public MyViewHolder(View itemView) {
            super(itemView);
            imageViewIcon = (ImageView) itemView.findViewById(R.id.imgStickerIcon);
        }
    }

    @Override
    public Milwaukee.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xpro_sticker_card1, parent, false);
        return new Milwaukee.MyViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final Milwaukee.MyViewHolder holder, final int listPosition) {
        try {
            // Reads Mesa.arrayListLancepreview by position, so that list must cover
            // getItemCount(); an out-of-range position is caught and the recycled row keeps its
            // old content.
            final SanJose listItem = Mesa.arrayListLancepreview.get(listPosition);
            holder.imageViewIcon.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), listItem.getImage()));
            holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // Throws when Mesa.arrayListgrad is shorter than the preview list, which
                        // skips the masking, the ad call and the counter update.
                        Bitmap bmpSticker = BitmapFactory.decodeResource(mContext.getResources(), Mesa.arrayListgrad.get(listPosition).getImage());
                        NewMexico.doMaskingLens(listPosition);
                        NewMexico.displayAds();
                        // Rises on every successful tap, including repeated taps on the same lens.
                        NewMexico.AddCounter++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

}
