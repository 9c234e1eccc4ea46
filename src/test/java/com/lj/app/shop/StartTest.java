/*
 * Runs the app's start-up as a device would. launch() resolves the launcher activity from the
 * manifest, runs it, then builds whichever activity it started with that same intent, idling the
 * main looper after each step so posted callbacks run. Each test sets up one starting state first
 * and checks which screen appears: nothing, a logged-in user with a shop, or a "switch" record
 * written by storeSwitch. NATIVE graphics mode lets the first test draw the real view tree into a
 * PNG.
 */
package com.lj.app.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.avos.avoscloud.AVOSCloud;
import com.lj.app.shop.model.net.DownActivity;
import com.lj.app.shop.model.net.MyWebViewActivity;
import com.lj.app.shop.view.activity.LoginActivity;
import com.lj.app.shop.view.activity.order.OMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;

/**
 * The start: launches the manifest's launcher intent, follows the screen WelcomeActivity opens and
 * saves it as target/start.png. `mvn -B test -Dtest=StartTest` runs the app this way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** Starts the launcher activity and returns the activity it hands on to, created and shown. */
    static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match; with no launcher activity in the package, get(0) throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume; idling afterwards runs
        // whatever callbacks it posted.
        Activity welcome = Robolectric.buildActivity(launcher, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Null if the welcome screen started nothing, which makes the next line throw a
        // NullPointerException.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // Built with the started intent itself, so its extras, such as "url", reach the new
        // activity.
        Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    /** Writes the "switch" record that WelcomeActivity asks for straight into the stand-in's store. */
    private static void storeSwitch(String fields) throws Exception {
        // Overwrites store.json with a store holding only this switch record, and initialize then
        // loads it, so this must run before launch().
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avoscloud");
        dir.mkdirs();
        FileWriter writer = new FileWriter(new File(dir, "store.json"));
        writer.write("{\"classes\":{\"switch\":[{\"objectId\":\"5c9daee1fe88c20070ad51b8\","
                + "\"createdAt\":\"2019-03-29T08:00:00.000Z\",\"updatedAt\":\"2019-03-29T08:00:00.000Z\"," + fields + "}]}}");
        writer.close();
        AVOSCloud.initialize(RuntimeEnvironment.getApplication(), "YOUR_APP_ID", "YOUR_APP_KEY");
    }

    @Test
    public void freshInstallShowsLoginAndSavesScreen() throws Exception {
        Activity shown = launch();
        assertEquals(LoginActivity.class, shown.getClass());
        View root = shown.getWindow().getDecorView();
        // Sized from the laid-out decor view; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist,
        // as it does under Maven, or FileOutputStream throws.
        FileOutputStream out = new FileOutputStream(new File("target", "start.png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    @Test
    public void loggedInStartShowsMain() throws Exception {
        TestSupport.loginWithShop();
        assertEquals(OMainActivity.class, launch().getClass());
    }

    @Test
    public void switchOpenUrlShowsWebPage() throws Exception {
        storeSwitch("\"openUrl\":true,\"url\":\"file:///android_asset/none.html\"");
        Activity shown = launch();
        assertEquals(MyWebViewActivity.class, shown.getClass());
        assertEquals("file:///android_asset/none.html", shown.getIntent().getStringExtra("url"));
    }

    @Test
    public void switchOpenUpDownloads() throws Exception {
        // With openUrl false and openUp true, the download screen is expected to queue exactly one
        // request, counted on the shadow DownloadManager.
        storeSwitch("\"openUrl\":false,\"openUp\":true,\"urlUp\":\"http://localhost/shop.apk\"");
        Activity shown = launch();
        assertEquals(DownActivity.class, shown.getClass());
        assertEquals(1, shadowOf((android.app.DownloadManager) shown.getSystemService(Activity.DOWNLOAD_SERVICE))
                .getRequestCount());
    }
}
