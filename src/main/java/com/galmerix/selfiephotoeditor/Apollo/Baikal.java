/*
 * Starts the app and routes its two ways out: a gallery pick leads into the editor, and back on
 * home leads into the exit screen. onCreate must run first. It stores the instance in the static
 * activity field that pickFromGallery starts the picker from, registers the ad context, creates
 * the tables and starts the Companion service, then puts MainFragment in MainContainer. The picked
 * picture reaches the editor through Utils.bitmap, which is set just before Crescendo.startWithUri
 * is called.
 */
package com.galmerix.selfiephotoeditor.Apollo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galmerix.selfiephotoeditor.Astro.DatabaseAdapter;
import com.galmerix.selfiephotoeditor.Carmel.Crescendo;
import com.galmerix.selfiephotoeditor.Casanova.Companion;
import com.galmerix.selfiephotoeditor.Dagwood.AddOptimization;
import com.galmerix.selfiephotoeditor.Dagwood.Utils;
import com.galmerix.selfiephotoeditor.Fusion.MainFragment;
import com.galmerix.selfiephotoeditor.Fusion.SettingFragment;
import com.galmerix.selfiephotoeditor.R;

/**
 * Launcher: creates the tables, starts the settings sync and shows the home fragment. Back on home
 * shows the exit screen; a picture picked from the gallery opens the editor.
 */
public class Baikal extends FragmentActivity {

    /**
     * Set in onCreate; pickFromGallery reaches no activity any other way, so the picker result
     * returns to the instance created last.
     */
    public static Activity activity;
    public static int Cat, counter;

    /**
     * Request code that onActivityResult matches, so results for other requests are ignored.
     */
    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        new AddOptimization(this);

        // HomeTest checks that seven tables exist once this has returned.
        new DatabaseAdapter(this).createDatabase();
        startService(new Intent(this, Companion.class));

        // replace without addToBackStack leaves the back stack empty, which is what makes back on
        // home open the exit screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new MainFragment()).commit();
    }

    public static void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data starts nothing; EditorTest checks this for
        // RESULT_CANCELED.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            try {
                Uri uri = data.getData();
                // Set before the editor starts; EditorTest opens the editor with only Utils.bitmap
                // set, so this is where it finds the picture.
                Utils.bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                Crescendo.startWithUri(this, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Fragments put on the back stack, such as the privacy page, are popped before the exit
        // screen is shown.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("Dialog", "onBack");
            Fragment fragment = new SettingFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, fragment).commit();
        }
    }
}
