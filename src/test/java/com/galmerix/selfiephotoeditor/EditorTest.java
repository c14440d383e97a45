/*
 * Drives the editor, sticker, result and My Work screens from start to end under Robolectric. Each
 * test begins with a fresh editor opened on a solid 90 by 60 picture, taken from Utils.bitmap as a
 * gallery pick would leave it. Helpers open a toolbar list, tap a row and read the centre pixel of
 * the GPUImageView render. After each step they advance the main looper, so posted work,
 * animations and filter updates finish before the asserts.
 */
package com.galmerix.selfiephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galmerix.selfiephotoeditor.Apollo.Aurora;
import com.galmerix.selfiephotoeditor.Apollo.Baikal;
import com.galmerix.selfiephotoeditor.Apollo.Blackbird;
import com.galmerix.selfiephotoeditor.Carmel.Carrera;
import com.galmerix.selfiephotoeditor.Carmel.Crescendo;
import com.galmerix.selfiephotoeditor.Dagwood.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import cn.pedant.SweetAlert.SweetAlertDialog;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    Crescendo editor;
    ActivityController<Crescendo> controller;

    /**
     * Solid rgb(40,60,80), so any filter change shows at every pixel. Tests read (45,30), the
     * centre, which also lies inside the sticker square (30,15)-(60,45).
     */
    static Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 60, 80));
        return bitmap;
    }

    /**
     * Runs the main-looper tasks due within the next second, including delayed posts and animation
     * frames.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Before
    public void openEditor() {
        // Must be set before the build, because setup runs onCreate at once.
        Utils.bitmap = picture();
        controller = Robolectric.buildActivity(Crescendo.class).setup();
        editor = controller.get();
        idle();
    }

    /**
     * Every toolbar button swaps its list into the same horizontal_recycler_view, so that one view
     * is returned.
     */
    RecyclerView openList(int button) {
        editor.findViewById(button).performClick();
        idle();
        return (RecyclerView) editor.findViewById(R.id.horizontal_recycler_view);
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for rows not laid out;
     * txtApplied then reports whether the tap applied or removed a filter.
     */
    String tap(RecyclerView list, int row) {
        list.scrollToPosition(row);
        idle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
        return ((TextView) editor.findViewById(R.id.txtApplied)).getText().toString();
    }

    /**
     * capture renders the current filter into a bitmap and waits for it, hence the
     * InterruptedException.
     */
    int captured() throws InterruptedException {
        return ((GPUImageView) editor.findViewById(R.id.MainGPUImageView)).capture().getPixel(45, 30);
    }

    @Test
    public void galleryPickOpensTheEditorWithThePicture() throws Exception {
        Baikal home = Robolectric.buildActivity(Baikal.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.txtGallery).performClick();
        // startActivityForResult is recorded in both the for-result list and the plain started
        // list; the next line drops the plain copy so later checks see only new starts.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A cancelled pick must start nothing.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());

        // A real PNG in the cache directory lets the file uri be opened through the content
        // resolver.
        File file = new File(home.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Cleared so the width check proves that onActivityResult decoded the file.
        Utils.bitmap = null;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(90, Utils.bitmap.getWidth());
        Intent editorIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(Crescendo.class.getName(), editorIntent.getComponent().getClassName());
        assertEquals(Uri.fromFile(file), editorIntent.getData());
    }

    /**
     * Covers the colour list (18 rows), smoke (16) and blend (18). Row 2 must change the centre
     * pixel from the previous list's row 2 result, or from the opening render for the first list.
     * Row 0 must restore the exact picture colour.
     */
    @Test
    public void filterListsBlendTheirColourAndRowZeroRemovesIt() throws Exception {
        int start = captured();
        int[] buttons = {R.id.LL_Color, R.id.LL_Smoke, R.id.LL_Blend};
        int[] sizes = {18, 16, 18};
        int previous = start;
        for (int i = 0; i < buttons.length; i++) {
            RecyclerView list = openList(buttons[i]);
            assertEquals(sizes[i], list.getAdapter().getItemCount());
            assertEquals("FILTER APPLIED", tap(list, 2));
            int applied = captured();
            assertFalse(applied == previous);
            assertEquals("FILTER REMOVED", tap(list, 0));
            assertEquals(Color.rgb(40, 60, 80), captured());
            previous = applied;
        }
    }

    @Test
    public void tappedRowScalesUp() {
        // No idle before the check, so the scale animation is still attached to the row.
        RecyclerView list = openList(R.id.LL_Color);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNotNull(list.findViewHolderForAdapterPosition(2).itemView.getAnimation());
    }

    @Test
    public void overlayRowShowsOverThePicture() {
        RecyclerView list = openList(R.id.LL_Overlay);
        // There are 30 overlay rows, and row 3 must show the over3 drawable in imageview.
        assertEquals(30, list.getAdapter().getItemCount());
        assertEquals("FILTER APPLIED", tap(list, 3));
        BitmapDrawable overlay = (BitmapDrawable) ((ImageView) editor.findViewById(R.id.imageview)).getDrawable();
        // One pixel of the decoded resource must match the shown bitmap; pixels are compared
        // because the two bitmaps are separate objects.
        assertEquals(BitmapFactory.decodeResource(editor.getResources(), R.drawable.over3).getPixel(64, 10),
                overlay.getBitmap().getPixel(64, 10));
    }

    @Test
    public void sliderFadesTheBlend() throws Exception {
        // Stopping the seek bar at 60 runs the fade off the main thread, so the loop polls the
        // render for up to ten seconds. The result must differ both from the opening render and
        // from the plain picture colour.
        int full = captured();
        SeekBar seekBar = (SeekBar) editor.findViewById(R.id.seekbar);
        seekBar.setProgress(60);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        long end = System.currentTimeMillis() + 10000;
        while (captured() == full && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        int faded = captured();
        assertFalse(faded == full);
        assertFalse(faded == Color.rgb(40, 60, 80));

        // A row tapped while the slider's task is still queued keeps its blend.
        final List<Runnable> queued = new ArrayList<>();
        // Holds tasks instead of running them, which keeps the slider's next fade pending.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable task) {
                queued.add(task);
            }
        });
        seekBar.setProgress(200);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        tap(openList(R.id.LL_Color), 2);
        int chosen = captured();
        // Running the held fade only now makes it finish after the tap.
        queued.get(0).run();
        idle();
        assertEquals(chosen, captured());
    }

    @Test
    public void saveOpensStickersAndStickerSaveWritesTheMergedPicture() throws Exception {
        openList(R.id.LL_Color);
        // Save copies the current render into Utils.FinalBitmap, starts Carrera and finishes the
        // editor.
        editor.findViewById(R.id.LL_Save).performClick();
        assertEquals(captured(), Utils.FinalBitmap.getPixel(45, 30));
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(Carrera.class.getName(), next.getComponent().getClassName());
        assertTrue(editor.isFinishing());
        // Destroys the first editor before a second one is built on the same Utils.bitmap.
        controller.pause().stop().destroy();
        // As on a device, a view animates only while it is on screen.
        ShadowView.setUseRealViewAnimations(true);
        try {
            Crescendo again = Robolectric.buildActivity(Crescendo.class).setup().get();
            idle();
            again.findViewById(R.id.LL_Blend).performClick();
            idle();
            // After Blend, the seek bar panel must be visible once its show animation has run.
            assertEquals(View.VISIBLE, again.findViewById(R.id.LL_SeekBar).getVisibility());
        } finally {
            ShadowView.setUseRealViewAnimations(false);
        }

        // Built from the editor's own intent, as it would be started on a device.
        Carrera stickers = Robolectric.buildActivity(Carrera.class, next).setup().get();
        idle();
        RecyclerView list = (RecyclerView) stickers.findViewById(R.id.sticker_recycler_view);
        assertEquals(6, list.getAdapter().getItemCount());
        // Taps the icon view of row 0.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgStickerIcon).performClick();
        assertEquals(2, ((android.view.ViewGroup) stickers.findViewById(R.id.RL_Sticker)).getChildCount());

        // Kept so the saved file can be compared against the picture without stickers.
        Bitmap plain = Utils.FinalBitmap;
        stickers.findViewById(R.id.LL_Save).performClick();
        Intent result = shadowOf(stickers).getNextStartedActivity();
        assertEquals(Aurora.class.getName(), result.getComponent().getClassName());
        String path = result.getStringExtra("FinalURI");
        // Saved under JPhoto/Gallery with a photox_ prefix and a .jpg suffix.
        assertTrue(path.startsWith(Environment.getExternalStorageDirectory() + "/JPhoto/Gallery/photox_"));
        assertTrue(path.endsWith(".jpg"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        // Same width as the picture, so the merge keeps the original size.
        assertEquals(plain.getWidth(), saved.getWidth());
        // JPEG is lossy, so the sticker is detected by a red change above 40 at the centre rather
        // than by an exact colour.
        assertTrue(Math.abs(Color.red(saved.getPixel(45, 30)) - Color.red(plain.getPixel(45, 30))) > 40);
        assertTrue(stickers.isFinishing());
        // The first content-resolver insert registers the file with MediaStore external images.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(stickers.getContentResolver()).getInsertStatements().get(0).getUri());

        Aurora aurora = Robolectric.buildActivity(Aurora.class, result).setup().get();
        // Aurora decodes the saved file from FinalURI at full size, 90 pixels wide.
        assertEquals(90, ((BitmapDrawable) ((ImageView) aurora.findViewById(R.id.imgFinal)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void backAsksBeforeLeavingTheEditor() {
        // Back opens an "Are you sure?" dialog. Cancel keeps the editor open and starts nothing;
        // confirm finishes it and starts Baikal.
        editor.onBackPressed();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure?", ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        idle();
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());

        editor.onBackPressed();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Baikal.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void myWorkListsTheSavedPicturesAndBackGoesHome() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory() + "/JPhoto/Gallery/");
        // Created first, because listFiles on a missing folder gives null and an empty grid.
        folder.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            FileOutputStream out = new FileOutputStream(new File(folder, name));
            picture().compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        }
        Blackbird myWork = Robolectric.buildActivity(Blackbird.class).setup().get();
        android.widget.GridView grid = myWork.findViewById(R.id.gridMyWork);
        // The adapter counts the files before layout; child views exist only after the looper
        // idles.
        assertEquals(2, grid.getAdapter().getCount());
        idle();
        assertEquals(2, grid.getChildCount());
        for (int i = 0; i < 2; i++) {
            // Cells need a nonzero size, which comes from the grid width divided by three.
            assertTrue(grid.getChildAt(i).getWidth() > 0 && grid.getChildAt(i).getHeight() > 0);
        }
        myWork.onBackPressed();
        assertTrue(myWork.isFinishing());
        // Back starts a new Baikal rather than returning to an earlier one.
        assertEquals(Baikal.class.getName(), shadowOf(myWork).getNextStartedActivity().getComponent().getClassName());
    }
}
