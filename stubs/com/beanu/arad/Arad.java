/*
 * Replacement for the Arad app framework's entry point (com.beanu.arad), which no registry
 * serves: the app's preferences and its image loader, which hands on to Picasso.
 */
package com.beanu.arad;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

public class Arad {

    public static Preferences preferences;
    public static Picasso imageLoader;

    /** Called once by the app's Application. */
    public static void init(Context context) {
        preferences = new Preferences(context.getSharedPreferences("arad", Context.MODE_PRIVATE));
        imageLoader = new Picasso.Builder(context).build();
    }

    /** Saved key/value settings; a missing key reads as null. */
    public static class Preferences {
        private final SharedPreferences prefs;
        private SharedPreferences.Editor editor;

        Preferences(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public String getString(String key) {
            return prefs.getString(key, null);
        }

        public void putString(String key, String value) {
            if (editor == null) {
                editor = prefs.edit();
            }
            editor.putString(key, value);
        }

        public void flush() {
            if (editor != null) {
                editor.commit();
                editor = null;
            }
        }
    }
}
