/*
 * Shows the photo from Atlanta.bitmap twice in stacked frames, the lower copy mirrored top to
 * bottom, under a half-transparent water overlay and a colour overlay, and lets the user flip or
 * rotate both copies and pick overlays from two horizontal lists. Views, the activity and the
 * panel state are held in static fields, so the static methods DoMasking, DoMaskingColor,
 * ManageBackPress, flyOut and flyIn work only after onCreateView has filled them. The bottom bar
 * swaps panels through flyOut, which slides one view away and then calls flyIn on the next. Done
 * on the main menu shows an interstitial, and its dismissal runs SaveImage, which copies
 * LL_LinearBit into Atlanta.FinalBitmap and opens DistrictofColumbia.
 */
package com.melritro.dslrphooto.Nebraska;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melritro.dslrphooto.Arizona.SanJose;
import com.melritro.dslrphooto.KansasCitylake.Atlanta;
import com.melritro.dslrphooto.KansasCitylake.Mesa;
import com.melritro.dslrphooto.KansasCitylake.Missouri;
import com.melritro.dslrphooto.LocalBaseActivity;
import com.melritro.dslrphooto.Michigan.Colorado.DistrictofColumbia;
import com.melritro.dslrphooto.Nebraska.ColoradoSprings.Omaha;
import com.melritro.dslrphooto.Nebraska.VirginiaBeach.Miami;
import com.melritro.dslrphooto.Nebraska.VirginiaBeach.NorthCarolina;
import com.melritro.dslrphooto.Nebraska.VirginiaBeach.Raleigh;
import com.melritro.dslrphooto.NewYork.Houston;
import com.melritro.dslrphooto.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Handles every tappable control itself through onClick, dispatching on the view id, so each
 * listener set in findControls routes here.
 */
public class Toledo extends Fragment implements View.OnClickListener{
    /**
     * RL_Main and RL_Main1 are the two frames stacked in the picture, each sized to half the
     * screen width in findControls.
     */
    public static FrameLayout RL_Main, RL_Main1;
    /**
     * imgMainbgLeft is the upright copy of the photo and imgMainbgRight the vertically mirrored
     * copy; imgButtonImage is the Done/back icon, switched between the next and tick drawables.
     */
    public static ImageView imgMainbgLeft, imgMainbgRight, imgButtonImage;
    /**
     * recycler_view holds the water list and Rcy_Color the colour list; each replaces LL_Main_Menu
     * in the bottom bar while open.
     */
    public static RecyclerView recycler_view,Rcy_Color;
    /**
     * Which panel the bottom bar shows: 0 is the main menu, 1 is the water list and 2 is the
     * colour list. The Done button and ManageBackPress both read it to decide between saving or
     * exiting and closing the open list.
     */
    static int Counter = 0;
    /**
     * Set from getActivity in findControls and used as the Context by the static methods; they
     * throw NullPointerException if called before this fragment's view is created.
     */
    public static Activity mContext;
    static RelativeLayout adViewContainer;
    public static ImageView img_Water;
    public static ImageView img_Color;
    static LinearLayout LL_LinearBit, LL_MainSave;
    static LinearLayout LL_Main_Menu, LL_Water, LL_Color;
    public static Missouri appPrefs;
    /**
     * Zooming is turned off on it as soon as it is found.
     */
    NorthCarolina zoom;
    /**
     * Holds the panel most recently brought in by flyOut.
     */
    public static View SecondView;
    static LinearLayout LL_VFlip, LL_HFlip, LL_RRotate, LL_LRotate;
    public static View ThirdView;
    /**
     * Shared by flyOut and flyIn, so each call overwrites the animation stored by the previous
     * one.
     */
    private static Animation animation;
    ProgressDialog dia;
    static int displayWidth, DisplayHeight;

    public static int AddCounter = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_water_effect, container, false);
        try {
            // findControls must run first because every later step reads the static views it
            // assigns; any exception stops the remaining steps, but the view is still returned.
            findControls(view);
            Mask_icon_fun();
            ColorData();
            // Applied once here, so the lower copy starts mirrored top to bottom against the upper
            // one.
            VFlipImage();
            // The cache built here is what mergeAndSave later draws into the saved picture.
            LL_LinearBit.setDrawingCacheEnabled(true);
            LL_LinearBit.buildDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        displayAds();
        return view;
    }

    private void findControls(View view) {
        mContext = getActivity();
        RL_Main = (FrameLayout) view.findViewById(R.id.RL_Main);
        zoom = (NorthCarolina) view.findViewById(R.id.zoomableViewGroupLeft);
        zoom.enablezoom = false;
        LL_LinearBit = (LinearLayout) view.findViewById(R.id.LL_LinearBit);
        LL_MainSave = (LinearLayout) view.findViewById(R.id.LL_MainSave);

        imgMainbgLeft = (ImageView) view.findViewById(R.id.imgMainbgLeft);
        imgMainbgRight = (ImageView) view.findViewById(R.id.imgMainbgRight);

        adViewContainer = (RelativeLayout) view.findViewById(R.id.adViewContainer);
        ((Omaha) getActivity()).displayBanner(mContext, adViewContainer);

        RL_Main1 = (FrameLayout) view.findViewById(R.id.RL_Main1);
        recycler_view = (RecyclerView) view.findViewById(R.id.Rcy_Water);
        Rcy_Color = (RecyclerView) view.findViewById(R.id.Rcy_Color);
        imgButtonImage = (ImageView) view.findViewById(R.id.imgButtonImage);
        img_Water = (ImageView) view.findViewById(R.id.img_Water);
        img_Color = (ImageView)view.findViewById(R.id.img_Color);

        // Both copies come from the same Atlanta.bitmap; if that bitmap is null this throws and
        // the catch in onCreateView skips the rest of setup.
        imgMainbgLeft.setImageBitmap(Bitmap.createBitmap(Atlanta.bitmap));
        imgMainbgRight.setImageBitmap(Bitmap.createBitmap(Atlanta.bitmap));
        // Default water overlay shown before any list item is picked.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.t8);
        img_Water.setImageBitmap(bitmap);
        // Alpha 160 of 255 leaves the overlay about 63 percent opaque, so the photo shows through.
        img_Water.setAlpha(160);
        LL_HFlip = (LinearLayout) view.findViewById(R.id.LL_HFlip);
        LL_VFlip = (LinearLayout) view.findViewById(R.id.LL_VFlip);
        LL_RRotate = (LinearLayout) view.findViewById(R.id.LL_RRotate);
        LL_LRotate = (LinearLayout) view.findViewById(R.id.LL_LRotate);
        LL_Main_Menu = (LinearLayout) view.findViewById(R.id.LL_Main_Menu);
        LL_Water = (LinearLayout) view.findViewById(R.id.LL_Water);
        LL_Color = (LinearLayout) view.findViewById(R.id.LL_Color);

        // Screen width in pixels; it sizes both frames below.
        displayWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        LinearLayout.LayoutParams LImage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LL_LinearBit.setLayoutParams(LImage);

        // Each frame is half as tall as the screen is wide, e.g. 1080 px wide gives two 540 px
        // frames, 1080 px together.
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (displayWidth / 2));
        RL_Main.setLayoutParams(parms);

        LinearLayout.LayoutParams parms1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (displayWidth / 2));
        RL_Main1.setLayoutParams(parms1);


        imgButtonImage.setOnClickListener(this);
        LL_HFlip.setOnClickListener(this);
        LL_VFlip.setOnClickListener(this);
        LL_RRotate.setOnClickListener(this);
        LL_LRotate.setOnClickListener(this);
        LL_Water.setOnClickListener(this);
        LL_Color.setOnClickListener(this);
    }

    /**
     * Mirrors the lower copy top to bottom with a scale of -1 on y; the cast throws if the view
     * does not hold a BitmapDrawable.
     */
    public static void VFlipImage() {
        Bitmap bitmap = ((BitmapDrawable) imgMainbgRight.getDrawable()).getBitmap();
        Matrix matrix = new Matrix();
        matrix.preScale(1.0f, -1.0f);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        imgMainbgRight.setImageBitmap(rotatedBitmap);
    }

    /**
     * Builds the water list with one SanJose per entry of Mesa.waterp, in array order, shown
     * horizontally through a Miami adapter.
     */
    private void Mask_icon_fun() {
        LinearLayoutManager HorizontalLayout = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL, false);
        recycler_view.setLayoutManager(HorizontalLayout);
        ArrayList<SanJose> aList = new ArrayList<SanJose>();
        for (int i = 0; i < Mesa.waterp.length; i++) {
            aList.add(new SanJose(Mesa.waterp[i]));
        }

        Miami adapter = new Miami(aList, getActivity());
        recycler_view.setAdapter(adapter);
    }
    /**
     * Builds the colour list the same way from Mesa.colorp through a Raleigh adapter.
     */
    private void ColorData() {
        LinearLayoutManager HorizontalLayout = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL, false);
        Rcy_Color.setLayoutManager(HorizontalLayout);
        ArrayList<SanJose> aList = new ArrayList<SanJose>();
        for (int i = 0; i < Mesa.colorp.length; i++) {
            aList.add(new SanJose(Mesa.colorp[i]));
        }

        Raleigh adapter = new Raleigh(aList, getActivity());
        Rcy_Color.setAdapter(adapter);
    }

    /**
     * Replaces the water overlay with the image of entry Count in Mesa.arrayListdata; an index out
     * of range is caught and printed, leaving the overlay as it was.
     */
    public static void DoMasking(int Count) throws IOException {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            Bitmap frame = BitmapFactory.decodeResource(mContext.getResources(), Mesa.arrayListdata.get(Count).getImage());
            img_Water.setImageBitmap(frame);
            // Reapplied each time so a new image keeps the 160 alpha of the default overlay.
            img_Water.setAlpha(160);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the colour overlay with entry Count of Mesa.arrayListcolor; unlike DoMasking it
     * sets no alpha, so the view keeps its current transparency.
     */
    public static void DoMaskingColor(int Count) throws IOException{
        try{
            BitmapFactory.Options opts = new BitmapFactory.Options();
            Bitmap frame = BitmapFactory.decodeResource(mContext.getResources(),Mesa.arrayListcolor.get(Count).getImage());
            img_Color.setImageBitmap(frame);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        displayAds();
        AddCounter++;
        // Resets the icon to next on every tap; the water and colour cases switch it back to the
        // tick below.
        imgButtonImage.setImageResource(R.drawable.ic_next);
        switch (view.getId()) {
            case R.id.imgButtonImage:
                // From the main menu Done saves the picture, but SaveImage starts only from
                // onAdsDismissed, after the interstitial closes.
                if (Counter == 0) {
                    ((Omaha)getActivity()).displayStartAppInterstitialAd(getActivity(),new LocalBaseActivity.OnAdsListner() {
                        @Override
                        public void onAdsDismissed() {
                            new SaveImage().execute();
                        }

                        @Override
                        public void onAdsLoaded() {

                        }

                        @Override
                        public void onAdsFailedToLoad(int errorCode) {

                        }
                    });
                } else if (Counter == 1) {
                    flyOut(recycler_view, LL_Main_Menu);
                    Counter = 0;
                }
               // A plain if rather than else if, but it cannot fire after the branch above: with
               // Counter 1, flyOut runs and Counter becomes 0, so this test is false.
               if (Counter == 2) {
                    flyOut(Rcy_Color, LL_Main_Menu);
                    Counter = 0;
                }
                break;

            case R.id.LL_HFlip:
                Bitmap bitmaps = ((BitmapDrawable) imgMainbgLeft.getDrawable()).getBitmap();
                Bitmap bitmaps1 = ((BitmapDrawable) imgMainbgRight.getDrawable()).getBitmap();
                Matrix matrixs = new Matrix();
                // A scale of -1 on x mirrors left to right; the same matrix on both copies keeps
                // the lower one a vertical mirror of the upper.
                matrixs.preScale(-1.0f, 1.0f);
                Bitmap rotatedBitmaps = Bitmap.createBitmap(bitmaps, 0, 0, bitmaps.getWidth(), bitmaps.getHeight(), matrixs, true);
                Bitmap rotatedBitmaps1 = Bitmap.createBitmap(bitmaps1, 0, 0, bitmaps1.getWidth(), bitmaps1.getHeight(), matrixs, true);
                imgMainbgLeft.setImageBitmap(rotatedBitmaps);
                imgMainbgRight.setImageBitmap(rotatedBitmaps1);
                break;
            case R.id.LL_VFlip:
                Bitmap bitmap = ((BitmapDrawable) imgMainbgLeft.getDrawable()).getBitmap();
                Bitmap bitmap1 = ((BitmapDrawable) imgMainbgRight.getDrawable()).getBitmap();
                Matrix matrix = new Matrix();
                // Flipping both copies top to bottom swaps which frame shows the photo upright.
                matrix.preScale(1.0f, -1.0f);
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                Bitmap rotatedBitmap1 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);
                imgMainbgLeft.setImageBitmap(rotatedBitmap);
                imgMainbgRight.setImageBitmap(rotatedBitmap1);
                break;
            case R.id.LL_RRotate:
                Bitmap bitmapR = ((BitmapDrawable) imgMainbgLeft.getDrawable()).getBitmap();
                Bitmap bitmap1R = ((BitmapDrawable) imgMainbgRight.getDrawable()).getBitmap();

                Matrix matrixR = new Matrix();
                Matrix matrix1R = new Matrix();

                // The copies turn in opposite directions because the lower one is a vertical
                // mirror, and a mirror reverses the sense of rotation; equal angles would break
                // the mirroring. Width and height swap, e.g. 800x600 becomes 600x800.
                matrixR.setRotate(-90);
                matrix1R.setRotate(90);

                Bitmap rotatedBitmapR = Bitmap.createBitmap(bitmapR, 0, 0, bitmapR.getWidth(), bitmapR.getHeight(), matrixR, true);
                Bitmap rotatedBitmap1R = Bitmap.createBitmap(bitmap1R, 0, 0, bitmap1R.getWidth(), bitmap1R.getHeight(), matrix1R, true);

                imgMainbgLeft.setImageBitmap(rotatedBitmapR);
                imgMainbgRight.setImageBitmap(rotatedBitmap1R);
                break;
            case R.id.LL_LRotate:
                Bitmap bitmapL = ((BitmapDrawable) imgMainbgLeft.getDrawable()).getBitmap();
                Bitmap bitmap1L = ((BitmapDrawable) imgMainbgRight.getDrawable()).getBitmap();

                Matrix matrixL = new Matrix();
                Matrix matrix1L = new Matrix();

                // Same as the rotation above with the signs reversed, so pressing it after that
                // one brings both copies back.
                matrixL.setRotate(90);
                matrix1L.setRotate(-90);

                Bitmap rotatedBitmapL = Bitmap.createBitmap(bitmapL, 0, 0, bitmapL.getWidth(), bitmapL.getHeight(), matrixL, true);
                Bitmap rotatedBitmap1L = Bitmap.createBitmap(bitmap1L, 0, 0, bitmap1L.getWidth(), bitmap1L.getHeight(), matrix1L, true);

                imgMainbgLeft.setImageBitmap(rotatedBitmapL);
                imgMainbgRight.setImageBitmap(rotatedBitmap1L);
                break;

            // Opens the water list in place of the main menu; Counter 1 makes Done and back close
            // the list instead of saving or exiting.
            case R.id.LL_Water:
                imgButtonImage.setImageResource(R.drawable.ic_true);
                flyOut(LL_Main_Menu, recycler_view);
                Counter = 1;
                break;

            // Opens the colour list; Counter 2 lets Done and back close it.
            case R.id.LL_Color:
                imgButtonImage.setImageResource(R.drawable.ic_true);
                flyOut(LL_Main_Menu, Rcy_Color);
                Counter = 2;
                break;
        }
    }

    /**
     * Gives the back key the same behaviour as Done for an open list; from the main menu it asks
     * for confirmation before leaving.
     */
    public static void ManageBackPress() {
        imgButtonImage.setImageResource(R.drawable.ic_next);
        switch (Counter) {
            case 0:
                final Dialog dialog = new Dialog(mContext);
                dialog.setContentView(R.layout.popup_exit);
                final Button bno = (Button) dialog.findViewById(R.id.noexit);
                final Button byes = (Button) dialog.findViewById(R.id.yesexit);
                final RelativeLayout	nativeAdsLayout_exit	=	(RelativeLayout)dialog.findViewById(R.id.nativeAdsLayout_exit);
                
                ((Omaha) mContext).displayNative(mContext,nativeAdsLayout_exit,
                		true,new LocalBaseActivity.OnAdsListner() {

							@Override
							public void onAdsLoaded() {
								new Handler().postDelayed(new Runnable() {

									@Override
									public void run() {

									}
								}, 1000);

							}

							@Override
							public void onAdsFailedToLoad(int errorCode) {
								new Handler().postDelayed(new Runnable() {

									@Override
									public void run() {

									}
								}, 1000);

							}

							@Override
							public void onAdsDismissed() {
								new Handler().postDelayed(new Runnable() {

									@Override
									public void run() {

									}
								}, 1000);

							}
						});
                
                bno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Closes the editing activity held in Omaha.activity and opens Houston; mContext
                // is still a usable Context for startActivity after finish.
                byes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Omaha.activity.finish();
                        mContext.startActivity(new Intent(mContext, Houston.class));
                        // Must follow startActivity so the slide transition applies to that
                        // launch.
                        Omaha.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;

            case 1:
                flyOut(recycler_view, LL_Main_Menu);
                Counter = 0;
                break;

            case 2:
                flyOut(Rcy_Color, LL_Main_Menu);
                Counter = 0;
                break;
        }
    }


    /**
     * Chains two animations: view slides out, and only when it has finished is it hidden and
     * viewFlyIn animated in, so the two never animate at once.
     */
    public static void flyOut(final View view, final View viewFlyIn) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The finished animation drops its own listener; a newer one in the static field
                // keeps its own.
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
                // flyIn replaces the shared animation field while this listener is still running.
                flyIn(viewFlyIn);
                SecondView = viewFlyIn;
                // Made visible right after its slide-in animation is started, so it appears
                // already moving.
                viewFlyIn.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Only plays the slide-in and clears it at the end; the caller decides visibility.
     */
    public static void flyIn(View view) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * All the work runs on the UI thread in onPreExecute and onPostExecute; doInBackground returns
     * null, so onPostExecute gets null as s.
     */
    private class SaveImage extends AsyncTask<Object, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown before the capture and dismissed in onPostExecute right after
            // it.
            showProgress();
            // The view is drawn into the picture here, on the UI thread that owns it.
            try {
                mergeAndSave();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Object... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dia.dismiss();
            try {
                // getActivity is null once the fragment is detached; the catch stops the
                // NullPointerException, and then no next activity starts.
                getActivity().finish();
                Intent intent = new Intent(getActivity(), DistrictofColumbia.class);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes an ARGB_8888 bitmap the size of LL_LinearBit, at 4 bytes a pixel, e.g. 1080x1080 needs
     * about 4.7 MB, and draws the layout's drawing cache into it at the origin.
     */
    public void mergeAndSave() {
        // A layout not yet measured has width or height 0, and createBitmap throws for that;
        // onPreExecute catches it and Atlanta.FinalBitmap keeps its earlier value.
        Bitmap bmp = Bitmap.createBitmap(LL_LinearBit.getWidth(), LL_LinearBit.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bmp);
            // If getDrawingCache returns null this throws, and the catch leaves
            // Atlanta.FinalBitmap unchanged.
            canvas.drawBitmap(LL_LinearBit.getDrawingCache(), 0, 0, null);
            Atlanta.FinalBitmap = bmp;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logged even when drawing failed, since it sits after the catch.
        Log.i("TAG", "Image Created");
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so only the dismiss in
     * onPostExecute closes it.
     */
    public void showProgress() {
        dia = new ProgressDialog(getActivity());
        dia.setMessage("Loading ...");
        dia.setIndeterminate(false);
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }

    public static void displayAds() {
	}

}
