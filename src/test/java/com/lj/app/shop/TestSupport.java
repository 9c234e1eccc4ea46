/*
 * Shared test steps. save, find, start and click each idle the main looper before returning, so
 * callbacks posted there have already run and the caller can use the result at once. signUp and
 * loginWithShop build a logged-in user bound to a shop. save and find write and read LeanCloud
 * objects given alternating key/value pairs. alertText reads the latest alert, and returnResult
 * completes a for-result round trip.
 */
package com.lj.app.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.SignUpCallback;
import com.lj.app.shop.model.util.PreferencesHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Shared steps of the app's tests: data through the LeanCloud stand-in, screens through Robolectric. */
public final class TestSupport {
    private TestSupport() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs up a user with a chosen password and logs it in. */
    public static AVUser signUp(String phone, String password) {
        AVUser user = new AVUser();
        user.setUsername(phone);
        user.setPassword(password);
        user.put("name", phone);
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(AVException e) {
            }
        });
        // Idling runs the sign-up callback; the isLogin preference is then set directly rather
        // than through the login screen.
        idle();
        PreferencesHelper.getIntance().putBoolean("isLogin", true);
        return AVUser.getCurrentUser();
    }

    /** A logged-in user bound to a new shop; returns the shop's objectId. */
    public static String loginWithShop() {
        AVUser user = signUp("13800000001", "pw");
        AVObject shop = save(new AVObject("shop"), "name", "小馆");
        user.put("shopId", shop.getObjectId());
        // Saved without a callback, so nothing is idled here; the shop id is returned so tests can
        // tie orders to this shop.
        user.saveInBackground();
        return shop.getObjectId();
    }

    /** Puts key/value pairs on the object and saves it at once. */
    public static AVObject save(AVObject object, Object... pairs) {
        // pairs alternate key and value. An odd count throws ArrayIndexOutOfBoundsException at the
        // last key, and a non-String key throws ClassCastException.
        for (int i = 0; i < pairs.length; i += 2) {
            object.put((String) pairs[i], pairs[i + 1]);
        }
        object.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
            }
        });
        idle();
        return object;
    }

    public static List<AVObject> find(String className, Object... pairs) {
        AVQuery<AVObject> query = new AVQuery<>(className);
        for (int i = 0; i < pairs.length; i += 2) {
            query.whereEqualTo((String) pairs[i], pairs[i + 1]);
        }
        // Filled by the callback, which runs only when idle() drains the looper; the list comes
        // back empty if nothing matches.
        final List<AVObject> result = new ArrayList<>();
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                result.addAll(list);
            }
        });
        idle();
        return result;
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Title of the shared SweetAlertDialog that showError/showSuccess last showed. */
    public static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the latest one is not a SweetAlertDialog.
        return dialog instanceof SweetAlertDialog ? ((SweetAlertDialog) dialog).getTitleText() : null;
    }

    /** Hands the screen that the activity started last its result, as the system would. */
    public static Intent returnResult(Activity activity, int resultCode, Intent data) {
        // Removes the pending for-result request (a NullPointerException if none is pending);
        // receiveResult then delivers the result to onActivityResult with that request's code.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, resultCode, data);
        idle();
        return started;
    }
}
