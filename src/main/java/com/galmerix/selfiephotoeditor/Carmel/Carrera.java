/*
 * Sizes a frame to the edited picture's aspect ratio and fills a horizontal list with six built-in
 * stickers. A tapped sticker reaches the static AddSticker, which works on the instance stored in
 * mContext, so onCreate must have run first. Each sticker is added both as a view and to the
 * stickers list. Save redraws that list onto a copy of Utils.FinalBitmap in the same centred
 * square, so the saved picture matches the screen without reading the views back.
 */
package com.galmerix.selfiephotoeditor.Carmel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galmerix.selfiephotoeditor.Astro.StickerAdapter;
import com.galmerix.selfiephotoeditor.Becks.ImageBeans;
import com.galmerix.selfiephotoeditor.Dagwood.AddOptimization;
import com.galmerix.selfiephotoeditor.Dagwood.Utils;
import com.galmerix.selfiephotoeditor.R;

import java.util.ArrayList;

/**
 * Sticker screen: shows Utils.FinalBitmap with the stickers tapped in the list centred over it, a
 * third of its width each; Save merges them into the picture and saves it through Crescendo.
 */
public class Carrera extends Activity implements View.OnClickListener {

    /**
     * Set in onCreate; the static AddSticker adds its views to the last created instance.
     */
    private static Carrera mContext;
    RelativeLayout RL_Sticker;
    ImageView imgFinal;
    LinearLayout LL_Save;
    RecyclerView sticker_recycler_view;
    int Width;
    /**
     * Every added sticker in tap order; on save, later ones are drawn over earlier ones.
     */
    ArrayList<Bitmap> stickers = new ArrayList<>();

    int[] sticker = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3,
            R.drawable.sticker4, R.drawable.sticker5, R.drawable.sticker6};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker);
        mContext = this;
        new AddOptimization(this);

        // Display width in pixels; it sizes both the frame and each sticker.
        Width = getWindowManager().getDefaultDisplay().getWidth();
        RL_Sticker = findViewById(R.id.RL_Sticker);
        // Keeps the picture's aspect ratio at full display width, and multiplying before dividing
        // avoids integer truncation. For example, Width 1080 and a 90 by 60 picture give 1080 * 60
        // / 90 = 720.
        RL_Sticker.getLayoutParams().height = Width * Utils.FinalBitmap.getHeight() / Utils.FinalBitmap.getWidth();
        imgFinal = findViewById(R.id.imgFinal);
        imgFinal.setImageBitmap(Utils.FinalBitmap);

        LL_Save = findViewById(R.id.LL_Save);
        LL_Save.setOnClickListener(this);

        ArrayList<ImageBeans> arrayList = new ArrayList<>();
        for (int i = 0; i < sticker.length; i++) {
            arrayList.add(new ImageBeans(sticker[i]));
        }
        sticker_recycler_view = findViewById(R.id.sticker_recycler_view);
        sticker_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sticker_recycler_view.setAdapter(new StickerAdapter(arrayList, this));
    }

    /**
     * Every sticker gets the same centred square, so several taps stack them on one spot.
     * EditorTest counts two children after one tap: the picture plus the sticker.
     */
    public static void AddSticker(Bitmap bitmap) {
        ImageView imageView = new ImageView(mContext);
        imageView.setImageBitmap(bitmap);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mContext.Width / 3, mContext.Width / 3);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mContext.RL_Sticker.addView(imageView, params);
        // Recorded so that save can redraw the sticker without reading the views.
        mContext.stickers.add(bitmap);
    }

    /**
     * Loads an interstitial with the context registered last, which is this screen once onCreate
     * has run.
     */
    public static void displayAds() {
        AddOptimization.loadADAudiounce();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.LL_Save) {
            // Canvas needs a mutable bitmap, and the copy also leaves Utils.FinalBitmap unchanged.
            Bitmap bitmap = Utils.FinalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(bitmap);
            int size = bitmap.getWidth() / 3;
            // Centred square a third of the width; a 90 by 60 picture gives size 30 and rect
            // (30,15)-(60,45).
            Rect rect = new Rect((bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2,
                    (bitmap.getWidth() + size) / 2, (bitmap.getHeight() + size) / 2);
            for (Bitmap stickerBitmap : stickers) {
                // A null source rectangle scales the whole sticker into rect.
                canvas.drawBitmap(stickerBitmap, null, rect, null);
            }
            // EditorTest shows this writes a photox_ JPEG under JPhoto/Gallery, inserts it into
            // MediaStore, opens Aurora with the path and finishes this screen.
            Crescendo.mergeAndSave(this, bitmap);
        }
    }
}
