/*
 * Creates the tables through DatabaseAdapter and fills them with SQL over a second connection to
 * the same file. It then checks the count from each query method and the effect of both delete
 * methods.
 */
package com.galmerix.selfiephotoeditor;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galmerix.selfiephotoeditor.Astro.DatabaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAdapterTest {

    @Test
    public void catalogueCallsCountQueryAndDeleteOverTheTables() {
        DatabaseAdapter databaseAdapter = new DatabaseAdapter(RuntimeEnvironment.getApplication());
        databaseAdapter.createDatabase();
        // Opens the adapter's file by name so rows can be inserted without going through the
        // adapter.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
        // Three stickers in two categories: faces twice and hats once.
        db.execSQL("INSERT INTO Sticker VALUES ('faces','a.png'),('faces','b.png'),('hats','c.png')");
        db.execSQL("INSERT INTO Backgrounds VALUES ('sky','s1.png'),('sea','w1.png')");
        db.execSQL("INSERT INTO Overlay VALUES ('light','f1','l1.png'),('light','f1','l2.png'),('dust','f2','d1.png')");
        db.execSQL("INSERT INTO ABCs VALUES ('bold','A'),('bold','B'),('thin','a')");
        db.execSQL("INSERT INTO Magiceffects VALUES ('dir','z.zip','p.png')");
        // Closes this connection before the adapter reads.
        db.close();

        assertEquals(3, databaseAdapter.getNoOfRecord("Sticker"));
        assertEquals(2, databaseAdapter.getNoOfRecordByCategory("Sticker", "faces"));
        assertEquals(2, databaseAdapter.getStickerByCategory("faces").size());
        // Two results from three rows, so the result holds one entry per category.
        assertEquals(2, databaseAdapter.getAllStrickers().size());
        assertEquals(1, databaseAdapter.getAllBackgrounds("sky").size());
        // Overlay has two distinct values among three rows, which matches the two results.
        assertEquals(2, databaseAdapter.getAllOverlay().size());
        assertEquals(2, databaseAdapter.getOverlayByCategory("light").size());
        // Two categories, bold and thin, come from three ABCs rows.
        assertEquals(2, databaseAdapter.getAllABCsByCategory().size());
        assertEquals(2, databaseAdapter.getAllABCs("bold").size());
        assertEquals(1, databaseAdapter.getAllShimmerData().size());

        databaseAdapter.DeleteAllRecordByCategory("Sticker", "faces");
        assertEquals(0, databaseAdapter.getNoOfRecordByCategory("Sticker", "faces"));
        // Deleting by category leaves only the hats row.
        assertEquals(1, databaseAdapter.getNoOfRecord("Sticker"));

        databaseAdapter.DeleteAllRecord("ABCs");
        assertEquals(0, databaseAdapter.getNoOfRecord("ABCs"));
        // A missing table counts as 0 rather than throwing.
        assertEquals(0, databaseAdapter.getNoOfRecord("NoSuchTable"));
    }
}
