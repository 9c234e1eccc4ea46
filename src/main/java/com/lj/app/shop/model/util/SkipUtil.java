/*
 * Wraps one Activity for starting screens. Every start goes through startActivityForResult, and
 * the params map is copied into Intent extras according to each value's type.
 */
package com.lj.app.shop.model.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面跳转工具。startNewActivity 和 startNewActivityWithParams 以请求码 0 启动，
 * 调用方在 onActivityResult 中按 requestCode == 0 刷新。
 */
public class SkipUtil {
    private final Activity activity;

    private SkipUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call creates a new wrapper; callers share no state.
     */
    public static SkipUtil getInstance(Activity activity) {
        return new SkipUtil(activity);
    }

    public void startNewActivity(Class<?> cls) {
        activity.startActivityForResult(new Intent(activity, cls), 0);
    }

    public void startNewActivityWithParams(Class<?> cls, HashMap<String, Object> params) {
        startNewActivityWithParamsAndCode(cls, params, 0);
    }

    public void startNewActivityWithParamsAndCode(Class<?> cls, HashMap<String, Object> params, int requestCode) {
        // params must not be null; an empty map starts the screen with an empty extras bundle.
        Intent intent = new Intent(activity, cls);
        Bundle bundle = new Bundle();
        // Each value keeps its own type, so the callee reads it with getString, getBoolean and so on.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                bundle.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                bundle.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(entry.getKey(), (Double) value);
            } else if (value != null) {
                // Any other non-null value, such as a Float, is stored as its toString text. A
                // null value is dropped, so the callee finds that key absent.
                bundle.putString(entry.getKey(), value.toString());
            }
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }
}
