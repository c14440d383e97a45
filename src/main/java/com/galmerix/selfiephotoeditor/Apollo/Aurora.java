package com.galmerix.selfiephotoeditor.Apollo;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.galmerix.selfiephotoeditor.R;

/**
 * Result screen: shows the picture saved at the path of the FinalURI extra.
 */
public class Aurora extends Activity {

    ImageView imgFinal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);

        imgFinal = findViewById(R.id.imgFinal);
        // The extra is read as a file path and not as a content URI. If it is missing or
        // unreadable, decodeFile returns null and the view stays empty.
        imgFinal.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("FinalURI")));
    }
}
