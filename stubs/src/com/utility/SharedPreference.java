// Stand-in for the maker's preference helper (com.utility), which no registry serves: strings in
// the app's default shared preferences.
package com.utility;

import android.content.Context;
import android.preference.PreferenceManager;

public class SharedPreference {
    public static void setString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
