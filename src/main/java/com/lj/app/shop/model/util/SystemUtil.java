/*
 * Static helpers that hide the soft keyboard and check a phone number's format.
 */
package com.lj.app.shop.model.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SystemUtil {

    /**
     * 隐藏软键盘；view 为 null 时什么都不做
     */
    public static void hide_keyboard_from(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 大陆手机号：11 位，1 开头，第二位 3-9
     */
    public static boolean isMobileNO(String mobile) {
        // matches needs the whole string to fit: "13800000000" passes, while "12800000000" fails
        // on the second digit.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
