/*
 * Holds one boolean in the "tutorial" preferences file, and every instance reads the same flag.
 */
package com.lorremex.askdrazkaar.askdoctoronline;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps in SharedPreferences whether the tutorial has been seen.
 */
public class TutorialHandler {
    private static final String KEY_SEEN = "tutorial_seen";
    private final SharedPreferences preferences;

    public TutorialHandler(Context context) {
        preferences = context.getSharedPreferences("tutorial", Context.MODE_PRIVATE);
    }

    public void setTutorialState(boolean seen) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences.edit().putBoolean(KEY_SEEN, seen).apply();
    }

    public boolean getTutorialState() {
        // Defaults to false, so a fresh install shows the tutorial.
        return preferences.getBoolean(KEY_SEEN, false);
    }
}
