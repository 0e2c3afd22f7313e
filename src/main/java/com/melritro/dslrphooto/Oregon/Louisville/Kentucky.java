/*
 * Adapter for a row of mask previews. Its item count comes from the Indiana list passed in, but
 * each row's picture is read from Mesa.arrayListpreview at the same position. A tap decodes the
 * entry at that position in Mesa.arrayList and then passes the position to NewMexico.doMasking.
 * The constructor builds a Mesa from the context without keeping it.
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

import com.melritro.dslrphooto.Arizona.Indiana;
import com.melritro.dslrphooto.Arizona.SanJose;
import com.melritro.dslrphooto.KansasCitylake.Mesa;
import com.melritro.dslrphooto.Oregon.NewMexico;
import com.melritro.dslrphooto.R;

import java.util.ArrayList;

public class Kentucky extends RecyclerView.Adapter<Kentucky.MyViewHolder> {

    ArrayList<Indiana> arrayList;
    Context mContext;

    public Kentucky(ArrayList<Indiana> arrayList, Context mContext) {

        this.arrayList = arrayList;
        this.mContext = mContext;
        // The instance is not stored; only what the Mesa constructor does with the context has any
        // effect.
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
    public Kentucky.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xpro_sticker_card1, parent, false);
        return new Kentucky.MyViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final Kentucky.MyViewHolder holder, final int listPosition) {
        try {
            // The picture comes from Mesa.arrayListpreview, not from arrayList, so it must be at
            // least as long. If the lookup throws, the catch leaves a recycled row with its
            // previous image and listener.
            final SanJose listItem = Mesa.arrayListpreview.get(listPosition);
            // Decodes a fresh full bitmap from resources on every bind; nothing is cached between
            // binds.
            holder.imageViewIcon.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), listItem.getImage()));
holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
try {
    // If Mesa.arrayList has no entry at this position, this throws and doMasking is never reached.
    Bitmap bmpSticker = BitmapFactory.decodeResource(mContext.getResources(), Mesa.arrayList.get(listPosition).getImage());
    // Receives the position captured when the row was bound.
    NewMexico.doMasking(listPosition);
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
