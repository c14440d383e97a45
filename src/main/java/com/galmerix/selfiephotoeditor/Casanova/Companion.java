/*
 * Runs as a started Android service that pulls listing and content data from the network with
 * Volley and writes it into the local SQLite database. onCreate requests the settings URL, keeps
 * the JSON response and its two success flags in fields, and startDecodingAppSettingData then runs
 * DecodeAppSettingData for AppMaster and then TodayTrandingMaster, one after another. Each task's
 * onPostExecute starts the next step, and the last step calls stopSelf. getData follows the same
 * pattern for the Magiceffects and Sticker arrays through DecodeLatestData, whose final step calls
 * getAppSettingData. Every network error also calls stopSelf. The background tasks share the
 * myDatabase field, which each one opens and closes.
 */
package com.galmerix.selfiephotoeditor.Casanova;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galmerix.selfiephotoeditor.Astro.DatabaseAdapter;
import com.galmerix.selfiephotoeditor.Dagwood.AppPreference;
import com.galmerix.selfiephotoeditor.Dagwood.Deschutes;
import com.galmerix.selfiephotoeditor.Dagwood.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Companion extends Service {
    /**
     * Both requests carry this tag, so Volley's RequestQueue.cancelAll can cancel them together.
     */
    private static final String TAG_REQUEST = "MY_TAG";

    // RequestQueue for all volley requests
    private RequestQueue mVolleyQueue;

    AsyncTask<Void, Void, Void> mRegisterTask;

    JsonObjectRequest jsonObjRequest;
    /**
     * Both fields are filled from the same getData response, and the sticker array is kept until
     * the Magiceffects task finishes and starts the Sticker task.
     */
    JSONArray jsonArrayDirectories, jsonArrayStickers;
    Deschutes cd;
    AppPreference objPref;
    DatabaseAdapter objDb;
    /**
     * Each background task assigns a fresh connection to this field and closes it in its finally
     * block, which works because every task is started from the previous one's onPostExecute.
     */
    SQLiteDatabase myDatabase;

    public String CurveMastersuccess = "1";
    public static String name = "";
    public static String email = "";

    /**
     * The whole settings response is kept so that startDecodingAppSettingData can pull each array
     * out later, and each flag equal to "1" marks that array as present.
     */
    JSONObject responseAppData;
    String AppDataSuccess, TodayTrandingSuccess;

    JSONArray jsonAppData, jsonTrandingData;

    /**
     * The preference and database helpers must exist before getAppSettingData runs, because it
     * reads the last AMID from objPref right away.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Service", "Created");

        objPref = new AppPreference(Companion.this);
        objDb = new DatabaseAdapter(Companion.this);
        mVolleyQueue = Volley.newRequestQueue(Companion.this);

        getAppSettingData();
    }

    /**
     * Returning null means the service can only be started, never bound.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e("Service", "Bind");
        return null;
    }

    /**
     * Stopping the queue halts Volley's dispatch threads, so queued requests are not sent after
     * the service is gone.
     */
    @Override
    public void onDestroy() {
        Log.e("Service", "Destroyed");
        mVolleyQueue.stop();
        super.onDestroy();
        stopSelf();
    }

    /**
     * The request URL is the saved download URL followed by the saved file name, and the Uri
     * builder adds no parameters to it.
     */
    private void getData() {
        String url = objPref.getDownloadURL();
        String Getlink = url + objPref.getFileName();

        Uri.Builder builder = Uri.parse(Getlink).buildUpon();

        jsonObjRequest = new JsonObjectRequest(Request.Method.GET, builder.toString(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // If either key is missing, getJSONArray throws, the catch only logs it, and
                    // no decode task starts.
                    jsonArrayDirectories = response.getJSONArray("Magiceffects");
                    jsonArrayStickers = response.getJSONArray("Sticker");

                    // Only the Magiceffects task starts here, and the Sticker task is started from
                    // its onPostExecute.
                    new DecodeLatestData(jsonArrayDirectories, "Magiceffects").execute();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                // Any failure that remains after the retries ends the service.
                stopSelf();
            }
        });
        // A 30 second timeout per attempt, with Volley's default retry count and backoff. A failed
        // request stops the service.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);
    }

    private void getAppSettingData() {
        String uri = Utils.SettingUrl;
        // A blank or single-space saved AMID is sent as 0. For example, "" gives SettingUrl +
        // "amid=0", and "57" gives SettingUrl + "amid=57". The saved value is whatever
        // DecodeAppSettingData last stored.
        if(objPref.getLastAMID().equals("") || objPref.getLastAMID().equals(" ")){
            uri = uri + "amid=" + "0";
        }else{
            uri = uri + "amid=" + objPref.getLastAMID();
        }

        Uri.Builder builder = Uri.parse(uri).buildUpon();
        Log.e("URl ", uri);
        jsonObjRequest = new JsonObjectRequest(Request.Method.GET, builder.toString(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    responseAppData = response;
                    // Both flags must be present, because getString throws on a missing key and
                    // then the decoding chain never starts.
                    AppDataSuccess = responseAppData.getString("AppDataSuccess");
                    TodayTrandingSuccess = responseAppData.getString("TodayTrandingSuccess");

                    startDecodingAppSettingData("AppMaster");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                stopSelf();
            }
        });
        // This uses the same 30 second per-attempt timeout with Volley's default retries and
        // backoff as getData.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);
    }

    /**
     * Picks the next section to store, based on the saved flags. For AppMaster with AppDataSuccess
     * "0", it moves straight on to TodayTrandingMaster. If TodayTrandingSuccess is then "0" too,
     * the service stops without starting any task. Any other type also stops the service.
     */
    public void startDecodingAppSettingData(String type) {
        try {
            if (type.equalsIgnoreCase("AppMaster")) {
                if (AppDataSuccess.equals("1")) {
                    jsonAppData = responseAppData.getJSONArray("AppMaster");
                    new DecodeAppSettingData(jsonAppData, type).execute();
                } else {
                    startDecodingAppSettingData("TodayTrandingMaster");
                }
            } else if (type.equalsIgnoreCase("TodayTrandingMaster")) {
                if (TodayTrandingSuccess.equals("1")) {
                    jsonTrandingData = responseAppData.getJSONArray("TodayTrandingMaster");
                    new DecodeAppSettingData(jsonTrandingData, type).execute();
                } else {
                    stopSelf();
                }
            } else {
                stopSelf();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one JSON array into the table named by type off the main thread, and then
     * onPostExecute moves the chain from Magiceffects to Sticker to getAppSettingData.
     */
    public class DecodeLatestData extends AsyncTask<Object, Integer, String> {
        JSONArray jsonArr, jsonArray, jsonArrayDir, jsonArraySticker, jsonArrayABCs;
        String type;

        public DecodeLatestData(JSONArray response, String type) {
            this.jsonArr = response;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... objects) {
            try {

                myDatabase = openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, MODE_PRIVATE, null);

                if (type.equalsIgnoreCase("Magiceffects")) {
                    // The table is rebuilt only when the stored row count differs from the array
                    // length. For example, 12 rows and 12 items leave the table untouched even if
                    // the items changed. The delete goes through objDb, outside the transaction
                    // opened below.
                    if (objDb.getNoOfRecord("Magiceffects") != jsonArr.length()) {
                        objDb.DeleteAllRecord("Magiceffects");
                        //Add MagicEffect Record
                        String InsertImageMasterQuery = "INSERT INTO Magiceffects(DirName,ZipName,Smallpreview) VALUES (?,?,?);";
                        SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                        // If any getString throws, setTransactionSuccessful is skipped and
                        // endTransaction rolls back every insert from this loop.
                        myDatabase.beginTransaction();
                        try {
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jObj = jsonArr.getJSONObject(i);
                                InsertImageMasterStatement.clearBindings();
                                InsertImageMasterStatement.bindString(1, jObj.getString("DirName"));
                                InsertImageMasterStatement.bindString(2, jObj.getString("ZipName"));
                                InsertImageMasterStatement.bindString(3, jObj.getString("Smallpreview"));
                                InsertImageMasterStatement.execute();
                            }
                            // With an empty array the index is -1 and getJSONObject throws, so the
                            // transaction is not marked successful.
                            JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                            Log.e("Magiceffects ", " :: " + jObj.getString("DirName"));
                            myDatabase.setTransactionSuccessful();
                        } catch (Exception exeInner) {
                            exeInner.printStackTrace();
                        } finally {
                            myDatabase.endTransaction();
                        }
                    }
                } else if (type.equalsIgnoreCase("Sticker")) {
                    //Add Sticker Record
                    String InsertImageMasterQuery = "INSERT INTO Sticker(CategoryName,Images) VALUES (?,?);";
                    SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                    myDatabase.beginTransaction();
                    try {
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject jObj = jsonArr.getJSONObject(i);
                            InsertImageMasterStatement.clearBindings();

                            // A category that CheckStickersRecord reports as non-zero is skipped
                            // whole. Otherwise each image becomes its own row, so a category with
                            // 3 images adds 3 rows.
                            String DirName = jObj.getString("Sticker");
                            int val = objDb.CheckStickersRecord(DirName, myDatabase);
                            if (val != 0) {
                                Log.e("Record Found", "Recoard Found " + DirName);
                            } else {
                                jsonArraySticker = jObj.getJSONArray("Images");
                                for (int j = 0; j < jsonArraySticker.length(); j++) {
                                    InsertImageMasterStatement.bindString(1, jObj.getString("Sticker"));
                                    InsertImageMasterStatement.bindString(2, jsonArraySticker.get(j).toString());

                                    InsertImageMasterStatement.execute();
                                }
                            }
                        }
                        // Reading the last element throws on an empty array, which leaves the
                        // sticker transaction uncommitted.
                        JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                        Log.e("Sticker ", " :: " + jObj.getString("Sticker"));
                        myDatabase.setTransactionSuccessful();
                    } catch (Exception exeInner) {
                        exeInner.printStackTrace();
                    } finally {
                        myDatabase.endTransaction();
                    }
                }
            } catch (Exception exe) {
                exe.printStackTrace();
                System.gc();
            } finally {
                Log.e("Insert ", "Data Success");
                // The connection is closed whatever the outcome, so the next task must open its
                // own.
                myDatabase.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (type.equalsIgnoreCase("Magiceffects")) {
                new DecodeLatestData(jsonArrayStickers, "Sticker").execute();
            } else if (type.equalsIgnoreCase("Sticker")) {
                getAppSettingData();
            } else {
                getAppSettingData();
            }
        }
    }


    /**
     * Appends the AppMaster rows or replaces the TodayTrandingMaster rows. Unlike
     * DecodeLatestData, the transaction is committed once after either branch, not inside it.
     */
    public class DecodeAppSettingData extends AsyncTask<Object, Integer, String> {
        JSONArray jsonArr;
        String type;

        public DecodeAppSettingData(JSONArray response, String type) {
            this.jsonArr = response;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... objects) {
            try {

                myDatabase = openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, MODE_PRIVATE, null);

                if (type.equalsIgnoreCase("AppMaster")) {
                    if (AppDataSuccess.equals("1")) {
                        //Add AppMaster Record
                        String InsertImageMasterQuery = "INSERT INTO AppMaster(AMID, DAID, PackageName, AppName, IconPath, FullScreenPath, Category, Status) VALUES (?,?,?,?,?,?,?,?);";
                        SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                        // This transaction is not committed here but at the end of doInBackground.
                        // An exception inside the loop is caught below and the transaction is
                        // still marked successful there, so rows inserted before the failure are
                        // kept.
                        myDatabase.beginTransaction();
                        try {
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jObj = jsonArr.getJSONObject(i);
                                InsertImageMasterStatement.clearBindings();
                                InsertImageMasterStatement.bindString(1, jObj.getString("AMID"));
                                InsertImageMasterStatement.bindString(2, jObj.getString("DAID"));
                                InsertImageMasterStatement.bindString(3, jObj.getString("PackageName"));
                                InsertImageMasterStatement.bindString(4, jObj.getString("AppName"));
                                InsertImageMasterStatement.bindString(5, jObj.getString("IconPath"));
                                InsertImageMasterStatement.bindString(6, jObj.getString("FullScreenPath"));
                                InsertImageMasterStatement.bindString(7, jObj.getString("Category"));
                                InsertImageMasterStatement.bindString(8, jObj.getString("Status"));
                                InsertImageMasterStatement.execute();
                            }
                            JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                            // The AMID of the last array element becomes the value that
                            // getAppSettingData sends on its next request.
                            objPref.setLastAMID(jObj.getString("AMID"));
                            Log.e("AMID ", " :: " + objPref.getLastAMID());
                        } catch (Exception exeInner) {
                            exeInner.printStackTrace();
                        }
                    }
                } else if (type.equalsIgnoreCase("TodayTrandingMaster")) {
                    if (TodayTrandingSuccess.equals("1")) {
                        // The delete runs in the same transaction as the inserts, so the table is
                        // emptied and refilled in the single commit at the end of doInBackground.
                        String DeleteData = "DELETE FROM TodayTrandingMaster WHERE 1";
                        SQLiteStatement DeleteDataStatement = myDatabase.compileStatement(DeleteData);

                        String InsertImageMasterQuery = "INSERT INTO TodayTrandingMaster(TTID, AMID) VALUES (?,?);";
                        SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);
                        myDatabase.beginTransaction();
                        try {
                            DeleteDataStatement.clearBindings();
                            DeleteDataStatement.execute();

                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jObj = jsonArr.getJSONObject(i);
                                InsertImageMasterStatement.clearBindings();
                                InsertImageMasterStatement.bindString(1, jObj.getString("TTID"));
                                InsertImageMasterStatement.bindString(2, jObj.getString("AMID"));
                                InsertImageMasterStatement.execute();
                            }
                            JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                        } catch (Exception exeInner) {
                            exeInner.printStackTrace();
                        }
                    }
                }
                // This commits the transaction begun in whichever branch ran.
                myDatabase.setTransactionSuccessful();
                myDatabase.endTransaction();
            } catch (Exception exe) {
                exe.printStackTrace();
                System.gc();
            } finally {
                Log.e("Insert ", "Success");
                myDatabase.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (type.equalsIgnoreCase("AppMaster")) {
                startDecodingAppSettingData("TodayTrandingMaster");
            } else if (type.equalsIgnoreCase("TodayTrandingMaster")) {
                stopSelf();
            } else {
                stopSelf();
            }
        }
    }
}
