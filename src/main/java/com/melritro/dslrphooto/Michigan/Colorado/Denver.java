/*
 * Shows the picture held in Atlanta.bitmap as a square two-panel image, with the picture on the
 * left half and a horizontally mirrored copy on the right, over a blurred, half-transparent copy
 * of it. Each half is clipped by a mask and overlaid with a frame, all loaded from assets through
 * the frameBeens entry picked by DoMasking. onCreate wires the views, fills the mask list and
 * applies entry 0, then builds the scaled, mirrored and blurred bitmaps. The flip and rotate
 * buttons transform both halves together, and the save button copies RL_Main's drawing cache into
 * Atlanta.FinalBitmap, then opens DistrictofColumbia once the interstitial is dismissed. Views and
 * the context sit in static fields, so the static helpers work only after onCreate has filled
 * them.
 */
package com.melritro.dslrphooto.Michigan.Colorado;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melritro.dslrphooto.Arizona.Austin;
import com.melritro.dslrphooto.KansasCitylake.Atlanta;
import com.melritro.dslrphooto.KansasCitylake.Mesa;
import com.melritro.dslrphooto.LocalBaseActivity;
import com.melritro.dslrphooto.MaskableFrameLayout.MaskableFrameLayout;
import com.melritro.dslrphooto.Michigan.Memphis.Baltimore;
import com.melritro.dslrphooto.Michigan.Memphis.Massachusetts;
import com.melritro.dslrphooto.NewYork.Houston;
import com.melritro.dslrphooto.R;
import com.melritro.dslrphooto.stickerView.StickerView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Denver extends LocalBaseActivity implements View.OnClickListener {

    private static final String TAG = "";
    /**
     * These public static views point at the views of the most recently created instance, so
     * static methods and other classes can reach them without a reference to the activity.
     */
    public static ImageView imgMainbgRight;
    public static ImageView imgMainbgLeft;
    /**
     * DoMasking indexes this list by pos, and each entry supplies a directory name, two mask file
     * names and a frame file name.
     */
    public static ArrayList<Austin> frameBeens;
    public static int AddCounter = 1;

    /**
     * bInput is Atlanta.bitmap scaled to a displayWidth square, and bOutput is its horizontal
     * mirror shown on the right half.
     */
    public static Bitmap bInput;
    public static Bitmap bOutput;
    static ImageView iv_shadow, blur_back;
    static int Counter;
    public static View SecondView, ThirdView;
    public static StickerView Stickr;
    /**
     * Assigned first in onCreate, and getBitmapFromAssets, flyOut and flyIn all use it, so none of
     * them may run before onCreate.
     */
    static Context mContext;
    static MaskableFrameLayout mMaskableFrameLayoutleft, mMaskableFrameLayoutright;
    RelativeLayout relativeLayout;
    RecyclerView recyclerView_mask;
    private static Animation animation;
    static ImageView imgButtonImage;
    Baltimore zoom;
    LinearLayout LL_HFlip, LL_VFlip, LL_RRotate, LL_LRotate;
    RelativeLayout RL_Main;

    ProgressDialog dia;
    Display display;
    int displayWidth;
    RelativeLayout adViewContainer;

    float BLUR_RADIUS = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        // The display width in pixels sets the side of the square canvas and half of it sets the
        // width of each panel.
        display = getWindowManager().getDefaultDisplay();
        displayWidth = display.getWidth();

        // findControls must run before DoMasking, which uses the mask layouts and iv_shadow. Only
        // IOException is caught here, and DoMasking already swallows its own exceptions.
        try {
            mContext = Denver.this;
            findControls();
            Mesa.add_mask_Lefticon();
            Mask_icon_fun();
            DoMasking(0);
        } catch (IOException e) {
            e.printStackTrace();
        }

        adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
        displayBanner(getActivity(), adViewContainer);

        // Atlanta.bitmap must be non-null. It is stretched to a square without filtering, so a
        // 4000x3000 photo on a 1080-pixel-wide display becomes 1080x1080 and its aspect ratio
        // changes.
        bInput = Bitmap.createScaledBitmap(Atlanta.bitmap, displayWidth, displayWidth, false);

        zoom = (Baltimore) findViewById(R.id.zoomableViewGroupLeft);
        zoom.enablezoom = false;
        RL_Main = (RelativeLayout) findViewById(R.id.RL_Main);
        Matrix m = new Matrix();

        // RL_Main is made square, displayWidth on each side, so the saved snapshot is square too.
        RL_Main.setLayoutParams(new LinearLayout.LayoutParams(displayWidth, displayWidth));


        // The drawing cache is enabled here so that mergeAndSave can later read RL_Main's
        // rendering through getDrawingCache.
        RL_Main.setDrawingCacheEnabled(true);
        RL_Main.buildDrawingCache();

        // preScale(-1, 1) negates x, so createBitmap over the whole of bInput yields a mirror
        // image of the same size.
        m.preScale(-1, 1);

        bOutput = Bitmap.createBitmap(bInput, 0, 0, displayWidth, displayWidth, m, false);


        // The blur source is a copy of bInput, so the backdrop has the same square size. Scaling
        // by 1f keeps the size, for example 1080 stays 1080, but the filtered rescale still
        // produces a new bitmap before fastblur runs.
        Atlanta.blur_Bitmap = bInput.copy(Bitmap.Config.ARGB_8888, false);
        // Scale bitmap with filtering
        int width = Math.round(bInput.getWidth() * 1f);
        int height = Math.round(bInput.getHeight() * 1f);
        Atlanta.blur_Bitmap = Bitmap.createScaledBitmap(Atlanta.blur_Bitmap, width, height, true);
        Atlanta.blur_Bitmap = Atlanta.fastblur(Atlanta.blur_Bitmap, 1f, 20);

        imgMainbgRight = (ImageView) findViewById(R.id.imgMainbgRight);
        imgMainbgLeft = (ImageView) findViewById(R.id.imgMainbgLeft);

        // The left zoom container takes half the width and the full height, pinned left, for
        // example 540x1080 on a 1080-pixel display. The right image gets the same size pinned
        // right.
        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(displayWidth / 2, displayWidth);
        parms.gravity = Gravity.LEFT;
        zoom.setLayoutParams(parms);


        FrameLayout.LayoutParams parmsRightImage = new FrameLayout.LayoutParams(displayWidth / 2, displayWidth);
        parmsRightImage.gravity = Gravity.RIGHT;

        imgMainbgRight.setLayoutParams(parmsRightImage);
        imgMainbgRight.setAdjustViewBounds(true);

        // The right half shows the mirrored square copy, while the left shows the unscaled
        // Atlanta.bitmap itself.
        imgMainbgRight.setImageBitmap(bOutput);
        imgMainbgLeft.setImageBitmap(Atlanta.bitmap);

        // Scaling both views by 2 about their centres enlarges the picture beyond its half, and
        // the masks then clip what shows.
        imgMainbgLeft.setScaleX(2);
        imgMainbgLeft.setScaleY(2);

        imgMainbgRight.setScaleX(2);
        imgMainbgRight.setScaleY(2);

        // With inJustDecodeBounds set, decodeFile reads only the size into options and returns no
        // bitmap. The intent data must carry a file path, as startWithUri supplies, or getData()
        // is null and this line throws.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(getIntent().getData().getPath()).getAbsolutePath(), options);
        // The image alpha is on a 0 to 255 scale, so 130 leaves the blurred backdrop about half
        // transparent.
        blur_back.setAlpha(130);
        blur_back.setImageBitmap(Atlanta.blur_Bitmap);

    }

    /**
     * Setup controls and imageviews.
     */
    private void findControls() {
        // Every static view field used by DoMasking and the click handlers is assigned here, which
        // is why onCreate calls this before anything else touches them.
        relativeLayout = (RelativeLayout) findViewById(R.id.control_rsycl);
        recyclerView_mask = (RecyclerView) findViewById(R.id.recycler_view);
        Stickr = (StickerView) findViewById(R.id.Stickr);
        mMaskableFrameLayoutleft = (MaskableFrameLayout) findViewById(R.id.maskableFrameLayoutLeft);
        mMaskableFrameLayoutright = (MaskableFrameLayout) findViewById(R.id.maskableFrameLayoutRight);

        iv_shadow = (ImageView) findViewById(R.id.iv_shadow);
        blur_back = (ImageView) findViewById(R.id.blur_back);
        imgButtonImage = (ImageView) findViewById(R.id.imgButtonImage);
        LL_HFlip = (LinearLayout) findViewById(R.id.LL_HFlip);
        LL_VFlip = (LinearLayout) findViewById(R.id.LL_VFlip);
        LL_RRotate = (LinearLayout) findViewById(R.id.LL_RRotate);
        LL_LRotate = (LinearLayout) findViewById(R.id.LL_LRotate);


        // All five controls share this activity's onClick, which tells them apart by view id.
        imgButtonImage.setOnClickListener(this);
        LL_HFlip.setOnClickListener(this);
        LL_VFlip.setOnClickListener(this);
        LL_RRotate.setOnClickListener(this);
        LL_LRotate.setOnClickListener(this);
    }

    /**
     * The Uri becomes the intent data that onCreate reads as a file path for its bounds-only
     * decode.
     */
    public static void startWithUri(Context context, Uri uri) {
        Intent intent = new Intent(context, Denver.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Sets up the horizontal mask icon list.
     */
    public void Mask_icon_fun() throws IOException {
        Massachusetts adapter = new Massachusetts(this);
        // A horizontal LinearLayoutManager with reverseLayout false lays the mask icons out left
        // to right in a single scrolling row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView_mask.setLayoutManager(layoutManager);
        recyclerView_mask.setItemAnimator(new DefaultItemAnimator());
        recyclerView_mask.setAdapter(adapter);
    }

    /**
     * @param pos Setting Masking on imageview.
     */
    public static void DoMasking(int pos) throws IOException {

        try {

            // Each asset path is dirName, a slash, then the file name, so an entry with directory
            // "m1" and mask1 "a.png" loads "m1/a.png". mask1 clips the left half and mask2 clips
            // the right half.
            BitmapDrawable maskLeft = new BitmapDrawable(getBitmapFromAssets(frameBeens.get(pos).getDirName() + "/" + frameBeens.get(pos).getMask1()));
            BitmapDrawable maskRight = new BitmapDrawable(getBitmapFromAssets(frameBeens.get(pos).getDirName() + "/" + frameBeens.get(pos).getMask2()));

            mMaskableFrameLayoutleft.setMask(maskLeft);
            mMaskableFrameLayoutright.setMask(maskRight);

            // The frame image goes into iv_shadow, which is drawn with the masked halves.
            iv_shadow.setImageBitmap(getBitmapFromAssets(frameBeens.get(pos).getDirName() + "/" + frameBeens.get(pos).getFrame()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param assetspath Creating bitmap from path.
     * @return the decoded bitmap, or null if it can't be read
     */
    public static Bitmap getBitmapFromAssets(String assetspath) {
        // mContext must already be set by onCreate. If open fails, is stays null and decodeStream
        // gets null.
        AssetManager am = mContext.getAssets();
        InputStream is = null;
        try {
            is = am.open(assetspath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The stream is decoded before it is closed, and the close is guarded because a failed
        // open leaves it null.
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        try {
            if (is != null) {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onClick(View v) {

        // This counter goes up on every click, including flips and rotations, before the id is
        // checked.
        AddCounter++;

        switch (v.getId()) {

            case R.id.LL_HFlip:
                // Each case reads the bitmaps currently shown, not bInput, so transforms compound,
                // and two horizontal flips restore the start. The cast holds while these views are
                // only filled through setImageBitmap.
                Bitmap MainbgBitmapleft = ((BitmapDrawable) imgMainbgLeft.getDrawable()).getBitmap();
                Bitmap MainbgBitmapright = ((BitmapDrawable) imgMainbgRight.getDrawable()).getBitmap();

                Matrix m = new Matrix();
                // Both halves flip with the same matrix, so the right stays a mirror of the left.
                m.preScale(-1, 1);

                Bitmap dst = Bitmap.createBitmap(MainbgBitmapleft, 0, 0, MainbgBitmapleft.getWidth(), MainbgBitmapleft.getHeight(), m, true);
                Bitmap dstRight = Bitmap.createBitmap(MainbgBitmapright, 0, 0, MainbgBitmapright.getWidth(), MainbgBitmapright.getHeight(), m, true);

                imgMainbgLeft.setImageBitmap(dst);
                imgMainbgRight.setImageBitmap(dstRight);

                break;

            case R.id.LL_VFlip:

                Bitmap MainboutBitmapleft = ((BitmapDrawable) imgMainbgLeft.getDrawable()).getBitmap();
                Bitmap MainbgBitmapPrev = ((BitmapDrawable) imgMainbgRight.getDrawable()).getBitmap();

                Matrix m1 = new Matrix();
                // Negating y turns each half upside down. Both halves flip the same way, which
                // keeps them mirror images.
                m1.preScale(+1, -1);
                Bitmap dstVLeft = Bitmap.createBitmap(MainboutBitmapleft, 0, 0, MainboutBitmapleft.getWidth(), MainboutBitmapleft.getHeight(), m1, true);
                Bitmap dstVRight = Bitmap.createBitmap(MainbgBitmapPrev, 0, 0, MainbgBitmapPrev.getWidth(), MainbgBitmapPrev.getHeight(), m1, true);

                imgMainbgLeft.setImageBitmap(dstVLeft);
                imgMainbgRight.setImageBitmap(dstVRight);

                break;

            case R.id.LL_RRotate:
                Bitmap MainBgBitmap = ((BitmapDrawable) imgMainbgLeft.getDrawable()).getBitmap();
                Bitmap MainbgBitmapPrevs = ((BitmapDrawable) imgMainbgRight.getDrawable()).getBitmap();

                Matrix mLeft = new Matrix();
                Matrix mRight = new Matrix();
                // The halves turn in opposite directions, left by -90 and right by +90, so they
                // stay mirror images of each other. A WxH bitmap becomes HxW, so a non-square left
                // picture swaps its width and height.
                mLeft.setRotate(-90);
                mRight.setRotate(90);

                Bitmap destLeft = Bitmap.createBitmap(MainBgBitmap, 0, 0, MainBgBitmap.getWidth(), MainBgBitmap.getHeight(), mLeft, true);
                Bitmap dstRights = Bitmap.createBitmap(MainbgBitmapPrevs, 0, 0, MainbgBitmapPrevs.getWidth(), MainbgBitmapPrevs.getHeight(), mRight, true);

                imgMainbgLeft.setImageBitmap(destLeft);
                imgMainbgRight.setImageBitmap(dstRights);

                break;

            case R.id.LL_LRotate:
                Bitmap MainBgLeftBitmap = ((BitmapDrawable) imgMainbgLeft.getDrawable()).getBitmap();
                Bitmap MainbgBitmapPrevRight = ((BitmapDrawable) imgMainbgRight.getDrawable()).getBitmap();
                Matrix mLLeft = new Matrix();
                Matrix mLRight = new Matrix();

                // These are the reverse of the LL_RRotate angles, so one press of each button
                // returns both halves to where they started.
                mLLeft.setRotate(90);
                mLRight.setRotate(-90);

                Bitmap dstLeft = Bitmap.createBitmap(MainBgLeftBitmap, 0, 0, MainBgLeftBitmap.getWidth(), MainBgLeftBitmap.getHeight(), mLLeft, true);
                Bitmap dstLRight = Bitmap.createBitmap(MainbgBitmapPrevRight, 0, 0, MainbgBitmapPrevRight.getWidth(), MainbgBitmapPrevRight.getHeight(), mLRight, true);

                imgMainbgLeft.setImageBitmap(dstLeft);
                imgMainbgRight.setImageBitmap(dstLRight);

                break;


            case R.id.imgButtonImage:
                // The snapshot is taken in the task's onPreExecute, so it captures the halves
                // exactly as they are at the moment of the click.
                new SaveImage().execute();
                break;

            default:
                break;
        }

    }

    /**
     * @param FirstView  Out View
     * @param SecondView In View
     *                   Setting View In Out Animation.
     */

    public static void flyOut(final View FirstView, final View SecondView) {
        //Now start hide Animation

        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        FirstView.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Clearing the listener and the animation before hiding FirstView stops a finished
                // animation from acting on the view again.
                animation.setAnimationListener(null);
                FirstView.clearAnimation();
                FirstView.setVisibility(View.GONE);

                //Animate InView
                flyIn(SecondView);

                // The parameter shadows the static field, so the class name is needed to store the
                // view that is now shown.
                Denver.SecondView = SecondView;
                SecondView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * @param view Setting In Animation.
     */
    public static void flyIn(final View view) {
        // This replaces the shared static animation, and its end listener clears the view's
        // animation once the fly-in is over.
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                view.clearAnimation();
            }
        });
    }


    /**
     * Copies RL_Main's drawing cache into a new ARGB_8888 bitmap of the view's size and stores it
     * in Atlanta.FinalBitmap. A zero-sized layout makes createBitmap throw before the try;
     * onPreExecute catches that, and FinalBitmap keeps its earlier value.
     */
    public void mergeAndSave() {
        Bitmap b = Bitmap.createBitmap(RL_Main.getWidth(), RL_Main.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            Canvas c = new Canvas(b);
            // Because the cache is enabled in onCreate, getDrawingCache rebuilds it when RL_Main
            // has changed, so the copy reflects the current flips and rotations.
            c.drawBitmap(RL_Main.getDrawingCache(), 0, 0, null);
            Atlanta.FinalBitmap = b;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("TAG", "Image Created");
    }

    /**
     * All of the work happens on the UI thread in onPreExecute and onPostExecute. doInBackground
     * returns null at once, so onPostExecute follows almost immediately.
     */
    private class SaveImage extends AsyncTask<Object, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // showProgress assigns dia here, before onPostExecute dismisses it.
            showProgress();
            // The view is drawn into the picture here, on the UI thread that owns it.
            try {
                mergeAndSave();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Object... objects) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dia.dismiss();
            try {
                // onAdsLoaded and onAdsFailedToLoad have empty bodies. Only onAdsDismissed
                // finishes this screen and opens DistrictofColumbia, which shows
                // Atlanta.FinalBitmap's result flow.
                displayStartAppInterstitialAd(getActivity(), new LocalBaseActivity.OnAdsListner() {
                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int errorCode) {

                    }

                    @Override
                    public void onAdsDismissed() {
                        finish();
                        Intent intent = new Intent(Denver.this, DistrictofColumbia.class);
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    public void showProgress() {
        // Each call replaces dia with a new dialog, and SaveImage dismisses whichever one is
        // stored last.
        dia = new ProgressDialog(this);
        dia.setMessage("Loading ...");
        dia.setIndeterminate(false);
        // A dialog that cannot be cancelled, by back or by a touch outside, keeps the user from
        // leaving while saving is under way.
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super. It opens this confirmation dialog, which holds a native ad
        // along with the "no" and "yes" buttons.
        final Dialog dialog1 = new Dialog(Denver.this);
        dialog1.setContentView(R.layout.popup_exit);
        Button btnClose = (Button) dialog1.findViewById(R.id.noexit);
        final Button btnexit = (Button) dialog1.findViewById(R.id.yesexit);
        RelativeLayout adView = (RelativeLayout) dialog1.findViewById(R.id.nativeAdsLayout_exit);


        // Whether the native ad loads, fails or is dismissed, the callbacks only post delayed
        // runnables, so the outcome does not change how the dialog behaves.
        displayNative(Denver.this, adView, true, new OnAdsListner() {
            @Override
            public void onAdsLoaded() {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 1000);
            }

            @Override
            public void onAdsFailedToLoad(int errorCode) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 1000);
            }

            @Override
            public void onAdsDismissed() {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 1000);
            }
        });


        btnClose.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // "No" only closes the dialog, and the editor keeps its current state.
                dialog1.dismiss();

            }
        });

        btnexit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // "Yes" finishes the editor and starts Houston through mContext, then applies a
                // slide transition through Houston.activity before closing the dialog.
                finish();
                mContext.startActivity(new Intent(mContext, Houston.class));
                Houston.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                dialog1.dismiss();
            }
        });

        dialog1.show();

    }

}
