package com.galmerix.selfiephotoeditor;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.galmerix.selfiephotoeditor.Astro.Barney;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BarneyTest {

    @Test
    public void catalogueCallsCountQueryAndDeleteOverTheTables() {
        Barney barney = new Barney(RuntimeEnvironment.getApplication());
        barney.createDatabase();
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase(Barney.DATABASE_NAME, 0, null);
        db.execSQL("INSERT INTO Sticker VALUES ('faces','a.png'),('faces','b.png'),('hats','c.png')");
        db.execSQL("INSERT INTO Backgrounds VALUES ('sky','s1.png'),('sea','w1.png')");
        db.execSQL("INSERT INTO Overlay VALUES ('light','f1','l1.png'),('light','f1','l2.png'),('dust','f2','d1.png')");
        db.execSQL("INSERT INTO ABCs VALUES ('bold','A'),('bold','B'),('thin','a')");
        db.execSQL("INSERT INTO Magiceffects VALUES ('dir','z.zip','p.png')");
        db.close();

        assertEquals(3, barney.getNoOfRecord("Sticker"));
        assertEquals(2, barney.getNoOfRecordByCategory("Sticker", "faces"));
        assertEquals(2, barney.getStickerByCategory("faces").size());
        assertEquals(2, barney.getAllStrickers().size());
        assertEquals(1, barney.getAllBackgrounds("sky").size());
        assertEquals(2, barney.getAllOverlay().size());
        assertEquals(2, barney.getOverlayByCategory("light").size());
        assertEquals(2, barney.getAllABCsByCategory().size());
        assertEquals(2, barney.getAllABCs("bold").size());
        assertEquals(1, barney.getAllShimmerData().size());

        barney.DeleteAllRecordByCategory("Sticker", "faces");
        assertEquals(0, barney.getNoOfRecordByCategory("Sticker", "faces"));
        assertEquals(1, barney.getNoOfRecord("Sticker"));

        barney.DeleteAllRecord("ABCs");
        assertEquals(0, barney.getNoOfRecord("ABCs"));
        assertEquals(0, barney.getNoOfRecord("NoSuchTable"));
    }
}
