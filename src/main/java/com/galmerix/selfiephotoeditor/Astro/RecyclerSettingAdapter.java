package com.galmerix.selfiephotoeditor.Astro;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmerix.selfiephotoeditor.Becks.AppDataBeans;
import com.galmerix.selfiephotoeditor.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerSettingAdapter extends RecyclerView.Adapter<RecyclerSettingAdapter.MyViewHolder> {

    private Context mContext;
    ArrayList<AppDataBeans> filesModelsArrayList;

    public RecyclerSettingAdapter(Context mContext,ArrayList<AppDataBeans> filesModelsArrayList) {
        this.mContext=mContext;
        // Keeps the caller's list itself rather than a copy. Changes the caller makes show up
        // after the RecyclerView is notified and rebinds.
        this.filesModelsArrayList=filesModelsArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_add_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            // item is final so the click listener uses the bean bound at this position. The try
            // covers only binding; the listener runs later, outside it.
            final AppDataBeans item=filesModelsArrayList.get(position);
            Picasso.with(mContext).load(item.getIconPath()).into(holder.imageViewIcon);
            holder.AppName.setText(item.getAppName());

            holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getApp(item.getPackageName());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void getApp(String pName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pName));
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return filesModelsArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView AppName;
        ImageView imageViewIcon;
        public MyViewHolder(View view) {
            super(view);
            this.imageViewIcon = view.findViewById(R.id.AddIcon);
            this.AppName=view.findViewById(R.id.AppName);
        }
    }
}
