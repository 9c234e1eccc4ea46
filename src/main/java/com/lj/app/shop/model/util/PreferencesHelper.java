/*
 * A process-wide singleton over the "shop" SharedPreferences file. init must run before any get or
 * put, because preferences() reads the stored context.
 */
package com.lj.app.shop.model.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，App 启动时调用 init 传入 Context。
 */
public class PreferencesHelper {
    private static final PreferencesHelper INSTANCE = new PreferencesHelper();
    private Context context;

    public static PreferencesHelper getIntance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeping the application context avoids holding an Activity for the life of the process.
        this.context = context.getApplicationContext();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("shop", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return preferences().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
