/*
 * Keeps a local SQLite file of app content and answers queries on it: effect, background, overlay,
 * sticker and ABC entries, plus a list of apps and the subset marked as trending. createDatabase
 * sets up the seven tables, and it must have run before the readers return anything; until then a
 * query hits a missing table, the exception is printed, and the method returns an empty list or 0.
 * Every method that opens the file stores the handle in the static myDatabase and closes it in its
 * finally block, so no connection stays open between calls. The Check* methods are the exception:
 * they use a handle the caller opened and leave it open.
 */
package com.galmerix.selfiephotoeditor.Astro;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galmerix.selfiephotoeditor.Becks.ABCsBeans;
import com.galmerix.selfiephotoeditor.Becks.AppDataBeans;
import com.galmerix.selfiephotoeditor.Becks.BackgroundsBeans;
import com.galmerix.selfiephotoeditor.Becks.MagiceffectsBeans;
import com.galmerix.selfiephotoeditor.Becks.OverlayBeans;
import com.galmerix.selfiephotoeditor.Becks.StickerBeans;
import com.galmerix.selfiephotoeditor.Dagwood.Utils;

import java.util.ArrayList;
import java.util.Collection;

public class DatabaseAdapter {

    public String TAG = "DatabaseAdapter";
    /**
     * Public, static and not final. Changing it points every method of every instance at a
     * different file.
     */
    public static String DATABASE_NAME = "Shayari.db";
    /**
     * Shared by all instances and reassigned by each opening method, so calls on different
     * adapters use the same field.
     */
    static SQLiteDatabase myDatabase;
    /**
     * Static, so each new adapter replaces the context used by all existing instances.
     */
    private static Context context;

    /**
     * Each schema uses CREATE TABLE IF NOT EXISTS, so running createDatabase again leaves an
     * existing table and its rows as they are. A column added here is not applied to a table that
     * already exists.
     */
    private static final String CREATE_Magiceffects ="CREATE TABLE IF NOT EXISTS Magiceffects("
            +"DirName TEXT, "
            +"ZipName TEXT, "
            +"Smallpreview TEXT);";

    private static final String CREATE_Backgrounds ="CREATE TABLE IF NOT EXISTS Backgrounds("
            +"CategoryName TEXT, "
            +"ImageName TEXT);";

    private static final String CREATE_Overlay ="CREATE TABLE IF NOT EXISTS Overlay("
            +"Overlay TEXT, "
            +"Favicon TEXT, "
            +"Images TEXT);";

    private static final String CREATE_Sticker ="CREATE TABLE IF NOT EXISTS Sticker("
            +"CategoryName TEXT, "
            +"Images TEXT);";

    private static final String CREATE_ABCs="CREATE TABLE IF NOT EXISTS ABCs("
            +"ABCCategoryName Text, "
            +"ABC TEXT);";

    /**
     * AMID and DAID are INTEGER, but the readers fetch them with getString. SQLite returns them as
     * text, so a stored 5 arrives in AppDataBeans as "5".
     */
    private static final String CREATE_AppMaster="CREATE TABLE IF NOT EXISTS AppMaster("
            +"AMID INTEGER, "
            +"DAID INTEGER ,"
            +"PackageName Text, "
            +"AppName Text, "
            +"IconPath Text, "
            +"FullScreenPath Text, "
            +"Category Text, "
            +"Status Text);";

    private static final String CREATE_TodayTrandingMaster="CREATE TABLE IF NOT EXISTS TodayTrandingMaster("
            +"TTID INTEGER, "
            +"AMID INTEGER);";

    public DatabaseAdapter(Context context) {
        this.context = context;
    }

    public void createDatabase() {
        try {

            // openOrCreateDatabase creates the file on first use. The CREATE statements then run
            // in order, and if one throws, the ones after it are skipped.
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, context.MODE_PRIVATE, null);
            Log.e(TAG, "Step 1");
            myDatabase.execSQL(CREATE_Magiceffects);
            myDatabase.execSQL(CREATE_Backgrounds);
            myDatabase.execSQL(CREATE_Overlay);
            myDatabase.execSQL(CREATE_Sticker);
            myDatabase.execSQL(CREATE_ABCs);
            myDatabase.execSQL(CREATE_AppMaster);
            myDatabase.execSQL(CREATE_TodayTrandingMaster);

        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            myDatabase.close();
        }
    }

    /**
     * The table name is spliced into the SQL text inside quotes, while the category is bound. Of
     * the tables created here, only Backgrounds and Sticker have a CategoryName column. On any
     * other table the statement throws and the exception is printed.
     */
    public void DeleteAllRecordByCategory(String TableName,String CategoryName){
        String query = "DELETE FROM '"+TableName+"' WHERE CategoryName=?";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME,
                    context.MODE_PRIVATE, null);
            // String.valueOf turns a null category into the text "null". That matches rows whose
            // CategoryName is literally "null", not rows where it is SQL NULL.
            myDatabase.execSQL(query, new Object[]{String.valueOf(CategoryName)});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }


    /**
     * Columns are read by position, so AppDataBeans's constructor must take them in the AppMaster
     * order: AMID, DAID, PackageName, AppName, IconPath, FullScreenPath, Category, Status.
     */
    public ArrayList<AppDataBeans> getAppdata() {
        ArrayList<AppDataBeans> appDataBeanses = new ArrayList<AppDataBeans>();
        // Utils.DAID is concatenated, not bound, and its value is read each time this runs.
        String query = "SELECT * FROM AppMaster WHERE DAID="+ Utils.DAID;
        Cursor resultset;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, null);
            while (resultset.moveToNext()) {

                appDataBeanses.add(new AppDataBeans(resultset.getString(0), resultset.getString(1),
                        resultset.getString(2), resultset.getString(3),
                        resultset.getString(4), resultset.getString(5), resultset.getString(6), resultset.getString(7)
                ));
            }

            resultset.close();
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }

    /**
     * Joins AppMaster to TodayTrandingMaster on AMID, so only apps listed in the trending table
     * are returned, and DAID is not checked. An AMID listed twice in TodayTrandingMaster yields
     * two identical beans.
     */
    public ArrayList<AppDataBeans> getTodayAppData() {
        ArrayList<AppDataBeans> appDataBeanses = new ArrayList<AppDataBeans>();

        String query = "SELECT a.* FROM AppMaster a, TodayTrandingMaster t WHERE a.AMID=t.AMID";

        Cursor resultset;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, null);
            while (resultset.moveToNext()) {

                appDataBeanses.add(new AppDataBeans(resultset.getString(0), resultset.getString(1),
                        resultset.getString(2), resultset.getString(3),
                        resultset.getString(4), resultset.getString(5),resultset.getString(6), resultset.getString(7)
                ));
            }

            resultset.close();
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }

    /**
     * Counts every AppMaster row whatever its DAID, so the total can exceed getAppdata().size().
     * It does this by taking getCount of a full SELECT rather than a COUNT query.
     */
    public int getPIPMasterSize() {
        int counter = 0;
        String query = "SELECT * FROM AppMaster";

        Cursor resultset;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, null);
            counter = resultset.getCount();

            resultset.close();
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            myDatabase.close();
        }
        return counter;
    }

    /**
     * Same counting as getPIPMasterSize for any table. The name is concatenated unquoted, so it
     * must be a plain table name. An unknown table gives 0 after the printed exception.
     */
    public int getNoOfRecord(String tablename){
        int counter=0;
        String query = "SELECT * FROM "+tablename;

        Cursor resultset;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, null);
            counter = resultset.getCount();

            resultset.close();
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            myDatabase.close();
        }
        return counter;
    }

    /**
     * Uses the caller's open handle and does not close it, so it can run in the middle of a
     * caller's batch of writes. Returns the number of rows with this DirName, or 0 on no match or
     * on failure.
     */
    public int CheckShimmerRecord(String DirName, SQLiteDatabase _myDatabase){
        int counter=0;
        String query = "SELECT * FROM Shimmer WHERE DirName =?";

        Cursor resultset;
        try {

            resultset = _myDatabase.rawQuery(query, new String[]{String.valueOf(DirName)});
            counter = resultset.getCount();

            resultset.close();
        } catch (Exception e) {

            e.printStackTrace();

        }
        return counter;
    }

    /**
     * Same pattern on a caller's handle, but the argument is matched against Sticker.CategoryName.
     * A return above 0 means that category already has rows.
     */
    public int CheckStickersRecord(String DirName, SQLiteDatabase _myDatabase){
        int counter=0;
        String query = "SELECT * FROM Sticker WHERE CategoryName =?";

        Cursor resultset;
        try {

            resultset = _myDatabase.rawQuery(query, new String[]{String.valueOf(DirName)});
            counter = resultset.getCount();

            resultset.close();
        } catch (Exception e) {

            e.printStackTrace();

        }
        return counter;
    }

    /**
     * Same pattern against ABCs.ABCCategoryName, on the caller's handle, which is left open.
     */
    public int CheckABCsRecord(String DirName, SQLiteDatabase _myDatabase){
        int counter=0;
        String query = "SELECT * FROM ABCs WHERE ABCCategoryName =?";

        Cursor resultset;
        try {

            resultset = _myDatabase.rawQuery(query, new String[]{String.valueOf(DirName)});
            counter = resultset.getCount();

            resultset.close();
        } catch (Exception e) {

            e.printStackTrace();

        }
        return counter;
    }

    /**
     * Table name quoted and concatenated as in DeleteAllRecordByCategory, category bound. Only
     * tables with a CategoryName column give a real count, for example Backgrounds or Sticker. Any
     * other table gives 0.
     */
    public int getNoOfRecordByCategory(String tablename,String Category){
        int counter=0;
        String query = "SELECT * FROM '"+tablename+"' WHERE CategoryName=?";

        Cursor resultset;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, new String[]{String.valueOf(Category)});
            counter = resultset.getCount();

            resultset.close();
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            myDatabase.close();
        }
        return counter;
    }

    /**
     * Empties the whole table without a WHERE clause. The name is concatenated unquoted, and the
     * table itself is kept.
     */
    public void DeleteAllRecord(String TableName){
        String query = "DELETE FROM "+TableName;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME,
                    context.MODE_PRIVATE, null);
            myDatabase.execSQL(query);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }

    /**
     * Columns map by position to BackgroundsBeans as (CategoryName, ImageName).
     */
    public Collection<? extends BackgroundsBeans> getAllBackgrounds(String background) {
        ArrayList<BackgroundsBeans> appDataBeanses = new ArrayList<BackgroundsBeans>();
        String query = "SELECT * FROM Backgrounds WHERE CategoryName=?";
        Cursor resultset;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, new String[]{String.valueOf(background)});
            while (resultset.moveToNext()) {

                appDataBeanses.add(
                        new BackgroundsBeans(
                                resultset.getString(0),
                                resultset.getString(1)
                        ));
            }

            resultset.close();
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }

    public Collection<? extends OverlayBeans> getAllOverlay() {
        ArrayList<OverlayBeans> appDataBeanses = new ArrayList<OverlayBeans>();
        // In SQLite, SELECT * with GROUP BY returns one row per distinct Overlay value, and its
        // other columns come from one row of that group. For example, rows (A,f1,i1), (A,f2,i2)
        // and (B,f3,i3) give two beans: one for A, with Favicon and Images from one of its rows,
        // and one for B.
        String query = "SELECT * FROM Overlay GROUP BY Overlay";
        Cursor resultset;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, null);
            while (resultset.moveToNext()) {

                appDataBeanses.add(
                        new OverlayBeans(
                                resultset.getString(0),
                                resultset.getString(1),
                                resultset.getString(2)
                        ));
            }

            resultset.close();
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }

    /**
     * Returns every row of the given overlay group, where getAllOverlay returned only one per
     * group. The columns map by position as (Overlay, Favicon, Images).
     */
    public Collection<? extends OverlayBeans> getOverlayByCategory(String cid) {
        ArrayList<OverlayBeans> appDataBeanses = new ArrayList<OverlayBeans>();
        String query = "SELECT * FROM Overlay WHERE Overlay = ?";
        Cursor resultset;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, new String[]{String.valueOf(cid)});
            while (resultset.moveToNext()) {

                appDataBeanses.add(
                        new OverlayBeans(
                                resultset.getString(0),
                                resultset.getString(1),
                                resultset.getString(2)
                        ));
            }

            resultset.close();
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }

    /**
     * Returns all sticker rows of one category, with columns mapped by position as (CategoryName,
     * Images).
     */
    public Collection<? extends StickerBeans> getStickerByCategory(String cid) {
        ArrayList<StickerBeans> appDataBeanses = new ArrayList<StickerBeans>();
        String query = "SELECT * FROM Sticker WHERE CategoryName = ?";
        Cursor resultset;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, new String[]{String.valueOf(cid)});
            while (resultset.moveToNext()) {

                appDataBeanses.add(
                        new StickerBeans(
                                resultset.getString(0),
                                resultset.getString(1)
                        ));
            }

            resultset.close();
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }

    public Collection<? extends StickerBeans> getAllStrickers() {
        ArrayList<StickerBeans> appDataBeanses = new ArrayList<StickerBeans>();
        // GROUP BY gives one bean per sticker category, and the Images value comes from one row of
        // that category. For example, three rows in "Hats" and two in "Eyes" give two beans.
        String query = "SELECT * FROM Sticker GROUP BY CategoryName";
        Cursor resultset;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, null);
            while (resultset.moveToNext()) {

                appDataBeanses.add(
                        new StickerBeans(
                                resultset.getString(0),
                                resultset.getString(1)
                        ));
            }

            resultset.close();
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }

    public Collection<? extends MagiceffectsBeans> getAllShimmerData() {
        ArrayList<MagiceffectsBeans> appDataBeanses = new ArrayList<MagiceffectsBeans>();
        // Magiceffects columns are DirName, ZipName, Smallpreview, passed to MagiceffectsBeans in
        // that order.
        String query = "SELECT * FROM Magiceffects";
        Cursor resultset;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, null);
            while (resultset.moveToNext()) {

                appDataBeanses.add(
                        new MagiceffectsBeans(
                                resultset.getString(0),
                                resultset.getString(1),
                                resultset.getString(2)
                        ));
            }

            resultset.close();
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }

    /**
     * One ABCsBeans per distinct ABCCategoryName, with the ABC value taken from one row of that
     * category. getAllABCs then lists every entry of a chosen category.
     */
    public Collection<? extends ABCsBeans> getAllABCsByCategory() {
        ArrayList<ABCsBeans> appDataBeanses = new ArrayList<ABCsBeans>();
        String query = "SELECT * FROM ABCs GROUP BY ABCCategoryName";
        Cursor resultset;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, null);
            while (resultset.moveToNext()) {

                appDataBeanses.add(
                        new ABCsBeans(
                                resultset.getString(0),
                                resultset.getString(1)
                        ));
            }

            resultset.close();
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }

    /**
     * Columns map by position as (ABCCategoryName, ABC). Returns an empty list when there is no
     * match or the query fails.
     */
    public Collection<? extends ABCsBeans> getAllABCs(String CName) {
        ArrayList<ABCsBeans> appDataBeanses = new ArrayList<ABCsBeans>();
        String query = "SELECT * FROM ABCs WHERE ABCCategoryName=?";
        Cursor resultset;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, new String[]{String.valueOf(CName)});
            while (resultset.moveToNext()) {

                appDataBeanses.add(
                        new ABCsBeans(
                                resultset.getString(0),
                                resultset.getString(1)
                        ));
            }

            resultset.close();
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }

}
