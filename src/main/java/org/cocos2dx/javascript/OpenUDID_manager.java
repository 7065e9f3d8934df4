/*
 * Keeps one id per install in a static field that sync fills and getOpenUDID reads, so sync must
 * run before the getter, which gives null until then.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.security.SecureRandom;

/**
 * One id for this install, kept in SharedPreferences: the device's ANDROID_ID where it gives one,
 * else a random hex string, made on the first sync.
 */
public class OpenUDID_manager {
    private static final String PREFS_NAME = "openudid_prefs";
    private static final String PREF_KEY = "openudid";
    private static String openUDID;

    public static void sync(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A stored id wins, so a later change of ANDROID_ID never alters it.
        openUDID = prefs.getString(PREF_KEY, null);
        if (openUDID == null) {
            openUDID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (openUDID == null || openUDID.isEmpty()) {
                // The hex has no leading zeros and shows negatives in two's complement: -1 gives
                // ffffffffffffffff, and 255 gives ff.
                openUDID = Long.toHexString(new SecureRandom().nextLong());
            }
            prefs.edit().putString(PREF_KEY, openUDID).apply();
        }
    }

    public static String getOpenUDID() {
        return openUDID;
    }
}
