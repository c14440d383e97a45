/*
 * Shows the shared photo in Utils.bitmap inside a GPUImageView through a screen blend filter, and
 * lets the user change the filter's second input bitmap by tapping rows in a horizontal list. The
 * Color, Smoke and Blend tools fill that list with different textures, and the Overlay tool fills
 * it with pictures that are shown in a separate ImageView over the photo. Releasing the seek bar
 * fades the current texture on a background task. Save captures the rendered view into
 * Utils.FinalBitmap and opens the next screen. Each tool click and row tap also starts an
 * interstitial ad load, and the static fields mContext, SecondView and the ad objects are shared
 * by the static animation and ad helpers.
 */
package com.galmerix.selfiephotoeditor.Carmel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galmerix.selfiephotoeditor.Apollo.Aurora;
import com.galmerix.selfiephotoeditor.Apollo.Baikal;
import com.galmerix.selfiephotoeditor.Becks.ImageBeans;
import com.galmerix.selfiephotoeditor.Dagwood.AddOptimization;
import com.galmerix.selfiephotoeditor.Dagwood.Utils;
import com.galmerix.selfiephotoeditor.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * The activity is its own click listener for the Save button and the four tool buttons; onClick
 * dispatches on the view id.
 */
public class Crescendo extends Activity  implements View.OnClickListener {
    /**
     * Google Mobile Ads interstitial used only as a fallback; displayAdMobInAd creates it when the
     * com.facebook.ads interstitial reports an error.
     */
    private static InterstitialAd interstitial;
    LinearLayout LL_Save, LL_SeekBar, LL_Color, LL_Overlay,LL_Smoke,LL_Blend;
    /**
     * Holds the animation most recently loaded by flyOut or flyIn; each listener clears its
     * listener through this field when its animation ends.
     */
    private static Animation animation;
    RecyclerView blend_List;
    private RecyclerView horizontal_recycler_view;
    GPUImageView MainGpuImageView;
    /**
     * Display width in pixels, used for both sides of the square photo area.
     */
    int Width;
    /**
     * List row that is currently scaled up; it is set to null whenever a tool panel opens, because
     * the rows are rebuilt and none is scaled yet.
     */
    View viewDown;
    /**
     * Panel currently shown at the bottom; it is static, so onDestroy and the exit dialog reset it
     * to null for the next instance.
     */
    public static View SecondView = null, ThirdView = null;
    private ArrayList<Integer> horizontalList;
    /**
     * Texture currently fed to blendFilter as its second input; a row tap replaces it, and
     * BlendOpacityImage reads it.
     */
    Bitmap blend;
    SeekBar seekBar;
    GPUImageScreenBlendFilter screenblendFilter;
    ImageView imgTemp, imageview;
    private static com.facebook.ads.InterstitialAd interstitialAd;
    RelativeLayout RL_Main;
    /**
     * Set in onCreate so that the static animation and ad helpers have a context.
     */
    private static Context mContext;
    /**
     * Counts tool clicks and row taps, starting at 1.
     */
    public static int AddCounter = 1;
    ProgressDialog dia;
    private HorizontalAdapter horizontalAdapter;

    /**
     * Thumbnails for the Color list; entry i is shown for texture i of BindRecyclerView, and both
     * hold 18 entries.
     */
    int[] img = {R.drawable.ic_start, R.drawable.cp1,R.drawable.cp2,R.drawable.cp3,R.drawable.cp4,R.drawable.cp5,R.drawable.cp6,R.drawable.cp7,R.drawable.cp8,R.drawable.cp9,R.drawable.cp10,R.drawable.cp11,R.drawable.cp12,
            R.drawable.cp13,R.drawable.cp14,R.drawable.cp15,R.drawable.cp16,R.drawable.cp17

    };

    /**
     * Thumbnails for the Smoke list; both this array and the list built by BindOverlay hold 16
     * entries.
     */
    int[] overlay = {R.drawable.ic_start, R.drawable.grp1,R.drawable.grp2,R.drawable.grp3,R.drawable.grp4,R.drawable.grp5,R.drawable.grp6,R.drawable.grp7,R.drawable.grp8,R.drawable.grp9,R.drawable.grp10,R.drawable.grp11,R.drawable.grp12,
            R.drawable.grp13,R.drawable.grp14,R.drawable.grp15

    };

    /**
     * Thumbnails for the Blend list; both this array and the list built by BindBlend hold 18
     * entries.
     */
    int[] blend1 = {R.drawable.ic_start,R.drawable.prev1,R.drawable.prev2,R.drawable.prev3,R.drawable.prev4,R.drawable.prev5,R.drawable.prev6,R.drawable.prev7,R.drawable.prev8,R.drawable.prev9,R.drawable.prev10,R.drawable.prev11,R.drawable.prev12,R.drawable.prev13,
            R.drawable.prev14,R.drawable.prev15,R.drawable.prev16,R.drawable.prev17
    };



    /**
     * Overlay pictures, 30 entries with a transparent one first; each is both the row thumbnail
     * and the picture shown over the photo.
     */
    int[] over = {R.drawable.ic_full_transperent, R.drawable.over1, R.drawable.over2, R.drawable.over3,R.drawable.over4,R.drawable.over5,R.drawable.over6,R.drawable.over7,R.drawable.over8,R.drawable.over9,R.drawable.over10,
            R.drawable.over11,R.drawable.over12,R.drawable.over13,R.drawable.over14,R.drawable.over15,R.drawable.over16,R.drawable.over17,R.drawable.over18,R.drawable.over19,R.drawable.over20,R.drawable.over21,R.drawable.over22,
            R.drawable.over23,R.drawable.over24,R.drawable.over25,R.drawable.over26,R.drawable.over28,R.drawable.over29,R.drawable.over30

    };
    /**
     * Declared as the two-input base type; onPreDraw assigns a screen blend filter to it.
     */
    GPUImageTwoInputFilter blendFilter;

    /**
     * Passes the Uri as intent data; onCreate takes its image from Utils.bitmap, not from the
     * intent.
     */
    public static void startWithUri(Context context, Uri _uri) {
        Intent intent = new Intent(context, Crescendo.class);
        intent.setData(_uri);
        context.startActivity(intent);
    }
    TextView txtApplied;
    /**
     * True until the first pre-draw pass has set up the GPU view, so that setup runs once.
     */
    boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hand_blur_filter);




        // The GPU view and the square container around it; the container is sized in onPreDraw.
        MainGpuImageView = findViewById(R.id.MainGPUImageView);
        RL_Main = findViewById(R.id.RL_Main);
        LL_Save = findViewById(R.id.LL_Save);


        // The instance is built before the static load call and is not kept.
        new AddOptimization(this);
        AddOptimization.loadADAudiounce();


        LL_SeekBar = findViewById(R.id.LL_SeekBar);
        LL_Color = findViewById(R.id.LL_Color);
        LL_Overlay = findViewById(R.id.LL_Overlay);
        LL_Smoke = findViewById(R.id.LL_Smoke);
        LL_Blend = findViewById(R.id.LL_Blend);

        imageview = findViewById(R.id.imageview);

        LL_Color.setOnClickListener(this);
        LL_Smoke.setOnClickListener(this);
        LL_Blend.setOnClickListener(this);
        LL_Overlay.setOnClickListener(this);


        mContext = this;
        // Window width in pixels, read once; the pre-draw setup uses it to size the square.
        Width = getWindowManager().getDefaultDisplay().getWidth();
        LL_Save.setOnClickListener(this);

        txtApplied = findViewById(R.id.txtApplied);

        // The slider value becomes the alpha byte in adjustOpacity, so only its low 8 bits matter.
        seekBar = findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The fade is applied only on release, so a drag starts one background task rather
            // than one per step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Example: releasing at 128 fades the texture to about half its alpha, since 128
                // of 255 is about 0.5.
                new BlendOpacityImage(seekBar.getProgress()).execute();

            }


        });

        // Placeholder image that shows the photo until the GPU view is set up, and is then hidden.
        imgTemp = findViewById(R.id.imgTemp);
        imgTemp.setImageBitmap(Utils.bitmap);
        ViewTreeObserver vto = imgTemp.getViewTreeObserver();
        // The listener stays registered and runs before every draw, but the flag limits its work
        // to the first pass.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                if (flag) {
                    imgTemp.getMeasuredHeight();
                    imgTemp.getMeasuredWidth();
                    flag = false;


                    // RL_Main becomes a Width by Width square; for example, a 1080-pixel-wide
                    // display gives a 1080 by 1080 area.
                    RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(
                            Width, Width);
                    RL_Main.setLayoutParams(imageLayoutParams);
                    MainGpuImageView.setImage(Utils.bitmap);
                    // The starting texture is the same drawable as entry 1 of the Color list, so
                    // the photo opens with a blend applied.
                    blend = BitmapFactory.decodeResource(getResources(), R.drawable.c1);

                    blendFilter = new GPUImageScreenBlendFilter();
                    blendFilter.setBitmap(blend);
                    MainGpuImageView.setFilter(blendFilter);
                    // The GPU view now draws the photo, so the placeholder is removed from the
                    // layout.
                    imgTemp.setVisibility(View.GONE);

                }
                // Returning true lets the current draw go ahead.
                return true;
            }
        });


    }


    /**
     * Makes the view visible and slides it in; when the animation ends, the animation is cleared
     * and the view stays visible. It is used both for the tool panel and for the label after a row
     * tap.
     */
    private void SingleflyIn(final View view) {


        view.setVisibility(View.VISIBLE);
        final Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.holder_bottom_fast);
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

                final Handler mHandler2 = new Handler();
                mHandler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }

                }, 500);

            }
        });

    }

    /**
     * Slides the view out to the right and sets it to GONE when the animation ends.
     */
    public void SingleflyOut(final View view) {

        final Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.right_out);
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
                view.setVisibility(View.GONE);


            }
        });

    }

    /**
     * Scales up the tapped row, and setFillAfter keeps it enlarged after the animation. Example:
     * tapping row A with viewDown null leaves A enlarged and makes it viewDown; tapping row B then
     * enlarges B, passes A to ScaleDown, and ends with viewDown pointing at B.
     */
    public void ScaleUp(final View view, final View viewDown) {


        final Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.scale_up);
        animation.setFillAfter(true);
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

                // A previously enlarged row has to shrink back before the new row is recorded.
                if (viewDown != null) {

                    ScaleDown(view, viewDown);

                } else {
                    Crescendo.this.viewDown = view;
                }
            }
        });

    }

    /**
     * Plays the shrink animation on the old row, then clears that row's animation so its kept
     * scale is dropped, and records the new row as the enlarged one.
     */
    public void ScaleDown(final View view, final View viewDown) {

        final Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.scale_down);


        viewDown.startAnimation(animation);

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
                viewDown.clearAnimation();
                Crescendo.this.viewDown = view;


            }
        });

    }


    /**
     * Shows a modal loading dialog that neither the back key nor a touch outside can close.
     */
    public void showProgress() {
        dia = new ProgressDialog(this);
        dia.setMessage("Loading ...");
        dia.setIndeterminate(false);
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }



    /**
     * Slides view down and hides it, then slides viewFlyIn up once view has gone. When both are
     * the same panel, the panel drops out and comes back, which hides the list while it is
     * rebound.
     */
    public static void flyOut(final View view, final View viewFlyIn) {

        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_back_fast);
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
                view.setVisibility(View.GONE);

                // The next panel is animated first and then made visible, both in the same
                // callback.
                flyIn(viewFlyIn);
                viewFlyIn.setVisibility(View.VISIBLE);

            }
        });

    }

    /**
     * Slides the view up from the bottom and clears the animation when it ends; the caller
     * controls visibility.
     */
    private static void flyIn(final View view) {



        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_fast);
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
     * Every click, Save included, first starts an ad load and bumps the counter before the id is
     * dispatched.
     */
    @Override
    public void onClick(final View v) {
        displayAds();
        AddCounter++;
        switch (v.getId()) {
            case R.id.LL_Save:
                try {
                    // capture() waits for the GPU view to render and can throw
                    // InterruptedException; the copy is stored in Utils.FinalBitmap for the next
                    // screen.
                    Utils.FinalBitmap = Bitmap.createBitmap(MainGpuImageView.capture());

                    // This screen finishes before the next one starts, so the back key there does
                    // not come back here.
                    finish();
                    startActivity(new Intent(mContext, Carrera.class));
                    overridePendingTransition(R.anim.right_in,
                            R.anim.left_out);
                    flag = false;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;



            case R.id.LL_Color:
                try {

                    // Marks that a tool panel is open; onBackPressed resets it to 0.
                    Counter = 1;
                    final Handler mHandler4 = new Handler();
                    // The list is bound 300 ms later, while the panel is sliding, so the rows
                    // change out of sight.
                    mHandler4.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BindRecyclerView();
                        }

                    }, 300);

                    // The rows are about to be rebuilt, so there is no enlarged row to shrink.
                    viewDown = null;


                    // There are three cases: with no panel the seek bar panel flies in, with a
                    // different panel the two are swapped, and with this panel already shown it
                    // drops out and comes back.
                    if (SecondView == null) {
                        SingleflyIn(LL_SeekBar);
                        SecondView = LL_SeekBar;

                    } else {
                        if (SecondView != LL_SeekBar) {
                            flyOut(SecondView, LL_SeekBar);

                        } else {
                            SecondView = LL_SeekBar;
                            flyOut(LL_SeekBar, LL_SeekBar);

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Smoke uses HorizontalAdapter like Color, so its rows also replace the blend texture
            // of the GPU filter.
            case R.id.LL_Smoke:
                try {

                    Counter = 1;
                    final Handler mHandler4 = new Handler();
                    mHandler4.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BindOverlay();
                        }

                    }, 300);
                    viewDown = null;

                    if (SecondView == null) {
                        SingleflyIn(LL_SeekBar);
                        SecondView = LL_SeekBar;

                    } else {
                        if (SecondView != LL_SeekBar) {
                            flyOut(SecondView, LL_SeekBar);

                        } else {
                            SecondView = LL_SeekBar;
                            flyOut(LL_SeekBar, LL_SeekBar);

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Overlay rows go through OverlayAdapter and change the ImageView above the photo, not
            // the GPU filter.
            case R.id.LL_Overlay:
                try {

                    Counter = 1;
                    final Handler mHandler5 = new Handler();
                    mHandler5.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            OverlayRecyclerView();
                        }

                    }, 300);
                    viewDown = null;

                    if (SecondView == null) {
                        SingleflyIn(LL_SeekBar);
                        SecondView = LL_SeekBar;

                    } else {
                        if (SecondView != LL_SeekBar) {
                            flyOut(SecondView, LL_SeekBar);

                        } else {
                            SecondView = LL_SeekBar;
                            flyOut(LL_SeekBar, LL_SeekBar);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Blend loads its own texture set into the same HorizontalAdapter flow as Color.
            case R.id.LL_Blend:
                try {

                    Counter = 1;
                    final Handler mHandler6 = new Handler();
                    mHandler6.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BindBlend();
                        }

                    }, 300);

                    viewDown = null;

                    if (SecondView == null) {
                        SingleflyIn(LL_SeekBar);
                        SecondView = LL_SeekBar;

                    } else {
                        if (SecondView != LL_SeekBar) {
                            flyOut(SecondView, LL_SeekBar);

                        } else {
                            SecondView = LL_SeekBar;
                            flyOut(LL_SeekBar, LL_SeekBar);

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


        }
    }

    /**
     * Saves the bitmap as a JPEG named photox_N.jpg, where N is a random number from 1000000 to
     * 5000000.
     */
    public static void mergeAndSave(Activity activity, Bitmap b) {
        saveImageToSD(activity, b, "photox_" + generateRandomName(1000000, 5000000) + ".jpg", Bitmap.CompressFormat.JPEG);
        Log.i("TAG", "Image Created");
    }

    /**
     * nextInt(bound) returns 0 to bound minus 1; for limits 1000000 and 5000000 the bound is
     * 4000001, so the result runs from 1000000 to 5000000, both included.
     */
    private static int generateRandomName(int LowerLimit, int UpperLimit) {
        Random r = new Random();
        return r.nextInt(UpperLimit - LowerLimit + 1) + LowerLimit;
    }

    /**
     * Encodes the bitmap, writes it under JPhoto/Gallery in external storage, opens Aurora with
     * the saved path, adds a MediaStore row, finishes the activity and returns the file path.
     */
    public static String saveImageToSD(Activity activity, Bitmap bmp, String filename, Bitmap.CompressFormat format) {

        try {
            String path = Environment.getExternalStorageDirectory().toString();
            FileOutputStream fOut = null;
            File file = null;

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Quality 100 is the top of the 0 to 100 scale; the whole encoded image is held in
            // memory before any file is opened.
            bmp.compress(format, 100, bytes);

            File file1 = new File(path + "/JPhoto/Gallery/");
            // The result of mkdirs is not checked; if the folder is still missing, opening the
            // stream fails below and an empty path is returned.
            if (!file1.exists())
                file1.mkdirs();

            file = new File(file1, filename);
            try {
                // A failure to create the file is only logged; if the stream cannot be opened or
                // written, the save stops there and returns an empty path.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fOut = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return "";
            }
            try {
                fOut.write(bytes.toByteArray());


                Log.e("Success", "Final Image Saved - " + filename);

            } catch (IOException e) {
                e.printStackTrace();
                return "";
            } finally {
                try {
                    // The stream is closed whether or not the write failed.
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Aurora gets the bitmap through Utils.FinalBitmap and the file path through the
            // FinalURI extra.
            Utils.FinalBitmap = bmp;
            Intent intent = new Intent(activity, Aurora.class);
            intent.putExtra("FinalURI", path + "/JPhoto/Gallery/"
                    + filename);

            activity.startActivity(intent);

            ContentValues image = new ContentValues();

            String date = "04/05/2010";
            SimpleDateFormat curFormater = new SimpleDateFormat("dd/MM/yyyy");
            Date dateObj;
            // parse declares ParseException, which the outer catch handles.
            dateObj = curFormater.parse(date);
            SimpleDateFormat postFormater = new SimpleDateFormat(
                    "MMMM dd, yyyy");

            String newDateStr = postFormater.format(dateObj);


            image.put(MediaStore.Images.Media.TITLE, filename);
            image.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            image.put(MediaStore.Images.Media.DESCRIPTION, filename);
            long now = System.currentTimeMillis();
            // DATE_ADDED and DATE_MODIFIED take seconds while DATE_TAKEN takes milliseconds; for
            // example, now = 5000 stores 5, 5000 and 5.
            image.put(MediaStore.Images.Media.DATE_ADDED, now / 1000);

            image.put(MediaStore.Images.Media.DATE_TAKEN, now);
            image.put(MediaStore.Images.Media.DATE_MODIFIED, now / 1000);
            image.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            image.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            File parent = file.getParentFile();
            String path1 = parent.toString().toLowerCase();
            String name = parent.getName().toLowerCase();
            // The bucket id is the hash of the lowercased parent folder path, and the bucket name
            // is that folder's lowercased name.
            image.put(MediaStore.Images.ImageColumns.BUCKET_ID, path1.hashCode());
            image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
            // _size is read after the stream has been closed, so it counts the bytes written.
            image.put("_size", file.length());
            image.put("_data", file.getAbsolutePath());

            ContentResolver cr = activity.getContentResolver();
            cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

            // The caller activity is finished only after Aurora has been started and the row
            // inserted.
            activity.finish();
            return file.getPath();

        } catch (NullPointerException e) {
            e.printStackTrace();
            Log.e("error", "SAve to disk");
        } catch (ParseException e) {

            e.printStackTrace();
        }
        // An empty string is returned when a NullPointerException or ParseException stops the
        // save, as it is when the file cannot be opened or written above.
        return "";
    }

    /**
     * Each call builds and loads a new ad object; the ad is shown as soon as it loads.
     */
    public static void displayAds() {
        loadInterstitialAd();
    }



    // Scales the bitmap's alpha channel down to the given opacity (0-255)
    private Bitmap adjustOpacity(Bitmap bitmap, int opacity){

        Bitmap bitmap1;
        // BitmapFactory decodes immutable bitmaps unless told otherwise, so a decoded texture is
        // copied and keeps its alpha, while a mutable input is faded in place.
        if (bitmap.isMutable())
        {
            bitmap1 = bitmap;
        }
        else
        {
            bitmap1 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        Canvas canvas = new Canvas(bitmap1);
        // Only the low byte becomes the alpha and the colour bits are zero; DST_IN multiplies each
        // pixel's alpha by it. Example: 128 gives 0x80000000, so an opaque pixel ends near alpha
        // 128, while 300 keeps only 44.
        int colour = (opacity & 0xFF) << 24;
        canvas.drawColor(colour, PorterDuff.Mode.DST_IN);
        return bitmap1;

    }


    /**
     * Fades the texture on a background thread and applies the result to the GPU filter on the UI
     * thread.
     */
    private class BlendOpacityImage extends AsyncTask<Object, Integer, String> {
        int progress;
        // Read on the UI thread when the slider is released; a row tapped before the task ends
        // replaces blend, and then this faded copy is not applied.
        Bitmap source = blend, bmp;

        public BlendOpacityImage(int progress) {
            this.progress = progress;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... params) {

            try {
                // If adjustOpacity throws, bmp stays null and the exception is only printed.
                bmp = adjustOpacity(source, progress);


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Setting the filter again makes the view pick up the bitmap faded in the background.
            if (source == blend) {
                blendFilter.setBitmap(bmp);
            }
            // The filter is set again even when the texture was replaced, so the view redraws with
            // the current bitmap.
            MainGpuImageView.setFilter(blendFilter);
        }
    }


    /**
     * Builds the Color textures and replaces the adapter on the shared list view; entry i pairs
     * with thumbnail img[i].
     */
    private void BindRecyclerView() {
        horizontal_recycler_view = findViewById(R.id.horizontal_recycler_view);


        horizontalList = new ArrayList<>();
        horizontalList.add(R.drawable.ic_full_transperent);
        horizontalList.add(R.drawable.c1);
        horizontalList.add(R.drawable.c2);
        horizontalList.add(R.drawable.c3);
        horizontalList.add(R.drawable.c4);
        horizontalList.add(R.drawable.c5);
        horizontalList.add(R.drawable.c6);
        horizontalList.add(R.drawable.c7);
        horizontalList.add(R.drawable.c8);
        horizontalList.add(R.drawable.c9);
        horizontalList.add(R.drawable.c10);
        horizontalList.add(R.drawable.c11);
        horizontalList.add(R.drawable.c12);
        horizontalList.add(R.drawable.c13);
        horizontalList.add(R.drawable.c14);
        horizontalList.add(R.drawable.c15);
        horizontalList.add(R.drawable.c16);
        horizontalList.add(R.drawable.c17);



        // The adapter keeps this list, so a later rebuild of the field does not change the rows
        // already bound.
        horizontalAdapter = new HorizontalAdapter(horizontalList,img);


        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(Crescendo.this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);
        horizontal_recycler_view.setAdapter(horizontalAdapter);

    }

    /**
     * Wraps each overlay drawable in an ImageBeans and puts an OverlayAdapter on the shared list
     * view.
     */
    private void OverlayRecyclerView() {
        horizontal_recycler_view = findViewById(R.id.horizontal_recycler_view);


        ArrayList<ImageBeans> arrayList = new ArrayList<>();

        for (int i = 0; i < over.length; i++) {
            arrayList.add(new ImageBeans(over[i]));
        }

        OverlayAdapter horizontalAdapter = new OverlayAdapter(arrayList);

        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(Crescendo.this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);
        horizontal_recycler_view.setAdapter(horizontalAdapter);

    }

    /**
     * Rows show thumbnails from img, and a tap decodes the full texture at the same index from
     * horizontalList into the blend filter.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

        int[] img;
        private List<Integer> horizontalList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imgBlend;
            public LinearLayout LL_SingleBlend;

            public MyViewHolder(View view) {
                super(view);
                imgBlend = view.findViewById(R.id.imgBlend);

                LL_SingleBlend = view.findViewById(R.id.LL_SingleBlend);
            }
        }


        public HorizontalAdapter(List<Integer> horizontalList, int[] img) {
            this.horizontalList = horizontalList;
            this.img = img;
        }

        @Override
        public HorizontalAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.blend_recycler_row, parent, false);

            return new HorizontalAdapter.MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(final HorizontalAdapter.MyViewHolder holder, final int position) {

            holder.imgBlend.setImageResource(img[position]);
            // The bind position is saved as a string tag so that the click handler can read it
            // back.
            holder.imgBlend.setTag("" + position);

            holder.LL_SingleBlend.setTag("" + position);

            holder.LL_SingleBlend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    displayAds();
                    AddCounter++;

                    int pos = Integer.parseInt(v.getTag().toString());


                    // Row 0 only changes the label; its drawable is still decoded and set as the
                    // texture like any other row.
                    if (pos == 0) {

                        txtApplied.setText("FILTER REMOVED");

                    } else {
                        txtApplied.setText("FILTER APPLIED");

                    }
                    // The label is shown in white and slides in to confirm the tap.
                    txtApplied.setTextColor(Color.parseColor("#ffffff"));
                    SingleflyIn(txtApplied);

                    // The full texture is decoded again on each tap and becomes the bitmap that
                    // the seek bar fades.
                    blend = BitmapFactory.decodeResource(getResources(), horizontalList.get(pos));
                    blendFilter.setBitmap(blend);
                    MainGpuImageView.setFilter(blendFilter);
                    // Tapping the row that is already enlarged leaves the scaling as it is.
                    if (v != viewDown) {
                        ScaleUp(v, viewDown);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // The count comes from the texture list, so img needs at least as many entries; the
            // arrays shown here match their lists.
            return horizontalList.size();
        }
    }

    /**
     * Builds the Smoke textures, 16 entries, and pairs them with the overlay thumbnails.
     */
    private void BindOverlay() {
        horizontal_recycler_view = findViewById(R.id.horizontal_recycler_view);


        horizontalList = new ArrayList<>();
        horizontalList.add(R.drawable.ic_full_transperent);
        horizontalList.add(R.drawable.gr1);
        horizontalList.add(R.drawable.gr2);
        horizontalList.add(R.drawable.gr3);
        horizontalList.add(R.drawable.gr4);
        horizontalList.add(R.drawable.gr5);
        horizontalList.add(R.drawable.gr6);
        horizontalList.add(R.drawable.gr7);
        horizontalList.add(R.drawable.gr8);
        horizontalList.add(R.drawable.gr9);
        horizontalList.add(R.drawable.gr10);
        horizontalList.add(R.drawable.gr11);
        horizontalList.add(R.drawable.gr12);
        horizontalList.add(R.drawable.gr13);
        horizontalList.add(R.drawable.gr14);
        horizontalList.add(R.drawable.gr15);




        horizontalAdapter = new HorizontalAdapter(horizontalList,overlay);


        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(Crescendo.this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);
        horizontal_recycler_view.setAdapter(horizontalAdapter);

    }

    /**
     * Rows come from ImageBeans; a tap shows the chosen picture in imageview and leaves the GPU
     * filter unchanged.
     */
    public class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.MyViewHolder> {

        private ArrayList<ImageBeans> horizontalList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imgBlend;
            public LinearLayout LL_SingleBlend;

            public MyViewHolder(View view) {
                super(view);
                imgBlend = view.findViewById(R.id.imgBlend);

                LL_SingleBlend = view.findViewById(R.id.LL_SingleBlend);
            }
        }


        public OverlayAdapter(ArrayList<ImageBeans> horizontalList) {
            this.horizontalList = horizontalList;
        }

        @Override
        public OverlayAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.overlay_recycler_row, parent, false);

            return new OverlayAdapter.MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(final OverlayAdapter.MyViewHolder holder, final int position) {

            // The same drawable serves as the row thumbnail and as the picture shown over the
            // photo.
            holder.imgBlend.setImageResource(horizontalList.get(position).getImage());
            holder.imgBlend.setTag("" + position);

            holder.LL_SingleBlend.setTag("" + position);

            holder.LL_SingleBlend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    displayAds();
                    AddCounter++;

                    int pos = Integer.parseInt(v.getTag().toString());


                    if (pos == 0) {

                        txtApplied.setText("FILTER REMOVED");

                    } else {
                        txtApplied.setText("FILTER APPLIED");

                    }
                    txtApplied.setTextColor(Color.parseColor("#ffffff"));
                    SingleflyIn(txtApplied);

                    // Decoded again on each tap; entry 0 is the transparent picture, which clears
                    // the overlay from view.
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), horizontalList.get(pos).getImage());
                    imageview.setImageBitmap(bmp);

                    if (v != viewDown) {
                        ScaleUp(v, viewDown);

                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            return horizontalList.size();
        }
    }

    /**
     * Builds the Blend textures, 18 entries, paired with the blend1 thumbnails.
     */
    private void BindBlend() {
        horizontal_recycler_view = findViewById(R.id.horizontal_recycler_view);


        horizontalList = new ArrayList<>();
        horizontalList.add(R.drawable.ic_full_transperent);
        horizontalList.add(R.drawable.img1);
        horizontalList.add(R.drawable.img2);
        horizontalList.add(R.drawable.img3);
        horizontalList.add(R.drawable.img4);
        horizontalList.add(R.drawable.img5);
        horizontalList.add(R.drawable.img6);
        horizontalList.add(R.drawable.img7);
        horizontalList.add(R.drawable.img8);
        horizontalList.add(R.drawable.img9);
        horizontalList.add(R.drawable.img10);
        horizontalList.add(R.drawable.img11);
        horizontalList.add(R.drawable.img12);
        horizontalList.add(R.drawable.img13);
        horizontalList.add(R.drawable.img14);
        horizontalList.add(R.drawable.img15);
        horizontalList.add(R.drawable.img16);
        horizontalList.add(R.drawable.img17);



        horizontalAdapter = new HorizontalAdapter(horizontalList,blend1);


        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(Crescendo.this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);
        horizontal_recycler_view.setAdapter(horizontalAdapter);

    }
    /**
     * Set to 1 when any tool panel opens and to 0 when the exit dialog is confirmed.
     */
    int Counter = 0;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SecondView holds a panel of this screen; the next editor starts with none showing.
        SecondView = null;
    }

    /**
     * Asks before leaving; Yes finishes this screen, clears the shared panel state and opens
     * Baikal, while No only closes the dialog.
     */
    @Override
    public void onBackPressed() {

        new SweetAlertDialog(Crescendo.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setContentText("You want to Exit...!")
                .setCancelText("No")
                .setConfirmText("Yes")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        finish();
                        Counter = 0;
                        SecondView = null;
                        startActivity(new Intent(Crescendo.this, Baikal.class));
                        overridePendingTransition(R.anim.right_in,
                                R.anim.left_out);
                    }
                })

                .show();

    }



    /**
     * Creates a new com.facebook.ads interstitial on each call, replacing the static one, and
     * shows it as soon as it has loaded.
     */
    private static void loadInterstitialAd() {


        interstitialAd = new com.facebook.ads.InterstitialAd(
                mContext, Utils.BG_Intertitial_KEY);
// Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad when it's loaded
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        interstitialAd.loadAd();
    }

    /**
     * Loads the Google Mobile Ads fallback with the configured test device added to the request,
     * and shows it from onAdLoaded.
     */
    private static void displayAdMobInAd() {

        try {
            interstitial = new InterstitialAd(mContext);
            interstitial.setAdUnitId(Utils.AM_INTERTITIAL);
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }

        // Construction errors above are swallowed, so this request uses whatever object the field
        // holds at this point.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Utils.TestDeviceID)
                .build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int arg0) {
                super.onAdFailedToLoad(arg0);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

        });
    }

    /**
     * Shows the fallback only if it has finished loading; any exception, such as one from a null
     * field, is swallowed.
     */
    public static void displayInterstitial() {

        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {
        }

    }

}
