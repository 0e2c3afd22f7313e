/*
 * Adapter that shows SanJose items as gradient thumbnails, where tapping one applies a gradient
 * through NewMexico's static state. Binding stores each row's position as the view tag. A tap
 * reads the tag back and decodes the matching NewMexico.arrayListcolor resource into
 * Atlanta.BlurBitmapTemp. It then calls ApplyFilter and displayAds, bumps AddCounter, and records
 * the choice in currentGradient.
 */
package com.melritro.dslrphooto.Oregon.Louisville;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melritro.dslrphooto.Arizona.SanJose;
import com.melritro.dslrphooto.KansasCitylake.Atlanta;
import com.melritro.dslrphooto.Oregon.NewMexico;
import com.melritro.dslrphooto.R;

import java.util.ArrayList;

public class Albuquerque extends RecyclerView.Adapter<Albuquerque.MyViewHolder> {

    ArrayList<SanJose> arrayList;
    Context mContext ;

    public Albuquerque(ArrayList<SanJose> arrayList, Context mContext) {

        this.arrayList = arrayList;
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
    public Albuquerque.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gradient_adapter_card, parent, false);
        return new Albuquerque.MyViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final Albuquerque.MyViewHolder holder, int listPosition) {
try {
    final SanJose listItem = arrayList.get(listPosition);
    holder.imageViewIcon.setImageResource( listItem.getImage());



    // The position is kept as a string tag because the click listener gets only the view; it
    // reflects the position at bind time.
    holder.imageViewIcon.setTag("" + listPosition);
    holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {

                int Tagposition = Integer.parseInt(view.getTag().toString());

                // Repeat taps on the selected gradient do nothing, and a negative value means
                // nothing is selected yet. Example: with currentGradient 2, tapping row 2 is
                // skipped, while tapping row 5 applies it and sets currentGradient to 5.
                if (NewMexico.currentGradient < 0 || NewMexico.currentGradient != Tagposition) {

                    // Indexes NewMexico.arrayListcolor with this adapter's position, so that list
                    // needs at least as many entries as arrayList; otherwise the exception is
                    // caught and nothing is applied.
                    Atlanta.BlurBitmapTemp = BitmapFactory.decodeResource(mContext.getResources(), NewMexico.arrayListcolor.get(Tagposition).getImage());
                    NewMexico.ApplyFilter();
                    NewMexico.displayAds();
                    NewMexico.AddCounter++;
                    // Updated last, so if any earlier step throws, the old selection stays and the
                    // next tap tries again.
                    NewMexico.currentGradient = Tagposition;
                }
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
