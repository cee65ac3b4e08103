/*
 * Stand-in for Tencent's MMKV, whose native library can't load on a JVM: the members the app
 * calls, each store kept in the platform's SharedPreferences under its id.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    private static Context sContext;

    private final SharedPreferences mPreferences;

    private MMKV(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    /**
     * Returns the root dir, as the real call does.
     */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        return sContext.getFilesDir().getPath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(sContext.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    public MMKV putString(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
        return this;
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public MMKV remove(String key) {
        mPreferences.edit().remove(key).commit();
        return this;
    }
}
