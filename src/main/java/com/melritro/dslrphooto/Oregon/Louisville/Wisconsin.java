/*
 * Adapter that shows SanJose items as lens thumbnails, where tapping one blends the chosen image
 * through NewMexico's static state. Binding tags each row with its position. A tap decodes the
 * matching NewMexico.arrayListies resource into NewMexico.blendImage. It then calls ApplyFilter
 * and displayAds, bumps AddCounter, and stores the choice in currentLens.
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
import com.melritro.dslrphooto.Oregon.NewMexico;
import com.melritro.dslrphooto.R;

import java.util.ArrayList;

public class Wisconsin extends RecyclerView.Adapter<Wisconsin.MyViewHolder> {

    ArrayList<SanJose> arrayList;
    Context mContext ;

    public Wisconsin(ArrayList<SanJose> arrayList, Context mContext) {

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
    public Wisconsin.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gradient_adapter_card, parent, false);
        return new Wisconsin.MyViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final Wisconsin.MyViewHolder holder, final int listPosition) {
try {
    final SanJose listItem = arrayList.get(listPosition);
    holder.imageViewIcon.setImageResource( listItem.getImage());



    // The tag carries the bound position so the listener can check it against currentLens.
    holder.imageViewIcon.setTag("" + listPosition);
    holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {

                int Tagposition = Integer.parseInt(view.getTag().toString());

                // A negative currentLens means nothing is selected yet; tapping the lens that is
                // already current is ignored. Example: currentLens 3, tap row 3 → skipped; tap row
                // 1 → applied, currentLens becomes 1.
                if (NewMexico.currentLens < 0 || NewMexico.currentLens != Tagposition) {
                    // Uses the captured listPosition, which equals Tagposition because both come
                    // from the same bind. NewMexico.arrayListies must reach that index.
                    NewMexico.blendImage = BitmapFactory.decodeResource(mContext.getResources(), NewMexico.arrayListies.get(listPosition).getImage());
                    NewMexico.ApplyFilter();
                    NewMexico.displayAds();
                    NewMexico.AddCounter++;
                    // Set only after the filter and ad calls succeed, so a failure leaves the
                    // selection unchanged.
                    NewMexico.currentLens = Tagposition;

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
