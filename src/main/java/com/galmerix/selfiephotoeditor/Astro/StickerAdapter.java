/*
 * Shows sticker drawables as a grid of 96x96 thumbnails, each decoded from the resource id that
 * ImageBeans.getImage returns. Tapping a thumbnail decodes the same resource again at full size
 * and passes it to Carrera.AddSticker, then calls Carrera.displayAds. The list is used as given,
 * and nothing here changes it.
 */
package com.galmerix.selfiephotoeditor.Astro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galmerix.selfiephotoeditor.Becks.ImageBeans;
import com.galmerix.selfiephotoeditor.Carmel.Carrera;
import com.galmerix.selfiephotoeditor.R;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {
    ArrayList<ImageBeans> arrayList;
    Context mContext;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.xpro_sticker_card_row, parent, false);
        return new MyViewHolder(view);
    }

    public StickerAdapter(ArrayList<ImageBeans> arrayList, Context mcContext)
    {
        this.arrayList=arrayList;
        this.mContext=mcContext;
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            ImageBeans item=arrayList.get(position);
            // Each bind decodes the whole drawable and then scales it, so every scroll pays for a
            // full-size decode.
            Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), item.getImage());
            // Fixed 96x96 whatever the source aspect ratio. With filter set to false, the scaling
            // does no smoothing.
            Bitmap resizeIcon = Bitmap.createScaledBitmap(icon,96,96,false);
            holder.imageViewIcon.setImageBitmap(resizeIcon);

            holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Decodes the resource again rather than reusing the thumbnail, so the
                        // sticker keeps the drawable's full resolution. It uses the position
                        // captured at bind time, so it reads whatever item is at that index in
                        // arrayList when the tap happens.
                        Bitmap bmpBlend = BitmapFactory.decodeResource(mContext.getResources(), arrayList.get(position).getImage());
                        Carrera.AddSticker(bmpBlend);
                        // Runs only after AddSticker returns. If decoding or AddSticker throws,
                        // the exception is printed and displayAds is skipped.
                        Carrera.displayAds();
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
        // Must match arrayList after any change to it, since binding indexes the list by position.
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIcon;
        public MyViewHolder(View view) {
            super(view);
            this.imageViewIcon = view.findViewById(R.id.imgStickerIcon);

        }
    }
}
