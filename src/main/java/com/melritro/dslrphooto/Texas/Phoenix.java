/*
 * Adapter that lists app entries from a SanDiego list as icons. Picasso loads each icon from the
 * entry's IconPath. Tapping either the icon or the FL_Install frame calls getApp with the entry's
 * package name, and getApp hands it to Atlanta.openStorePage.
 */
package com.melritro.dslrphooto.Texas;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melritro.dslrphooto.Arizona.SanDiego;
import com.melritro.dslrphooto.KansasCitylake.Atlanta;
import com.melritro.dslrphooto.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Phoenix extends RecyclerView.Adapter<Phoenix.MyViewHolder> {

    private Context mContext;
    ArrayList<SanDiego> appDataBeansArrayList;

    public Phoenix(Context mContext, ArrayList<SanDiego> appDataBeansArrayList) {
        this.mContext = mContext;
        this.appDataBeansArrayList = appDataBeansArrayList;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIcon;
        FrameLayout FL_Install;
        public MyViewHolder(View itemView) {
            super(itemView);
            imageViewIcon = (ImageView) itemView.findViewById(R.id.AddIcon);
            FL_Install = (FrameLayout) itemView.findViewById(R.id.FL_Install);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            final SanDiego item = appDataBeansArrayList.get(position);
            // Picasso loads the icon off the main thread and sets it on the view when it arrives,
            // so binding does not wait for the download.
            Picasso.with(mContext).load(item.getIconPath()).into(holder.imageViewIcon);
            holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is captured when the row is bound, so the tap opens the entry shown in
                    // this row.
                    getApp(item.getPackageName());
                }
            });
            holder.FL_Install.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getApp(item.getPackageName());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        return appDataBeansArrayList.size();
    }
    /**
     * Both click listeners route through here, so the store launch is defined in one place.
     */
    public void getApp(String Pack_name) {
        Atlanta.openStorePage(mContext, Pack_name);
    }
}
