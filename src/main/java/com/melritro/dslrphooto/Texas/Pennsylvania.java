/*
 * Wraps the app's private SQLite file, which holds background, sticker, ABC and app-listing
 * tables. createDatabase must run before the others so the tables exist. Each method opens the
 * file through one static handle, runs its statement and closes the handle in finally.
 * CheckStickersRecord and CheckABCsRecord are the exceptions: they use a handle the caller
 * supplies and leave closing to the caller. Reads map columns by position into model objects.
 * Errors are printed and turned into zero counts or partial lists.
 */
package com.melritro.dslrphooto.Texas;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melritro.dslrphooto.Arizona.Dallas;
import com.melritro.dslrphooto.Arizona.Ohio;
import com.melritro.dslrphooto.Arizona.SanAntonio;
import com.melritro.dslrphooto.Arizona.SanDiego;

import java.util.ArrayList;
import java.util.Collection;

public class Pennsylvania {

    /**
     * File name handed to openOrCreateDatabase; with MODE_PRIVATE the file is created on first use
     * in the app's own database directory.
     */
    public static String DATABASE_NAME = "frame.db";
    /**
     * Static, so every new instance replaces the context used by all of them. If it is null,
     * opening throws inside try, and the finally block then calls close on whatever myDatabase
     * holds. That call throws if no handle was ever opened.
     */
    private static Context context;
    public String TAG = "DatabaseAdapter";

    /**
     * Shared by every method and every instance; each public method reassigns it and closes it
     * before returning.
     */
    static SQLiteDatabase myDatabase;

    /**
     * IF NOT EXISTS lets createDatabase run on every launch without touching existing tables or
     * rows.
     */
    private static final String CREATE_Backgrounds = "CREATE TABLE IF NOT EXISTS Backgrounds(" +
            "CategoryName TEXT, " +
            "ImageName TEXT);";
    private static final String CREATE_Sticker = "CREATE TABLE IF NOT EXISTS Sticker(" +
            "CategoryName TEXT, " +
            "Images TEXT);";
    private static final String CREATE_ABCs = "CREATE TABLE IF NOT EXISTS ABCs(" +
            "ABCCategoryName Text, " +
            "ABC TEXT);";

    /**
     * Column order matters: getAppdata reads indexes 0 to 5 and passes them to SanDiego in this
     * order.
     */
    private static final String CREATE_AppMaster = "CREATE TABLE IF NOT EXISTS AppMaster(" +
            "AppName Text, " +
            "Short_description Text," +
            "IconPath Text, " +
            "Download Text," +
            "Rating Text," +
            "Pack_name Text);";

    private static final String CREATE_TodayTrandingMaster = "CREATE TABLE IF NOT EXISTS TodayTrandingMaster(" +
            "TTID INTEGER, " +
            "AMID INTEGER);";

    public Pennsylvania(Context con) {
        this.context = con;
    }

    /**
     * Runs the five CREATE statements in order. If one fails, the later ones are skipped, while
     * tables already created stay in place.
     */
    public void createDatabase() {
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Log.e(TAG, "Step 1");

            myDatabase.execSQL(CREATE_Backgrounds);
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
     * Counts AppMaster rows by fetching them all and taking the cursor size. Returns 0 for an
     * empty table or on any error.
     */
    public int getPIPMasterSize() {
        int totalRecord = 0;
        try {

            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            String Query = "SELECT * FROM AppMaster";
            Cursor cursor = myDatabase.rawQuery(Query, null);
            totalRecord = cursor.getCount();
            cursor.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            myDatabase.close();
        }
        return totalRecord;
    }



    // =============== Get Number Of Record =================
    public int getNoOfRecord(String TableName) {
        int totalRecord = 0;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            String Query = "SELECT * FROM " + TableName;
            Cursor cursor = myDatabase.rawQuery(Query, null);
            totalRecord = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return totalRecord;
    }

    /**
     * Works on the caller's open handle, which this parameter shadows the static field with, and
     * never closes it. Returns the number of Sticker rows in the category, or 0 for none or on
     * error.
     */
    public int CheckStickersRecord(String catName , SQLiteDatabase myDatabase) {
        int totalRecord = 0;
        try {
            String Query = "SELECT * FROM Sticker WHERE CategoryName =?" ;
            Cursor cursor = myDatabase.rawQuery(Query, new String[]{catName});
            totalRecord = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

        }
        return totalRecord;
    }
    /**
     * Same as CheckStickersRecord but for ABCs, matched on ABCCategoryName; the caller still owns
     * the handle.
     */
    public int CheckABCsRecord(String catName , SQLiteDatabase myDatabase) {
        int totalRecord = 0;
        try {
            String Query = "SELECT * FROM ABCs WHERE ABCCategoryName =?" ;
            Cursor cursor = myDatabase.rawQuery(Query, new String[]{catName});
            totalRecord = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

        }
        return totalRecord;
    }
    // =============== Get Number Of Record By Category =================
    public int getNoOfRecordByCategory(String TableName, String Category) {
        int totalRecord = 0;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            String Query = "SELECT * FROM '" + TableName + "' WHERE CategoryName=?";
            Cursor cursor = myDatabase.rawQuery(Query, new String[]{Category});
            totalRecord = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            myDatabase.close();
        }
        return totalRecord;
    }


    // =============== Delete All Record =================
    public void DeleteAllRecord(String TableName) {
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            String Query = "DELETE FROM " + TableName;
            myDatabase.execSQL(Query);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }

    }

    // =============== Delete All Record By Category Name=================
    public void DeleteAllRecordByCategory(String TableName, String Category) {
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            String Query = "DELETE FROM '" + TableName + "' WHERE CategoryName=?";
            myDatabase.execSQL(Query, new Object[]{Category});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }

    /**
     * Turns each AppMaster row into SanDiego(AppName, Short_description, IconPath, Download,
     * Rating, Pack_name). If reading fails partway, the rows already added are still returned.
     */
    public ArrayList<SanDiego> getAppdata() {
        ArrayList<SanDiego> MasterList = new ArrayList<>();
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            String Query = "SELECT * FROM AppMaster";
            Cursor cursor = myDatabase.rawQuery(Query, null);
            while (cursor.moveToNext()) {
                MasterList.add(new SanDiego(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5)));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return MasterList;
    }



    /**
     * Each Sticker row in the category becomes Ohio(CategoryName, Images). No match gives an empty
     * list.
     */
    public Collection<? extends Ohio> getStickerByCategory(String strIconName) {
        ArrayList<Ohio> MasterList = new ArrayList<>();
        try {
            String Query = "SELECT * FROM Sticker WHERE CategoryName = ?";
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery(Query, new String[]{strIconName});
            while (cursor.moveToNext()) {
                Ohio model = new Ohio(
                        cursor.getString(0),
                        cursor.getString(1));
                MasterList.add(model);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return MasterList;
    }


    public Collection<? extends Ohio> getAllStrickers() {
        ArrayList<Ohio> TrandingMaster = new ArrayList<>();
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // GROUP BY leaves one row per distinct CategoryName, and SQLite fills Images from one
            // row of that group. The result is one sample per category, not every sticker.
            String Query = "SELECT * FROM Sticker GROUP BY CategoryName";
            Cursor cursor = myDatabase.rawQuery(Query, null);
            while (cursor.moveToNext()) {
                TrandingMaster.add(new Ohio(
                        cursor.getString(0),
                        cursor.getString(1)));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return TrandingMaster;
    }

    public Collection<? extends SanAntonio> getAllABCsByCategory() {
        ArrayList<SanAntonio> TrandingMaster = new ArrayList<>();
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // One row per ABC category, with the ABC column taken from one row of each group.
            String Query = "SELECT * FROM ABCs GROUP BY ABCCategoryName";
            Cursor cursor = myDatabase.rawQuery(Query, null);
            while (cursor.moveToNext()) {
                TrandingMaster.add(new SanAntonio(
                        cursor.getString(0),
                        cursor.getString(1)));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return TrandingMaster;
    }
    /**
     * Returns every ABCs row for the given category as SanAntonio(ABCCategoryName, ABC).
     */
    public Collection<? extends SanAntonio> getAllABCs(String ABCCategoryName) {
        ArrayList<SanAntonio> TrandingMaster = new ArrayList<>();
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            String Query = "SELECT * FROM ABCs WHERE ABCCategoryName=?";
            Cursor cursor = myDatabase.rawQuery(Query, new String[]{ABCCategoryName});
            while (cursor.moveToNext()) {
                TrandingMaster.add(new SanAntonio(
                        cursor.getString(0),
                        cursor.getString(1)));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return TrandingMaster;
    }
    /**
     * Returns each Backgrounds row in the category as Dallas(CategoryName, ImageName). An
     * unmatched category gives an empty list.
     */
    public Collection<? extends Dallas> getAllBackgrounds(String CategoryName) {
        ArrayList<Dallas> BackgroundsMaster = new ArrayList<>();
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            String Query = "SELECT * FROM Backgrounds WHERE CategoryName=?";
            Cursor cursor = myDatabase.rawQuery(Query, new String[]{CategoryName});
            while (cursor.moveToNext()) {
                BackgroundsMaster.add(new Dallas(
                        cursor.getString(0),
                        cursor.getString(1)));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return BackgroundsMaster;
    }

}
