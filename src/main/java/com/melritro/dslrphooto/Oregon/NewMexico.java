/*
 * Runs a photo editing screen. A GPUImageView shows Atlanta.bitmap, and bottom panels apply a tone
 * curve, a gradient preset or a lens preset before the result is saved as a JPEG. Presets are
 * parsed from the def.json and def1.json assets into static lists whose positions line up with
 * image lists in Mesa. doMasking and doMaskingLens show a progress dialog, wait one second, then
 * build a fresh filterGroup for one position and set it on the view. Most state is static, so
 * onCreateView must run before any static helper is called. Counter tracks the open panel, and
 * with none open the header button starts the save.
 */
package com.melritro.dslrphooto.Oregon;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melritro.dslrphooto.Arizona.Indiana;
import com.melritro.dslrphooto.Arizona.Jacksonville;
import com.melritro.dslrphooto.Arizona.SanJose;
import com.melritro.dslrphooto.Columbus.Charlotte;
import com.melritro.dslrphooto.Columbus.FortWorth;
import com.melritro.dslrphooto.Columbus.NorthCarolina;
import com.melritro.dslrphooto.KansasCitylake.Atlanta;
import com.melritro.dslrphooto.KansasCitylake.Mesa;
import com.melritro.dslrphooto.KansasCitylake.Missouri;
import com.melritro.dslrphooto.LocalBaseActivity;
import com.melritro.dslrphooto.NewYork.Houston;
import com.melritro.dslrphooto.NewYork.LosAngeles;
import com.melritro.dslrphooto.Oregon.LasVegas.Nevada;
import com.melritro.dslrphooto.Oregon.Louisville.Albuquerque;
import com.melritro.dslrphooto.Oregon.Louisville.Kentucky;
import com.melritro.dslrphooto.Oregon.Louisville.Milwaukee;
import com.melritro.dslrphooto.Oregon.Louisville.Wisconsin;
import com.melritro.dslrphooto.R;
import com.facebook.ads.InterstitialAd;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewMexico extends Fragment implements View.OnClickListener {

    /**
     * Set to "Gradient" or "Lences" by onClick, matching the list that binddata has just put into
     * recycler_view. It starts as "ColorBlend" until either panel is opened.
     */
    public static String Value = "ColorBlend";
    /**
     * Which bottom panel is open: 0 main menu, 1 tone-curve list, 2 recycler_view with gradient or
     * lens presets, 3 the IES panel. onClick sets it, and ManageBackPress and the header button
     * read it to decide what to close.
     */
    public static int Counter = 0;
    /**
     * Gradient presets parsed from def.json by startDecodingLatestCurveData.
     * finalGPUAssignAsyncTask reads entry i of this list together with entry i of Mesa.arrayList,
     * so both lists must keep the same order.
     */
    public static ArrayList<Indiana> arrayList;
    /**
     * Filled by BindData from Mesa.getColor. Because the list is static it outlives one fragment
     * view, so BindData clears it instead of replacing it.
     */
    public static ArrayList<SanJose> arrayListcolor;
    /**
     * Filled by BindData from Mesa.getIes and, like arrayListcolor, cleared and refilled when the
     * fragment is built again.
     */
    public static ArrayList<SanJose> arrayListies;
    /**
     * Lens presets from def1.json. Entry i pairs with Mesa.arrayListLance entry i for the lens
     * layer and with Mesa.arrayListgrad entry i for the effect layer.
     */
    public static ArrayList<Jacksonville> arrayListLenseFlare;
    /**
     * Decoded from Mesa.getIes[0] the first time ApplyFilter runs while it is still null, then
     * reused as the screen-blend overlay on later calls.
     */
    public static Bitmap blendImage;
    /**
     * Starts at 1 and grows by one each time a different tone curve is picked in curveList.
     */
    public static int AddCounter = 1;
    /**
     * imgButtonImage is the header action button. onClick shows ic_true while a panel is opening,
     * and closing a panel or ManageBackPress sets it back to ic_next.
     */
    public static ImageView imgButtonImage, imgReset;
    /**
     * Created in FindControls from the host activity.
     */
    public static Missouri appPrefs;
    /**
     * The group that each preset task replaces with a new one and that ApplyFilter appends to.
     * AllBlendFilters creates the first instance.
     */
    public static GPUImageFilterGroup filterGroup;
    /**
     * Together with colorBlendFilter, created once by AllBlendFilters; ApplyFilter only gives both
     * of them new bitmaps.
     */
    static GPUImageScreenBlendFilter screenBlendFilter;
    static GPUImageColorBlendFilter colorBlendFilter;
    public static int currentGradient = -1;
    public static int currentLens = -1;
    /**
     * The single view that every filter is set on and that mergeAndSave captures. It is static so
     * the nested tasks can reach it.
     */
    private static GPUImageView GPUImageViewCroppedImage;
    /**
     * Host activity, assigned first in FindControls. showProgress, flyOut, flyIn, both tasks and
     * saveImageToSD all read it, so none of them can run before onCreateView.
     */
    private static Activity mContext;
    /**
     * Shared by flyOut and flyIn. Each call replaces it, so the field always holds the most
     * recently loaded animation.
     */
    private static Animation animation;
    /**
     * RL_GPU is made square in FindControls, and its laid-out size sets the bitmap size in
     * mergeAndSave.
     */
    private static RelativeLayout RL_GPU, FL_ImageFinal;
    /**
     * Holds the last dialog made by showProgress. dismissProgress and saveImageToSD dismiss
     * whichever dialog is stored here at the moment they run.
     */
    private static ProgressDialog progress;
    private static InterstitialAd interstitialAd;
    /**
     * MainMenu and LL_IES are the pair swapped for panel 3. LL_Main_Menu is swapped with curveList
     * for panel 1 and with recycler_view for panel 2.
     */
    static LinearLayout MainMenu, LL_Main_Menu;
    static LinearLayout LL_IES;
    /**
     * Horizontal list of tone curves taken from FortWorth, bound in initCurveFilterToolBar.
     */
    static HListView curveList;
    /**
     * recycler_view shows gradient or lens presets, depending on binddata. recyclerView and
     * recyclerView2 receive the adapters built in BindData.
     */
    static RecyclerView recycler_view, recyclerView, recyclerView2;
    static RelativeLayout adViewContainer;
    ImageView imgEdit;
    LinearLayout toolbar_area;
    /**
     * Position of the last curve picked, stored on each new selection.
     */
    int PrevCurvePosition = 0;
    LinearLayoutManager linearLayoutManager, linearLayoutManager1;
    /**
     * Tone-curve entries. Position i names the raw resource that is opened when curveList item i
     * is tapped.
     */
    List<NorthCarolina> filters;
    /**
     * Scratch holder that both JSON parsers reuse for the element being read.
     */
    JSONObject jsonObject;
    LinearLayout LL_Curve, LL_Gradient, LL_Ies, LL_Light;
    GPUImageToneCurveFilter curveFilter;
    Bitmap smallImageBackgroud;
    /**
     * Preview lists built in BindData from Mesa.getIesPrev and Mesa.getColorPrev, then handed to
     * the Wisconsin and Albuquerque adapters.
     */
    ArrayList<SanJose> arrayListprev = null;
    ArrayList<SanJose> arrayListprev1;
    /**
     * Screen size in pixels, read in FindControls. Only the width is used, to make the preview
     * square.
     */
    int DisplayWidth, DisplayHeight;

    /**
     * Applies the gradient preset at one position to the view. doInBackground does nothing, so
     * decoding bitmaps and building the group all happen in onPostExecute on the main thread. Each
     * run starts a new filterGroup, so a pick replaces the previous gradient or lens preset
     * instead of stacking on top of it.
     */
    public static class finalGPUAssignAsyncTask extends AsyncTask<Void, Void, Void> {
        Indiana currentBean;
        int position = 0;

        public finalGPUAssignAsyncTask(int index) {
            this.position = index;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A fresh group is made on every run. If no block below adds a filter, flag stays
            // false and the view keeps whatever filter it had, while filterGroup now refers to
            // this empty group.
            NewMexico.filterGroup = new GPUImageFilterGroup();
            // position must be a valid index into both arrayList and Mesa.arrayList, because this
            // line is not inside any try.
            this.currentBean = NewMexico.arrayList.get(this.position);
            boolean flag = false;
            try {
                // Grayscale is added before the blend, so the blend acts on the desaturated image.
                // The test is exact, so "on" adds nothing, and an exception here is swallowed
                // without touching flag.
                if (this.currentBean.getGrayScale().equals("ON")) {
                    flag = true;
                    GPUImageSaturationFilter gpuImageSaturationFilter = new GPUImageSaturationFilter(0.0f);
                    // A saturation of 0.0 keeps only luminance, while 1.0 would leave colours
                    // unchanged.
                    NewMexico.filterGroup.addFilter(gpuImageSaturationFilter);
                }
            } catch (Exception ex) {
            }
            try {
                // Each of the following blocks tests one exact, case-sensitive effect name. The
                // names all differ, so at most one blend filter is added. The overlay is the
                // drawable that Mesa.arrayList holds at the same position. The Opacity text, a
                // percentage, becomes an alpha of 255*p/100, so "60" gives 15300/100 = 153. A
                // non-numeric Opacity makes parseInt throw into the inner catch: flag is already
                // true, but no blend is added.
                if (this.currentBean.getEffect().equals("Color")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayList.get(this.position).getImage());
                    GPUImageColorBlendFilter colorBlend = new GPUImageColorBlendFilter();
                    try {
                        // Integer division truncates the result: "33" gives 8415/100 = 84, and
                        // "100" gives 255, which leaves the overlay's alpha as it is.
                        colorBlend.setBitmap(NewMexico.adjustOpacity(b, 255 * Integer.parseInt(this.currentBean.getOpacity()) / 100));
                        NewMexico.filterGroup.addFilter(colorBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception ex) {
            }
            try {
                if (this.currentBean.getEffect().equals("Difference")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayList.get(this.position).getImage());
                    GPUImageDifferenceBlendFilter differenceBlend = new GPUImageDifferenceBlendFilter();
                    try {
                        differenceBlend.setBitmap(NewMexico.adjustOpacity(b, 255 * Integer.parseInt(this.currentBean.getOpacity()) / 100));
                        NewMexico.filterGroup.addFilter(differenceBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception ex) {
            }
            try {
                if (this.currentBean.getEffect().equals("ColorBurn")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayList.get(this.position).getImage());
                    GPUImageColorBurnBlendFilter colorBurn = new GPUImageColorBurnBlendFilter();
                    try {
                        colorBurn.setBitmap(NewMexico.adjustOpacity(b, 255 * Integer.parseInt(this.currentBean.getOpacity()) / 100));
                        NewMexico.filterGroup.addFilter(colorBurn);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception ex) {
            }
            try {
                if (this.currentBean.getEffect().equals("Color Dodge")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayList.get(this.position).getImage());
                    GPUImageColorDodgeBlendFilter colorDodge = new GPUImageColorDodgeBlendFilter();
                    try {
                        colorDodge.setBitmap(NewMexico.adjustOpacity(b, 255 * Integer.parseInt(this.currentBean.getOpacity()) / 100));
                        NewMexico.filterGroup.addFilter(colorDodge);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception ex) {
            }
            try {
                if (this.currentBean.getEffect().equals("Darken")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayList.get(this.position).getImage());
                    GPUImageDarkenBlendFilter darkBlend = new GPUImageDarkenBlendFilter();
                    try {
                        darkBlend.setBitmap(NewMexico.adjustOpacity(b, 255 * Integer.parseInt(this.currentBean.getOpacity()) / 100));
                        NewMexico.filterGroup.addFilter(darkBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception ex) {
            }
            try {
                if (this.currentBean.getEffect().equals("Dissolve")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayList.get(this.position).getImage());
                    GPUImageDissolveBlendFilter dissolve = new GPUImageDissolveBlendFilter();
                    try {
                        dissolve.setBitmap(NewMexico.adjustOpacity(b, 255 * Integer.parseInt(this.currentBean.getOpacity()) / 100));
                        NewMexico.filterGroup.addFilter(dissolve);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception ex) {
            }
            try {
                if (this.currentBean.getEffect().equals("Exclusion")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayList.get(this.position).getImage());
                    GPUImageExclusionBlendFilter exclusionBlend = new GPUImageExclusionBlendFilter();
                    try {
                        exclusionBlend.setBitmap(NewMexico.adjustOpacity(b, 255 * Integer.parseInt(this.currentBean.getOpacity()) / 100));
                        NewMexico.filterGroup.addFilter(exclusionBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception ex) {
            }
            try {
                if (this.currentBean.getEffect().equals("Hard Light")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayList.get(this.position).getImage());
                    GPUImageHardLightBlendFilter hardLightBlend = new GPUImageHardLightBlendFilter();
                    try {
                        hardLightBlend.setBitmap(NewMexico.adjustOpacity(b, 255 * Integer.parseInt(this.currentBean.getOpacity()) / 100));
                        NewMexico.filterGroup.addFilter(hardLightBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception ex) {
            }
            try {
                if (this.currentBean.getEffect().equals("Lighten")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayList.get(this.position).getImage());
                    GPUImageLightenBlendFilter lightenBlend = new GPUImageLightenBlendFilter();
                    try {
                        lightenBlend.setBitmap(NewMexico.adjustOpacity(b, 255 * Integer.parseInt(this.currentBean.getOpacity()) / 100));
                        NewMexico.filterGroup.addFilter(lightenBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception ex) {
            }
            try {
                if (this.currentBean.getEffect().equals("Add")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayList.get(this.position).getImage());
                    GPUImageAddBlendFilter addBlend = new GPUImageAddBlendFilter();
                    try {
                        addBlend.setBitmap(NewMexico.adjustOpacity(b, 255 * Integer.parseInt(this.currentBean.getOpacity()) / 100));
                        NewMexico.filterGroup.addFilter(addBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception ex) {
            }
            try {
                if (this.currentBean.getEffect().equals("Divide")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayList.get(this.position).getImage());
                    GPUImageDivideBlendFilter divideBlend = new GPUImageDivideBlendFilter();
                    try {
                        divideBlend.setBitmap(NewMexico.adjustOpacity(b, 255 * Integer.parseInt(this.currentBean.getOpacity()) / 100));
                        NewMexico.filterGroup.addFilter(divideBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception ex) {
            }
            try {
                if (this.currentBean.getEffect().equals("Multiply")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayList.get(this.position).getImage());
                    GPUImageMultiplyBlendFilter multiplyBlend = new GPUImageMultiplyBlendFilter();
                    try {
                        multiplyBlend.setBitmap(NewMexico.adjustOpacity(b, 255 * Integer.parseInt(this.currentBean.getOpacity()) / 100));
                        NewMexico.filterGroup.addFilter(multiplyBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception ex) {
            }
            try {
                if (this.currentBean.getEffect().equals("Overlay")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayList.get(this.position).getImage());
                    GPUImageOverlayBlendFilter overlayBlend = new GPUImageOverlayBlendFilter();
                    try {
                        overlayBlend.setBitmap(NewMexico.adjustOpacity(b, 255 * Integer.parseInt(this.currentBean.getOpacity()) / 100));
                        NewMexico.filterGroup.addFilter(overlayBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception ex) {
            }
            try {
                if (this.currentBean.getEffect().equals("Hue")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayList.get(this.position).getImage());
                    GPUImageHueBlendFilter hueblend = new GPUImageHueBlendFilter();
                    try {
                        hueblend.setBitmap(NewMexico.adjustOpacity(b, 255 * Integer.parseInt(this.currentBean.getOpacity()) / 100));
                        NewMexico.filterGroup.addFilter(hueblend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception ex) {
            }
            try {
                if (this.currentBean.getEffect().equals("Saturation")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayList.get(this.position).getImage());
                    GPUImageSaturationBlendFilter saturationBlend = new GPUImageSaturationBlendFilter();
                    try {
                        saturationBlend.setBitmap(NewMexico.adjustOpacity(b, 255 * Integer.parseInt(this.currentBean.getOpacity()) / 100));
                        NewMexico.filterGroup.addFilter(saturationBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception ex) {
            }
            try {
                if (this.currentBean.getEffect().equals("Luminosity")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayList.get(this.position).getImage());
                    GPUImageLuminosityBlendFilter luminosityBlend = new GPUImageLuminosityBlendFilter();
                    try {
                        luminosityBlend.setBitmap(NewMexico.adjustOpacity(b, 255 * Integer.parseInt(this.currentBean.getOpacity()) / 100));
                        NewMexico.filterGroup.addFilter(luminosityBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception ex) {
            }
            try {
                if (this.currentBean.getEffect().equals("Linear Burn")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayList.get(this.position).getImage());
                    GPUImageLinearBurnBlendFilter luminosityBlend2 = new GPUImageLinearBurnBlendFilter();
                    try {
                        luminosityBlend2.setBitmap(NewMexico.adjustOpacity(b, 255 * Integer.parseInt(this.currentBean.getOpacity()) / 100));
                        NewMexico.filterGroup.addFilter(luminosityBlend2);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception ex) {
            }
            try {
                // The match is exact, so a preset must spell it "Soft light" with a lower-case l.
                // The same applies to "Linear Burn", "Hard Light" and "Color Dodge", which must
                // keep their spaces.
                if (this.currentBean.getEffect().equals("Soft light")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayList.get(this.position).getImage());
                    GPUImageSoftLightBlendFilter softblend = new GPUImageSoftLightBlendFilter();
                    try {
                        softblend.setBitmap(NewMexico.adjustOpacity(b, 255 * Integer.parseInt(this.currentBean.getOpacity()) / 100));
                        NewMexico.filterGroup.addFilter(softblend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception ex) {
            }
            try {
                if (this.currentBean.getEffect().equals("Subtract")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayList.get(this.position).getImage());
                    GPUImageSubtractBlendFilter subtractBlend = new GPUImageSubtractBlendFilter();
                    try {
                        subtractBlend.setBitmap(NewMexico.adjustOpacity(b, 255 * Integer.parseInt(this.currentBean.getOpacity()) / 100));
                        NewMexico.filterGroup.addFilter(subtractBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception ex) {
            }
            // flag is set before parseInt runs, so a block whose bitmap step failed still counts.
            // The group is then set on the view even if it ended up empty.
            if (flag) {
                try {
                    // setFilter swaps out whatever the view had, including a tone curve chosen
                    // from curveList. A failure here is only logged.
                    NewMexico.GPUImageViewCroppedImage.setFilter(NewMexico.filterGroup);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Reached on every path that gets past the line that reads currentBean, so the dialog
            // opened by doMasking closes one second after this.
            NewMexico.dismissProgress();
        }
    }

    /**
     * Same flow as finalGPUAssignAsyncTask, but for lens presets. It can stack up to three layers,
     * in this order: a screen-blended lens image, a grayscale pass, and one effect blend.
     */
    public static class finalGPUAssignAsyncTaskLens extends AsyncTask<Void, Void, Void> {
        Jacksonville lenceBeans;
        int position = 0;

        public finalGPUAssignAsyncTaskLens(int index) {
            this.position = index;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            NewMexico.filterGroup = new GPUImageFilterGroup();
            // The same position indexes arrayListLenseFlare, Mesa.arrayListLance and
            // Mesa.arrayListgrad.
            this.lenceBeans = NewMexico.arrayListLenseFlare.get(this.position);
            boolean flag = false;
            try {
                // Any LensEffect other than "Normal", in any letter case, adds the lens layer, and
                // the blend mode here is screen whatever that text says. Unlike the blocks below,
                // a failure in this block is logged, and flag is already true by then.
                if (!this.lenceBeans.getLensEffect().equalsIgnoreCase("Normal")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayListLance.get(this.position).getImage());
                    GPUImageScreenBlendFilter gpuImageScreenBlendFilter1 = new GPUImageScreenBlendFilter();
                    // Same arithmetic as the gradient task: a LensOpacity of "40" gives 10200/100
                    // = 102.
                    gpuImageScreenBlendFilter1.setBitmap(NewMexico.adjustOpacity(b, (255 * Integer.parseInt(this.lenceBeans.getLensOpacity())) / 100));
                    NewMexico.filterGroup.addFilter(gpuImageScreenBlendFilter1);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                // Grayscale is added after the lens layer, so the saturation pass turns the
                // lens-blended image gray as well. In the gradient task, grayscale comes first.
                if (this.lenceBeans.getGrayScale().equals("ON")) {
                    flag = true;
                    GPUImageSaturationFilter gpuImageSaturationFilter = new GPUImageSaturationFilter(0.0f);
                    NewMexico.filterGroup.addFilter(gpuImageSaturationFilter);
                }
            } catch (Exception ex) {
            }
            try {
                // Only this task's effect list includes "Screen". The effect overlay comes from
                // Mesa.arrayListgrad, not from the lens list.
                if (this.lenceBeans.getEffect().equals("Screen")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayListgrad.get(this.position).getImage());
                    GPUImageScreenBlendFilter gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
                    try {
                        gpuImageScreenBlendFilter.setBitmap(NewMexico.adjustOpacity(b, (255 * Integer.parseInt(this.lenceBeans.getOpacity())) / 100));
                        NewMexico.filterGroup.addFilter(gpuImageScreenBlendFilter);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (this.lenceBeans.getEffect().equals("Difference")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayListgrad.get(this.position).getImage());
                    GPUImageDifferenceBlendFilter differenceBlend = new GPUImageDifferenceBlendFilter();
                    try {
                        differenceBlend.setBitmap(NewMexico.adjustOpacity(b, (255 * Integer.parseInt(this.lenceBeans.getOpacity())) / 100));
                        NewMexico.filterGroup.addFilter(differenceBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (this.lenceBeans.getEffect().equals("ColorBurn")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayListgrad.get(this.position).getImage());
                    GPUImageColorBurnBlendFilter colorBurn = new GPUImageColorBurnBlendFilter();
                    try {
                        colorBurn.setBitmap(NewMexico.adjustOpacity(b, (255 * Integer.parseInt(this.lenceBeans.getOpacity())) / 100));
                        NewMexico.filterGroup.addFilter(colorBurn);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (this.lenceBeans.getEffect().equals("Color Dodge")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayListgrad.get(this.position).getImage());
                    GPUImageColorDodgeBlendFilter colorDodge = new GPUImageColorDodgeBlendFilter();
                    try {
                        colorDodge.setBitmap(NewMexico.adjustOpacity(b, (255 * Integer.parseInt(this.lenceBeans.getOpacity())) / 100));
                        NewMexico.filterGroup.addFilter(colorDodge);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (this.lenceBeans.getEffect().equals("Darken")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayListgrad.get(this.position).getImage());
                    GPUImageDarkenBlendFilter darkBlend = new GPUImageDarkenBlendFilter();
                    try {
                        darkBlend.setBitmap(NewMexico.adjustOpacity(b, (255 * Integer.parseInt(this.lenceBeans.getOpacity())) / 100));
                        NewMexico.filterGroup.addFilter(darkBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (this.lenceBeans.getEffect().equals("Dissolve")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayListgrad.get(this.position).getImage());
                    GPUImageDissolveBlendFilter dissolve = new GPUImageDissolveBlendFilter();
                    try {
                        dissolve.setBitmap(NewMexico.adjustOpacity(b, (255 * Integer.parseInt(this.lenceBeans.getOpacity())) / 100));
                        NewMexico.filterGroup.addFilter(dissolve);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (this.lenceBeans.getEffect().equals("Exclusion")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayListgrad.get(this.position).getImage());
                    GPUImageExclusionBlendFilter exclusionBlend = new GPUImageExclusionBlendFilter();
                    try {
                        exclusionBlend.setBitmap(NewMexico.adjustOpacity(b, (255 * Integer.parseInt(this.lenceBeans.getOpacity())) / 100));
                        NewMexico.filterGroup.addFilter(exclusionBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (this.lenceBeans.getEffect().equals("Hard Light")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayListgrad.get(this.position).getImage());
                    GPUImageHardLightBlendFilter hardLightBlend = new GPUImageHardLightBlendFilter();
                    try {
                        hardLightBlend.setBitmap(NewMexico.adjustOpacity(b, (255 * Integer.parseInt(this.lenceBeans.getOpacity())) / 100));
                        NewMexico.filterGroup.addFilter(hardLightBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (this.lenceBeans.getEffect().equals("Lighten")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayListgrad.get(this.position).getImage());
                    GPUImageLightenBlendFilter lightenBlend = new GPUImageLightenBlendFilter();
                    try {
                        lightenBlend.setBitmap(NewMexico.adjustOpacity(b, (255 * Integer.parseInt(this.lenceBeans.getOpacity())) / 100));
                        NewMexico.filterGroup.addFilter(lightenBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (this.lenceBeans.getEffect().equals("Add")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayListgrad.get(this.position).getImage());
                    GPUImageAddBlendFilter addBlend = new GPUImageAddBlendFilter();
                    try {
                        addBlend.setBitmap(NewMexico.adjustOpacity(b, (255 * Integer.parseInt(this.lenceBeans.getOpacity())) / 100));
                        NewMexico.filterGroup.addFilter(addBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (this.lenceBeans.getEffect().equals("Divide")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayListgrad.get(this.position).getImage());
                    GPUImageDivideBlendFilter divideBlend = new GPUImageDivideBlendFilter();
                    try {
                        divideBlend.setBitmap(NewMexico.adjustOpacity(b, (255 * Integer.parseInt(this.lenceBeans.getOpacity())) / 100));
                        NewMexico.filterGroup.addFilter(divideBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (this.lenceBeans.getEffect().equals("Multiply")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayListgrad.get(this.position).getImage());
                    GPUImageMultiplyBlendFilter multiplyBlend = new GPUImageMultiplyBlendFilter();
                    try {
                        multiplyBlend.setBitmap(NewMexico.adjustOpacity(b, (255 * Integer.parseInt(this.lenceBeans.getOpacity())) / 100));
                        NewMexico.filterGroup.addFilter(multiplyBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (this.lenceBeans.getEffect().equals("Overlay")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayListgrad.get(this.position).getImage());
                    GPUImageOverlayBlendFilter overlayBlend = new GPUImageOverlayBlendFilter();
                    try {
                        overlayBlend.setBitmap(NewMexico.adjustOpacity(b, (255 * Integer.parseInt(this.lenceBeans.getOpacity())) / 100));
                        NewMexico.filterGroup.addFilter(overlayBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (this.lenceBeans.getEffect().equals("Color")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayListgrad.get(this.position).getImage());
                    GPUImageColorBlendFilter colorFilterBlend = new GPUImageColorBlendFilter();
                    try {
                        colorFilterBlend.setBitmap(NewMexico.adjustOpacity(b, (255 * Integer.parseInt(this.lenceBeans.getOpacity())) / 100));
                        NewMexico.filterGroup.addFilter(colorFilterBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (this.lenceBeans.getEffect().equals("Hue")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayListgrad.get(this.position).getImage());
                    GPUImageHueBlendFilter hueblend = new GPUImageHueBlendFilter();
                    try {
                        hueblend.setBitmap(NewMexico.adjustOpacity(b, (255 * Integer.parseInt(this.lenceBeans.getOpacity())) / 100));
                        NewMexico.filterGroup.addFilter(hueblend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (this.lenceBeans.getEffect().equals("Saturation")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayListgrad.get(this.position).getImage());
                    GPUImageSaturationBlendFilter saturationBlend = new GPUImageSaturationBlendFilter();
                    try {
                        saturationBlend.setBitmap(NewMexico.adjustOpacity(b, (255 * Integer.parseInt(this.lenceBeans.getOpacity())) / 100));
                        NewMexico.filterGroup.addFilter(saturationBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (this.lenceBeans.getEffect().equals("Luminosity")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayListgrad.get(this.position).getImage());
                    GPUImageLuminosityBlendFilter luminosityBlend = new GPUImageLuminosityBlendFilter();
                    try {
                        luminosityBlend.setBitmap(NewMexico.adjustOpacity(b, (255 * Integer.parseInt(this.lenceBeans.getOpacity())) / 100));
                        NewMexico.filterGroup.addFilter(luminosityBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (this.lenceBeans.getEffect().equals("Linear Burn")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayListgrad.get(this.position).getImage());
                    GPUImageLinearBurnBlendFilter luminosityBlend2 = new GPUImageLinearBurnBlendFilter();
                    try {
                        luminosityBlend2.setBitmap(NewMexico.adjustOpacity(b, (255 * Integer.parseInt(this.lenceBeans.getOpacity())) / 100));
                        NewMexico.filterGroup.addFilter(luminosityBlend2);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (this.lenceBeans.getEffect().equals("Soft light")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayListgrad.get(this.position).getImage());
                    GPUImageSoftLightBlendFilter softblend = new GPUImageSoftLightBlendFilter();
                    try {
                        softblend.setBitmap(NewMexico.adjustOpacity(b, (255 * Integer.parseInt(this.lenceBeans.getOpacity())) / 100));
                        NewMexico.filterGroup.addFilter(softblend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (this.lenceBeans.getEffect().equals("Subtract")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(NewMexico.mContext.getResources(), Mesa.arrayListgrad.get(this.position).getImage());
                    GPUImageSubtractBlendFilter subtractBlend = new GPUImageSubtractBlendFilter();
                    try {
                        subtractBlend.setBitmap(NewMexico.adjustOpacity(b, (255 * Integer.parseInt(this.lenceBeans.getOpacity())) / 100));
                        NewMexico.filterGroup.addFilter(subtractBlend);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            // As in the gradient task, the view keeps its old filter when no layer was added.
            if (flag) {
                try {
                    NewMexico.GPUImageViewCroppedImage.setFilter(NewMexico.filterGroup);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            NewMexico.dismissProgress();
        }
    }

    /**
     * Adds a screen blend using blendImage and a colour blend using Atlanta.BlurBitmapTemp to the
     * current filterGroup, then sets that group on the view. AllBlendFilters must have run first,
     * because both filters and the group are dereferenced here. The method appends to the group as
     * it stands, so each call adds two more entries after whatever a preset task left in it.
     */
    public static void ApplyFilter() {
        if (blendImage == null) {
            // The first entry of Mesa.getIes is the fallback drawable when no overlay has been
            // stored in blendImage.
            blendImage = BitmapFactory.decodeResource(mContext.getResources(), Mesa.getIes[0]);
        }
        // Likewise, the first entry of Mesa.getColor fills Atlanta.BlurBitmapTemp when it is null.
        if (Atlanta.BlurBitmapTemp == null) {
            Atlanta.BlurBitmapTemp = BitmapFactory.decodeResource(mContext.getResources(), Mesa.getColor[0]);
        }
        screenBlendFilter.setBitmap(blendImage);
        colorBlendFilter.setBitmap(Atlanta.BlurBitmapTemp);
        // The screen blend is added first, so the colour blend acts on its result.
        filterGroup.addFilter(screenBlendFilter);
        filterGroup.addFilter(colorBlendFilter);
        GPUImageViewCroppedImage.setFilter(filterGroup);
    }

    /**
     * Handles the back action. With a panel open (Counter 1 to 3), it resets Counter to 0, slides
     * that panel out and brings its menu back. With no panel open, it asks before leaving. Any
     * other Counter value only resets the icon.
     */
    public static void ManageBackPress() {
        imgButtonImage.setImageResource(R.drawable.ic_next);
        switch (Counter) {
            case 0:
                // Exit prompt. The host activity must be a Nevada, which fills the dialog's ad
                // slot, and the "no" button only closes the dialog.
                final Dialog dialog = new Dialog(mContext);
                dialog.setContentView(R.layout.popup_exit);
                Button dialogButtonCancel = (Button) dialog.findViewById(R.id.noexit);
                Button dialogButtonOk = (Button) dialog.findViewById(R.id.yesexit);
                RelativeLayout nativeAdsLayout_exit = (RelativeLayout) dialog.findViewById(R.id.nativeAdsLayout_exit);
                ((Nevada) mContext).displayNative(mContext, nativeAdsLayout_exit, true, new LocalBaseActivity.OnAdsListner() {
                    @Override
                    public void onAdsLoaded() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 1000L);
                    }

                    @Override
                    public void onAdsDismissed() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 1000L);
                    }

                    @Override
                    public void onAdsFailedToLoad(int errorcode) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 1000L);
                    }
                });
                dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialogButtonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nevada.activity is finished and Houston is started from mContext with
                        // the right_in and left_out transition. The dialog is dismissed last.
                        Nevada.activity.finish();
                        mContext.startActivity(new Intent(mContext, Houston.class));
                        Nevada.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                return;
            case 1:
                // Counter is cleared before the animation starts, so a second back press during
                // the slide goes straight to the exit prompt.
                Counter = 0;
                flyOut(curveList, LL_Main_Menu);
                return;
            case 2:
                Counter = 0;
                flyOut(recycler_view, LL_Main_Menu);
                return;
            case 3:
                Counter = 0;
                // Panel 3 returns to MainMenu rather than LL_Main_Menu, matching the pair that
                // onClick opened.
                flyOut(LL_IES, MainMenu);
                return;
            default:
                return;
        }
    }

    /**
     * Plays the slide-down animation on viewFlyOut. Only when it ends is that view hidden and
     * viewFlyIn slid up and shown, so the two panels never animate at the same time.
     */
    public static void flyOut(final View viewFlyOut, final View viewFlyIn) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        viewFlyOut.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The finished animation drops its own listener, so a newer one in the static
                // field, such as flyIn's, keeps its own.
                animation.setAnimationListener(null);
                viewFlyOut.clearAnimation();
                // GONE rather than INVISIBLE, so the outgoing panel gives up its layout space to
                // the incoming one.
                viewFlyOut.setVisibility(View.GONE);
                flyIn(viewFlyIn);
                // viewFlyIn may be GONE until this point. It becomes visible in the same callback
                // that starts its animation.
                viewFlyIn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Slides view up with holder_bottom_fast and clears the animation when it ends. The caller
     * sets visibility.
     */
    private static void flyIn(final View view) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                view.clearAnimation();
            }
        });
    }

    public static void displayAds() {
    }

    /**
     * Returns a uniform integer in [min, max], both ends included, because nextInt(max - min + 1)
     * gives 0 to max - min. For 1000000 and 5000000 that is nextInt(4000001) + 1000000. max - min
     * + 1 must be positive, or nextInt throws.
     */
    private int generateRandomName(int min, int max) {
        Random random = new Random();
        return random.nextInt((max - min) + 1) + min;
    }

    /**
     * Creates a new dialog on every call and stores it in progress. Back presses and outside taps
     * cannot cancel it, so only dismissProgress or saveImageToSD close it. A second call before
     * dismissal replaces the reference, and later dismissals only reach the newer dialog.
     */
    public static void showProgress() {
        progress = new ProgressDialog(mContext);
        progress.setMessage("Please Wait ...");
        progress.setIndeterminate(false);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.show();
    }

    /**
     * Closes progress one second after the call, not at once. new Handler() binds to the calling
     * thread's looper, so this must be called on a thread that has one, as onPostExecute does.
     * Whichever dialog the field holds when the delay ends is the one dismissed.
     */
    public static void dismissProgress() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Any exception from dismiss is ignored.
                        NewMexico.progress.dismiss();
                    } catch (Exception e) {
                    }
                }
            }, 1000L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Scales the bitmap's alpha channel to the given opacity (0-255).
    public static Bitmap adjustOpacity(Bitmap bitmap, int opacity) {
        Bitmap mutableBitmap = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);
        // Only the low 8 bits of opacity are used. 153 becomes 0x99000000, and DST_IN scales each
        // pixel by 153/255, while 256 would wrap to 0 and make the bitmap fully transparent.
        // Copying an immutable input first is required because a Canvas cannot draw into an
        // immutable bitmap.
        canvas.drawColor((opacity & 0xFF) << 24, PorterDuff.Mode.DST_IN);
        return mutableBitmap;
    }

    /**
     * Shows the progress dialog, then after one second runs finalGPUAssignAsyncTask for PipId;
     * that task's onPostExecute dismisses the dialog. The Handler and execute both need the main
     * thread. The declared IOException is never raised by this body, but callers must still handle
     * it.
     */
    public static void doMasking(int PipId) throws IOException {
        try {
            showProgress();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        new finalGPUAssignAsyncTask(PipId).execute(new Void[0]);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, 1000L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as doMasking, but runs the lens task for a position in arrayListLenseFlare.
     */
    public static void doMaskingLens(int PipId) throws IOException {
        try {
            showProgress();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        new finalGPUAssignAsyncTaskLens(PipId).execute(new Void[0]);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, 1000L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wires the screen in a fixed order: FindControls sets mContext, the lists and most views,
     * HeaderControls sets up the header, and then Atlanta.bitmap is loaded into the view. Any
     * exception is logged, and the view is still returned with whatever was wired by then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.gradient_fragment_main, container, false);
        try {
            FindControls(rootView);
            HeaderControls(rootView);
            // A null Atlanta.bitmap makes createBitmap throw into the catch below.
            GPUImageViewCroppedImage.setImage(Bitmap.createBitmap(Atlanta.bitmap));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rootView;
    }

    /**
     * Hides the add button, shows imgButtonImage and LL_Done, and routes taps on imgButtonImage to
     * onClick, where Counter decides between closing a panel and saving.
     */
    private void HeaderControls(View view) {
        ImageView imgButtonAdd = (ImageView) view.findViewById(R.id.imgButtonAdd);
        imgButtonAdd.setVisibility(View.GONE);
        imgButtonImage = (ImageView) view.findViewById(R.id.imgButtonImage);
        imgButtonImage.setVisibility(View.VISIBLE);
        imgReset = (ImageView) view.findViewById(R.id.imgReset);
        LinearLayout LL_Done = (LinearLayout) view.findViewById(R.id.LL_Done);
        LL_Done.setVisibility(View.VISIBLE);
        imgButtonImage.setOnClickListener(this);
    }

    /**
     * Order matters here. mContext is set before anything that uses it, and both preset lists are
     * created before the parsers call size() and add on them. Any exception skips the rest of the
     * setup, including ButtomMenuControls.
     */
    private void FindControls(View view) {
        try {
            mContext = getActivity();
            appPrefs = new Missouri(getActivity());
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            DisplayWidth = display.getWidth();
            DisplayHeight = display.getHeight();
            imgEdit = (ImageView) view.findViewById(R.id.imgEdit);
            imgEdit.setOnClickListener(this);
            RL_GPU = (RelativeLayout) view.findViewById(R.id.RL_GPU);
            RL_GPU.setDrawingCacheEnabled(true);
            RL_GPU.buildDrawingCache();
            adViewContainer = (RelativeLayout) view.findViewById(R.id.adViewContainer);
            ((Nevada) getActivity()).displayBanner(getActivity(), adViewContainer);
            arrayList = new ArrayList<Indiana>();
            arrayListLenseFlare = new ArrayList<Jacksonville>();
            GPUImageViewCroppedImage = (GPUImageView) view.findViewById(R.id.GPUImageViewCroppedImage);
            FL_ImageFinal = (RelativeLayout) view.findViewById(R.id.FL_ImageFinal);
            // Makes the preview square at the screen width. On a 1080 x 2160 screen, RL_GPU
            // becomes 1080 x 1080, and mergeAndSave later sizes its bitmap from this.
            RelativeLayout.LayoutParams layoutParamsCropedImage = new RelativeLayout.LayoutParams(DisplayWidth, DisplayWidth);
            RL_GPU.setLayoutParams(layoutParamsCropedImage);
            RL_GPU.setDrawingCacheEnabled(true);
            RL_GPU.buildDrawingCache();
            // Parsing runs here, before the menu is wired, so arrayList and arrayListLenseFlare
            // are already filled when binddata later hands them to the adapters.
            startDecodingLatestCurveData();
            loadJSONFromAssetLenseFlare();
            startDecodingLatestLenseFareData();
            recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
            ButtomMenuControls(view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Finds the menu views, then in this order: loads the curve list (which needs curveList and
     * filters), creates the blend filters and the filterGroup that the static helpers rely on, and
     * fills the lists for the IES and colour panels.
     */
    private void ButtomMenuControls(View view) {
        try {
            LL_Main_Menu = (LinearLayout) view.findViewById(R.id.LL_Main_Menu);
            LL_Curve = (LinearLayout) view.findViewById(R.id.LL_Curve);
            LL_Gradient = (LinearLayout) view.findViewById(R.id.LL_Gradient);
            LL_Ies = (LinearLayout) view.findViewById(R.id.LL_Ies);
            LL_Light = (LinearLayout) view.findViewById(R.id.LL_Light);
            MainMenu = (LinearLayout) view.findViewById(R.id.MainMenu);
            TextView txtHeaderName = (TextView) view.findViewById(R.id.txtHeaderName);
            txtHeaderName.setText("Photo Effect");
            LL_IES = (LinearLayout) view.findViewById(R.id.LL_IES);
            curveList = (HListView) view.findViewById(R.id.curve_List);
            LL_Curve.setOnClickListener(this);
            LL_Gradient.setOnClickListener(this);
            LL_Ies.setOnClickListener(this);
            LL_Light.setOnClickListener(this);
            // FortWorth.getInst() supplies the tone-curve list, which must be set before
            // CurveImage builds the adapter from it.
            filters = FortWorth.getInst().getLocalFilters();
            CurveImage();
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            recyclerView2 = (RecyclerView) view.findViewById(R.id.recyclerView2);
            AllBlendFilters();
            BindData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Puts a horizontal adapter on the shared recycler_view: "Gradient" gets Kentucky over
     * arrayList, and "Lences" gets Milwaukee over arrayListLenseFlare. Any other text leaves the
     * current adapter in place, and a null argument throws, because a switch on a String calls
     * hashCode.
     */
    public void binddata(String selected) {
        switch (selected) {
            case "Gradient": {
                Kentucky kentucky = new Kentucky(arrayList, getActivity());
                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                recycler_view.setLayoutManager(manager);
                recycler_view.setAdapter(kentucky);
                break;
            }
            case "Lences": {
                Milwaukee milwaukee = new Milwaukee(arrayListLenseFlare, getActivity());
                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                recycler_view.setLayoutManager(manager);
                recycler_view.setAdapter(milwaukee);
                break;
            }
        }
    }

    /**
     * Creates the one tone-curve filter that is reused for every curve pick, and uses
     * Atlanta.bitmap as the adapter's preview image.
     */
    public void CurveImage() {
        curveFilter = new GPUImageToneCurveFilter();
        smallImageBackgroud = Atlanta.bitmap;
        initCurveFilterToolBar();
    }

    /**
     * Binds the curve adapter. A tap on the item already selected does nothing. Any other tap
     * loads that curve file into curveFilter and sets it as the view's only filter, dropping any
     * preset group.
     */
    private void initCurveFilterToolBar() {

        final Charlotte adapter = new Charlotte(getActivity(), filters, smallImageBackgroud);
        curveList.setAdapter(adapter);
        curveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter.getSelectFilter()!= position )
                {
                    adapter.setSelectFilter(position);
                    PrevCurvePosition=position;
                    // The raw resource is opened fresh on every pick, and position must be valid
                    // in filters.
                    curveFilter.setFromCurveFileInputStream(getResources().openRawResource(filters.get(position).getFilterfileRaw()));
                    GPUImageViewCroppedImage.setFilter(curveFilter);
                    displayAds();
                    // AddCounter grows only when the curve changes, and because it is static it
                    // counts picks across fragment instances.
                    AddCounter++;
                }
            }
        });
    }

    /**
     * Reads def.json whole as UTF-8. The result holds as many bytes as available() reported and a
     * single read() filled. On IOException it returns null, which makes the JSONObject constructor
     * in startDecodingLatestCurveData throw into its outer catch.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("def.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Rebuilds arrayList from the "Masks" array in def.json, clearing it first so a second call
     * does not double the list. Each key is read in its own try, so a missing "Opacity" is logged
     * and that field is left unset while the entry is still added. An element that is not an
     * object ends the method early: if element 3 fails, entries 0 to 2 stay.
     */
    public void startDecodingLatestCurveData() {
        try {
            if (arrayList.size() > 0) {
                arrayList.clear();
            }
            // The asset must be an object holding a "Masks" array. Otherwise the outer catch runs
            // and arrayList stays empty, since it was already cleared above.
            JSONArray jsonArray = new JSONObject(loadJSONFromAsset()).getJSONArray("Masks");
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    jsonObject = jsonArray.getJSONObject(i);
                    Indiana indsTransLatiOnBeans = new Indiana();
                    try {
                        indsTransLatiOnBeans.setMaskName(jsonObject.getString("MaskName"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        indsTransLatiOnBeans.setGrayScale(jsonObject.getString("GrayScale"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        indsTransLatiOnBeans.setEffect(jsonObject.getString("Effect"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        indsTransLatiOnBeans.setOpacity(jsonObject.getString("Opacity"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    arrayList.add(indsTransLatiOnBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            Log.e("Size : ", "" + arrayList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reading as loadJSONFromAsset, but for def1.json.
     */
    public String loadJSONFromAssetLenseFlare() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("def1.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Same parse as startDecodingLatestCurveData, but for arrayListLenseFlare. It also reads the
     * Lens, LensEffect and LensOpacity keys that the lens task uses.
     */
    public void startDecodingLatestLenseFareData() {
        try {
            if (arrayListLenseFlare.size() > 0) {
                arrayListLenseFlare.clear();
            }
            JSONArray jsonArray = new JSONObject(loadJSONFromAssetLenseFlare()).getJSONArray("Masks");
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    jsonObject = jsonArray.getJSONObject(i);
                    Jacksonville indsTransLatiOnBeans = new Jacksonville();
                    try {
                        indsTransLatiOnBeans.setMaskName(jsonObject.getString("MaskName"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        indsTransLatiOnBeans.setGrayScale(jsonObject.getString("GrayScale"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        indsTransLatiOnBeans.setEffect(jsonObject.getString("Effect"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        indsTransLatiOnBeans.setOpacity(jsonObject.getString("Opacity"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        indsTransLatiOnBeans.setLens(jsonObject.getString("Lens"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        indsTransLatiOnBeans.setLensEffect(jsonObject.getString("LensEffect"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        indsTransLatiOnBeans.setLensOpacity(jsonObject.getString("LensOpacity"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    arrayListLenseFlare.add(indsTransLatiOnBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            Log.e("Size : ", "" + arrayListLenseFlare.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the screen and colour blend filters and a first, empty filterGroup. ApplyFilter
     * dereferences all three, so it must not run before this.
     */
    public void AllBlendFilters() {
        colorBlendFilter = new GPUImageColorBlendFilter();
        screenBlendFilter = new GPUImageScreenBlendFilter();
        filterGroup = new GPUImageFilterGroup();
    }

    /**
     * Fills the four lists from Mesa's resource arrays. Lists that already exist are cleared
     * rather than replaced, so a rebuilt fragment does not append a second copy.
     */
    public void BindData() {
        if (arrayListies == null) {
            arrayListies = new ArrayList<>();
        } else {
            arrayListies.clear();
        }
        if (arrayListcolor == null) {
            arrayListcolor = new ArrayList<>();
        } else {
            arrayListcolor.clear();
        }
        if (arrayListprev == null) {
            arrayListprev = new ArrayList<>();
        } else {
            arrayListprev.clear();
        }
        if (arrayListprev1 == null) {
            arrayListprev1 = new ArrayList<>();
        } else {
            arrayListprev1.clear();
        }
        // Each id in the int array becomes one SanJose, in array order, so list position i holds
        // id i.
        for (int i : Mesa.getIes) {
            arrayListies.add(new SanJose(i));
        }
        for (int i : Mesa.getColor) {
            arrayListcolor.add(new SanJose(i));
        }
        for (int i : Mesa.getIesPrev) {
            arrayListprev.add(new SanJose(i));
        }
        for (int i : Mesa.getColorPrev) {
            arrayListprev1.add(new SanJose(i));
        }
        // The adapters are attached 500 ms later on the main looper. recyclerView gets Wisconsin
        // over arrayListprev, and recyclerView2 gets Albuquerque over arrayListprev1.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                recyclerView2.setLayoutManager(linearLayoutManager);
                linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(linearLayoutManager1);
                Albuquerque albuquerque = new Albuquerque(arrayListprev1, getActivity());
                recyclerView2.setAdapter(albuquerque);
                Wisconsin wisconsin = new Wisconsin(arrayListprev, getActivity());
                recyclerView.setAdapter(wisconsin);
            }
        }, 500);
    }

    /**
     * Every click first shows ic_true. The two preset items share recycler_view under Counter 2
     * and differ only in the adapter that binddata sets and in Value. The IES item swaps MainMenu,
     * while the other menu items swap LL_Main_Menu.
     */
    @Override
    public void onClick(View v) {
        imgButtonImage.setImageResource(R.drawable.ic_true);
        switch (v.getId()) {
            case R.id.LL_Curve:
                Counter = 1;
                flyOut(LL_Main_Menu, curveList);
                break;
            case R.id.LL_Gradient:
                Value = "Gradient";
                Counter = 2;
                binddata("Gradient");
                flyOut(LL_Main_Menu, recycler_view);
                break;
            case R.id.LL_Ies:
                Counter = 3;
                flyOut(MainMenu, LL_IES);
                break;
            case R.id.LL_Light:
                Value = "Lences";
                binddata("Lences");
                Counter = 2;
                flyOut(LL_Main_Menu, recycler_view);
                break;
            // The header button restores ic_next. With a panel open it closes just that one: each
            // branch sets Counter to 0, so the later checks fail. With Counter at 0 it saves
            // instead.
            case R.id.imgButtonImage:
                imgButtonImage.setImageResource(R.drawable.ic_next);
                if (Counter != 0) {
                    if (Counter == 1) {
                        flyOut(curveList, LL_Main_Menu);
                        Counter = 0;
                    }
                    if (Counter == 2) {
                        flyOut(recycler_view, LL_Main_Menu);
                        Counter = 0;
                    }
                    if (Counter == 3) {
                        flyOut(LL_IES, MainMenu);
                        Counter = 0;
                        return;
                    }
                    return;
                }
                // A new SaveImage starts on every tap while no panel is open.
                new SaveImage().execute();
                return;
        }
    }

    /**
     * Saves the edited image. The dialog is shown and pathintent is cleared on the main thread,
     * mergeAndSave runs off it, and the outcome is handled back on the main thread.
     */
    private class SaveImage extends AsyncTask<Object, Integer, String> {
        private SaveImage() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
            // Cleared so that a path left over from an earlier save cannot count as success for
            // this one.
            pathintent = null;
        }

        @Override
        protected String doInBackground(Object... Params) {
            try {
                // Any exception during capture or writing is logged, and pathintent stays null.
                mergeAndSave();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
             super.onPostExecute(result);
            dismissProgress();
            // saveImageToSD sets pathintent only once the file is written; else the editor stays.
            if (pathintent == null) {
                Toast.makeText(getActivity(), "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            ((Nevada) getActivity()).showRatingDialog(false, new LocalBaseActivity.OnRateListner() {
                @Override
                public void onReminderLater() {
                    // Runs only when the rating dialog calls onReminderLater. The new LosAngeles
                    // screen receives the saved path as the "FinalURI" text extra, and
                    // Nevada.activity is finished.
                    Intent intent = new Intent(getActivity(), LosAngeles.class);
                    intent.putExtra("FinalURI",""+pathintent);
                    startActivity(intent);
                    Nevada.activity.finish();
                }
            });
        }
    }

    /**
     * Path of the last successful save. saveImageToSD writes it on the background thread, and
     * onPostExecute reads it.
     */
    String pathintent;

    /**
     * Captures what the GPUImageView renders with its current filter into Atlanta.FinalBitmap,
     * then writes it as photox_<number>.jpg, for example photox_2345678.jpg. RL_GPU must be laid
     * out first, because a zero width or height makes the first line throw into doInBackground's
     * catch. An interrupted capture is logged and nothing is saved.
     */
    public void mergeAndSave() {
        Bitmap bitmap = Bitmap.createBitmap(RL_GPU.getWidth(), RL_GPU.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        try {
            // capture is the only call here whose InterruptedException this method catches.
            Atlanta.FinalBitmap = GPUImageViewCroppedImage.capture();
            saveImageToSD(Atlanta.FinalBitmap, "photox_" + generateRandomName(1000000, 5000000) + ".jpg", Bitmap.CompressFormat.JPEG);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.i("TAG", "Image Created");
    }

    /**
     * For this caller, writes the bitmap as a quality-100 JPEG under <external
     * storage>/ChkPhoto/Gallery/, creating the folders when missing. It then registers the file
     * with MediaStore so galleries list it. Returns the path, or "" when the file can't be opened
     * (the null stream ends in the NullPointerException catch) or written.
     */
    public String saveImageToSD(Bitmap bitmap, String filename, Bitmap.CompressFormat format) {
        try {
            File sdcard = new File(Environment.getExternalStorageDirectory()
                    .toString());
            // The JPEG is compressed into memory before any file is touched, so the write below
            // stores it in one call.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(format, 100, bytes);
            File f = new File(sdcard + "/ChkPhoto/" + "Gallery" + "/");
            // mkdirs creates ChkPhoto and Gallery together when either is missing, and its result
            // is not checked.
            if (!f.exists())
                f.mkdirs();
            // The full path looks like <external storage>/ChkPhoto/Gallery/photox_2345678.jpg, and
            // the same string is built again for pathintent below.
            String path = sdcard.toString() + "/ChkPhoto/" + "Gallery" + "/" + filename;
            File destination = new File(path);
            try {
                // A failed create is only logged, and opening the stream below decides whether
                // saving goes on.
                destination.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileOutputStream fo = null;
            try {
                fo = new FileOutputStream(destination);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                // Writes and closes in one try. A failure here returns "" before pathintent is
                // set, so the caller shows its not-saved toast.
                fo.write(bytes.toByteArray());
                fo.close();
                Log.e("Success", "Final Image Saved - " + filename);
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
            if (progress.isShowing()) {
                progress.dismiss();
            }
            Atlanta.FinalBitmap = bitmap;
            // Set only after the bytes have been written and the stream closed, which is the
            // condition onPostExecute tests.
            pathintent = sdcard.toString() + "/ChkPhoto/" + "Gallery" + "/" + filename;
            ContentValues image = new ContentValues();
            image.put("title", filename);
            image.put("_display_name", filename);
            image.put("description", filename);
            // MediaStore stores this date in seconds, so 12345678 ms becomes 12345.
            image.put("date_added", System.currentTimeMillis() / 1000);
            image.put("datetaken", "");
            image.put("date_modified", "");
            image.put("mime_type", "image/*");
            image.put("orientation", 0);
            File parentFile = destination.getParentFile();
            String parentPath = parentFile.toString().toLowerCase();
            String name = parentFile.getName().toLowerCase();
            // bucket_id is the hash of the lowercased folder path and bucket_display_name is
            // "gallery", so every file saved here groups under the same bucket.
            image.put( "bucket_id", parentPath.hashCode() );
            image.put( "bucket_display_name", name );
            image.put( "_size", destination.length() );
            image.put( "_data", destination.getAbsolutePath() );
            // The Uri returned by insert is not kept; the caller learns the location through
            // pathintent and the return value.
            mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            return destination.getPath().toString();
        } catch (NullPointerException e) {
            Log.e("error", "SAve to disk");
        }
        return "";
    }
}
