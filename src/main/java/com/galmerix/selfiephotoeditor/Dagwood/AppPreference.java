package com.galmerix.selfiephotoeditor.Dagwood;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: where the effect data is downloaded from, and the last AMID that the
 * settings sync stored.
 */
public class AppPreference {
    SharedPreferences preferences;

    public AppPreference(Context context) {
        // All keys live in the private file "Delorean". Each getter returns an empty string when
        // its key was never stored.
        preferences = context.getSharedPreferences("Delorean", Context.MODE_PRIVATE);
    }

    public String getDownloadURL() {
        return preferences.getString("DownloadURL", "");
    }

    public String getFileName() {
        return preferences.getString("FileName", "");
    }

    public String getLastAMID() {
        return preferences.getString("LastAMID", "");
    }

    public void setLastAMID(String LastAMID) {
        // commit() writes synchronously and blocks the calling thread until the write is done.
        preferences.edit().putString("LastAMID", LastAMID).commit();
    }
}
