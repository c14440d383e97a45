/*
 * Builds the list of saved files once in onCreate and hands it to an inline adapter that decodes
 * each cell from disk as the cell is bound. Cells are squares a third of the grid's width, decoded
 * at reduced size. Back replaces this screen with a fresh home screen.
 */
package com.galmerix.selfiephotoeditor.Apollo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.galmerix.selfiephotoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * My Work: a grid of the pictures saved in JPhoto/Gallery/. Back returns to the home screen.
 */
public class Blackbird extends Activity {

    GridView gridMyWork;
    /**
     * Filled only in onCreate, so pictures saved later appear only once the screen is recreated.
     */
    ArrayList<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_work);

        // listFiles returns null when the folder does not exist or cannot be read; the grid then
        // stays empty.
        File[] saved = new File(Environment.getExternalStorageDirectory().toString() + "/JPhoto/Gallery/").listFiles();
        if (saved != null) {
            files.addAll(Arrays.asList(saved));
        }

        gridMyWork = findViewById(R.id.gridMyWork);
        gridMyWork.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public Object getItem(int position) {
                return files.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell when the grid offers one; the scale type set at creation
                // carries over.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(Blackbird.this);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // Both sides are a third of the grid width; for example, a 1080 px grid gives 360
                // by 360 cells.
                imageView.setLayoutParams(new AbsListView.LayoutParams(parent.getWidth() / 3, parent.getWidth() / 3));
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes every fourth pixel each way, so a 4000 by 3000 photo becomes 1000 by 750
                // and uses sixteen times less memory.
                options.inSampleSize = 4;
                // Decoded again on every bind; a file that is not an image gives a null bitmap and
                // an empty cell.
                imageView.setImageBitmap(BitmapFactory.decodeFile(files.get(position).getPath(), options));
                return imageView;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Starts a new Baikal instead of returning to an earlier one.
        finish();
        startActivity(new Intent(Blackbird.this, Baikal.class));
    }
}
