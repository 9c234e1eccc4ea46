/*
 * Drives the account screens end to end under Robolectric. The tests click real views and read
 * toasts, alert texts, dialogs, started intents and the backend's stored records through
 * TestSupport helpers. Each test creates its own user by registering or signing up, then checks
 * both what the screen reports and the state behind it: the isLogin preference, the current AVUser
 * and rows found in server classes. Registration gets its SMS code from the newest AVOSCloud log
 * line, and one case edits the backend's store.json to make a save fail.
 */
package com.lj.app.shop;

import static com.lj.app.shop.TestSupport.alertText;
import static com.lj.app.shop.TestSupport.click;
import static com.lj.app.shop.TestSupport.find;
import static com.lj.app.shop.TestSupport.idle;
import static com.lj.app.shop.TestSupport.start;
import static com.lj.app.shop.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.lj.app.shop.model.util.PreferencesHelper;
import com.lj.app.shop.view.activity.FeedbackActivity;
import com.lj.app.shop.view.activity.LoginActivity;
import com.lj.app.shop.view.activity.RegisterActivity;
import com.lj.app.shop.view.activity.UserInfoActivity;
import com.lj.app.shop.view.activity.order.OMainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Register, log in, log out, profile, feedback and clear cache, run from their screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * Base64 image data that profileSavesNameSexAndAvatar decodes, writes to a cache file and
     * hands back as the picked avatar.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    private static boolean isLogin() {
        // The app keeps its logged-in state in this preference, separate from AVUser's current
        // user, so the tests check both.
        return PreferencesHelper.getIntance().getBoolean("isLogin");
    }

    private static String started(Activity activity) {
        // Returns the class name of the next activity started from the given activity, or null
        // when there is none. Each call consumes one queued intent, so two calls can see different
        // intents.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String dialogTitle() {
        // Reads the title of the most recent dialog through the app's custom dialog layout.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title_tv)).getText().toString();
    }

    private static void dialogClick(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens RegisterActivity from LoginActivity and asks for a code for the phone; returns the code. */
    private static String requestCode(RegisterActivity register, String phone) {
        type(register, R.id.phone_et, phone);
        click(register.findViewById(R.id.code_btn));
        // The code is not returned by any API here. The test takes the newest AVOSCloud log entry,
        // checks that it names the phone, and keeps the text after its last ": ", so a message
        // ending in ": 123456" yields "123456".
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AVOSCloud");
        String msg = logs.get(logs.size() - 1).msg;
        assertTrue(msg.contains(phone));
        return msg.substring(msg.lastIndexOf(": ") + 2);
    }

    private static RegisterActivity openRegister() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.register_tv));
        // Checks that the register link really starts RegisterActivity, then starts it with that
        // same intent.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        return start(RegisterActivity.class, next);
    }

    private static void fillRegister(RegisterActivity register, String code, String pw, String pw2) {
        type(register, R.id.code_et, code);
        type(register, R.id.pw_et, pw);
        type(register, R.id.pw_v_et, pw2);
        // Callers read the result of this click through alertText or the latest toast.
        click(register.findViewById(R.id.register_btn));
    }

    private static OMainActivity openMine() {
        OMainActivity main = start(OMainActivity.class, null);
        // Switches OMainActivity to its mine tab, where the logout, profile and cache rows are.
        click(main.findViewById(R.id.rb_mine));
        return main;
    }

    private static LoginActivity login(String phone, String pw) {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.phone_et, phone);
        type(login, R.id.pw_et, pw);
        click(login.findViewById(R.id.login_btn));
        return login;
    }

    @Test
    public void registerWithLoggedCodeLogsIn() {
        RegisterActivity register = openRegister();
        String code = requestCode(register, "13912345678");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        fillRegister(register, code, "secret", "secret");
        assertTrue(isLogin());
        assertEquals(OMainActivity.class.getName(), started(register));
        AVUser.logOut();
        // Logging in with a password other than the one just set must fail.
        login("13912345678", "123456");
        assertEquals("密码错误", alertText());

        // A taken phone gets a new code, and registering again logs in with the new password.
        register = openRegister();
        // A taken phone can still request a code, and the second registration replaces the
        // password, as the later login with "again" shows.
        fillRegister(register, requestCode(register, "13912345678"), "again", "again");
        assertEquals(OMainActivity.class.getName(), started(register));
        AVUser.logOut();
        assertEquals(OMainActivity.class.getName(), started(login("13912345678", "again")));
    }

    @Test
    public void loginWithChosenPassword() {
        TestSupport.signUp("13912345670", "mine");
        AVUser.logOut();
        // Clearing the preference makes the login start from a logged-out state, as on a fresh
        // launch.
        PreferencesHelper.getIntance().putBoolean("isLogin", false);
        LoginActivity login = login("13912345670", "mine");
        assertEquals(OMainActivity.class.getName(), started(login));
        assertTrue(isLogin());
        assertEquals("13912345670", AVUser.getCurrentUser().getUsername());
    }

    @Test
    public void logoutAsksThenGoesToLogin() {
        TestSupport.loginWithShop();
        OMainActivity main = openMine();
        click(main.findViewById(R.id.login_btn));
        assertEquals("退出登录", dialogTitle());
        // Cancelling keeps the user logged in and starts no activity.
        dialogClick(R.id.dialog_negative_btn);
        assertTrue(isLogin());
        assertNull(started(main));
        click(main.findViewById(R.id.login_btn));
        dialogClick(R.id.dialog_positive_btn);
        assertFalse(isLogin());
        assertEquals(LoginActivity.class.getName(), started(main));

        // After logout, the mine tab shows a login reminder instead of opening the profile, and
        // its button leads to LoginActivity.
        OMainActivity again = openMine();
        click(again.findViewById(R.id.user_layout));
        assertEquals("登录提醒", dialogTitle());
        assertNull(started(again));
        click(again.findViewById(R.id.login_btn));
        assertEquals(LoginActivity.class.getName(), started(again));
    }

    @Test
    public void profileSavesNameSexAndAvatar() throws Exception {
        TestSupport.signUp("13912345671", "pw");
        UserInfoActivity info = start(UserInfoActivity.class, null);
        // When no name has been saved, the name field starts out showing the username.
        assertEquals("13912345671", text(info, R.id.name_et));
        type(info, R.id.name_et, "");
        click(info.findViewById(R.id.save_btn));
        assertEquals("请输入姓名", alertText());

        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        FileOutputStream out = new FileOutputStream(png);
        out.write(Base64.getDecoder().decode(PNG));
        out.close();
        click(info.findViewById(R.id.avatar_layout));
        // Simulates the picker returning the file path under the "image_Path" extra, which the
        // screen loads as a bitmap into the avatar view.
        TestSupport.returnResult(info, Activity.RESULT_OK, new Intent().putExtra("image_Path", png.getAbsolutePath()));
        assertTrue(((ImageView) info.findViewById(R.id.avatar_iv)).getDrawable() instanceof BitmapDrawable);

        click(info.findViewById(R.id.sex_layout));
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second entry of the sex list, which the saved record below must hold as "女".
        sex.getListView().performItemClick(sex.getListView().getChildAt(1), 1, 1);
        idle();
        type(info, R.id.name_et, "张三");
        click(info.findViewById(R.id.save_btn));
        AVObject saved = find("_User", "username", "13912345671").get(0);
        assertEquals("张三", saved.getString("name"));
        assertEquals("女", saved.getString("sex"));
        assertTrue(saved.get("avatar") instanceof AVFile);
        // A freshly started UserInfoActivity shows the saved name, so the screen reloads it from
        // the user record.
        assertEquals("张三", text(start(UserInfoActivity.class, null), R.id.name_et));

        // The account removed on the server meanwhile: the save fails and says so.
        File store = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avoscloud/store.json");
        JSONObject root = new JSONObject(new String(Files.readAllBytes(store.toPath()), "UTF-8"));
        // Empties the _User class in the backend's store file. Re-initializing AVOSCloud
        // afterwards is what the test relies on for the next save to see the change.
        root.getJSONObject("classes").put("_User", new JSONArray());
        Files.write(store.toPath(), root.toString().getBytes("UTF-8"));
        AVOSCloud.initialize(RuntimeEnvironment.getApplication(), "", "");
        click(info.findViewById(R.id.save_btn));
        assertEquals("保存失败", alertText());
    }

    @Test
    public void feedbackSavedAndCloses() {
        FeedbackActivity feedback = start(FeedbackActivity.class, null);
        // The send item is first tapped with empty content to check that nothing gets stored.
        click(feedback.findViewById(R.id.right_tv));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(find("feedback").isEmpty());
        type(feedback, R.id.content_et, "菜单字太小");
        click(feedback.findViewById(R.id.right_tv));
        // Exactly one feedback row with this content must exist after sending.
        assertEquals(1, find("feedback", "content", "菜单字太小").size());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void clearCacheEmptiesCacheDir() throws Exception {
        TestSupport.loginWithShop();
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        FileOutputStream out = new FileOutputStream(new File(cacheDir, "big.bin"));
        // 4096 bytes make the cache size line read "4.0K".
        out.write(new byte[4096]);
        out.close();
        OMainActivity main = openMine();
        assertEquals("4.0K", text(main, R.id.cache_tv));
        click(main.findViewById(R.id.cache_layout));
        dialogClick(R.id.dialog_positive_btn);
        // Runs main-thread work posted with delays of up to 1.5 seconds, so the clearing and the
        // label update finish before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        assertEquals(0, cacheDir.listFiles().length);
        assertEquals("0K", text(main, R.id.cache_tv));
    }

    @Test
    public void registerRefusals() {
        RegisterActivity register = openRegister();
        // A four-digit phone is refused before any code is requested.
        type(register, R.id.phone_et, "1234");
        click(register.findViewById(R.id.code_btn));
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        String code = requestCode(register, "13912345672");
        fillRegister(register, "", "a", "a");
        assertEquals("请输入验证码", alertText());
        fillRegister(register, code, "", "");
        assertEquals("请输入密码", alertText());
        fillRegister(register, code, "a", "b");
        assertEquals("两次密码输入不一致", alertText());
        // A code other than the logged one is refused by the backend. Nothing logs in, nothing
        // starts, and the later login shows that no password was set.
        fillRegister(register, "000000", "a", "a");
        assertEquals("注册失败", ShadowToast.getTextOfLatestToast());
        assertFalse(isLogin());
        assertNull(started(register));
        login("13912345672", "a");
        assertEquals("密码错误", alertText());
    }

    @Test
    public void loginRefusals() {
        TestSupport.signUp("13912345673", "mine");
        AVUser.logOut();
        PreferencesHelper.getIntance().putBoolean("isLogin", false);
        // Each row gives phone, password and the expected alert: wrong password, unknown phone,
        // empty phone, empty password and too-short phone.
        String[][] cases = {{"13912345673", "wrong", "密码错误"}, {"13912345679", "mine", "登录失败"},
                {"", "mine", "请输入手机号码"}, {"13912345673", "", "请输入密码"}, {"1391234", "mine", "请输入正确的电话号码"}};
        for (String[] c : cases) {
            // Every case must leave no current user, a false isLogin flag and no activity started.
            LoginActivity login = login(c[0], c[1]);
            assertEquals(c[2], alertText());
            assertNull(AVUser.getCurrentUser());
            assertFalse(isLogin());
            assertNull(started(login));
        }
    }
}
