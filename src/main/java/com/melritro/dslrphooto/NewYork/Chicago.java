/*
 * Lists the JPEG files in the editors' save folder as a three-column grid of thumbnails, newest
 * first, and opens a tapped one in LosAngeles by passing its path as the "FinalURI" extra.
 * onCreate reads and sorts the folder once into files, and the inline adapter reads that array by
 * position, so the grid shows the folder as it was when the screen was created.
 */
package com.melritro.dslrphooto.NewYork;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melritro.dslrphooto.LocalBaseActivity;
import com.melritro.dslrphooto.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;

/**
 * My Work: the JPEGs saved in the gallery folder, newest first; a tap opens one in LosAngeles.
 */
public class Chicago extends LocalBaseActivity {

    /**
     * Set and sorted once in onCreate and never null afterwards, because a missing or unreadable
     * folder is turned into an empty array.
     */
    File[] files;

    /**
     * The folder the editors save into.
     */
    public static File getWorkFolder() {
        return new File(Environment.getExternalStorageDirectory(), "ChkPhoto/Gallery");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);
        setTitle("My Work");
        // The match ignores case, so "a.JPG" and "b.jpg" both pass while PNGs and other files are
        // skipped; listFiles returns null when the folder doesn't exist or can't be read.
        files = getWorkFolder().listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.toLowerCase().endsWith(".jpg");
            }
        });
        if (files == null) {
            files = new File[0];
        }
        // The arguments to Long.compare are swapped to get newest first: a modified at 1000 and b
        // at 2000 give 1, so a sorts after b. Equal times fall back to name order, so ties don't
        // depend on the order listFiles returned.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcy_MyWork);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xpro_sticker_card1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Final so the click listener below captures this row's file rather than a
                // position that could be rebound later.
                final File file = files[position];
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 4 decodes a quarter of the width and height, e.g. 4000 x 3000
                // becomes 1000 x 750, about a sixteenth of the memory per thumbnail.
                options.inSampleSize = 4;
                ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.imgStickerIcon);
                imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath(), options));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Chicago.this, LosAngeles.class);
                        intent.putExtra("FinalURI", file.getPath());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Follows the array read in onCreate, so files saved later only appear once the
                // screen is created again.
                return files.length;
            }
        });
    }
}
