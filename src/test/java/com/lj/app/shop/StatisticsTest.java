/*
 * Checks the order statistics screens against a fixed set of orders saved in setUp: the 统计 tab of
 * OMainActivity for today, StatisticsHistoryActivity for the last seven days, and a range picked
 * in TimeScreenActivity and returned as an activity result. Orders are saved through TestSupport,
 * and two of them are given an older createdAt by editing store.json and loading it again. Every
 * expected figure follows from which orders count: those of the logged-in shop, finished, and
 * created inside the shown range.
 */
package com.lj.app.shop;

import static com.lj.app.shop.TestSupport.alertText;
import static com.lj.app.shop.TestSupport.click;
import static com.lj.app.shop.TestSupport.returnResult;
import static com.lj.app.shop.TestSupport.save;
import static com.lj.app.shop.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.lj.app.shop.view.activity.order.OMainActivity;
import com.lj.app.shop.view.activity.order.StatisticsHistoryActivity;
import com.lj.app.shop.view.activity.order.TimeScreenActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /**
     * One day in milliseconds, 86,400,000; the L makes days * DAY a long product, so large day
     * counts cannot overflow int.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private String shopId;

    @Before
    public void setUp() throws Exception {
        shopId = TestSupport.loginWithShop();
        // Today's finished orders for the shop give 30 + 20 + 5 = 55 over 3 orders, with 微信 30 + 5
        // = 35 and 支付宝 20. The 100 order is unfinished and the 1000 order belongs to another shop,
        // so neither is counted anywhere.
        order(shopId, 30, "微信", true);
        order(shopId, 20, "支付宝", true);
        order(shopId, 5, "微信", true);
        order(shopId, 100, "微信", false);
        order("other", 1000, "微信", true);
        // Finished 现金 orders moved 3 and 10 days back. The first falls inside the seven-day
        // history (55 + 7 = 62 over 4 orders). The second falls only inside the range picked
        // later, 10 to 4 days ago, which holds nothing else.
        backdate(order(shopId, 7, "现金", true), 3);
        backdate(order(shopId, 9, "现金", true), 10);
    }

    private AVObject order(String shop, double money, String pay, boolean finish) {
        return save(new AVObject("order"), "shopId", shop, "totalMoney", money, "payType", pay, "finish", finish);
    }

    /** Rewrites the order's createdAt in the stand-in's store to days days ago. */
    private void backdate(AVObject order, int days) throws Exception {
        // Edits the persisted store rather than the object; initialize afterwards loads the file
        // again so later queries see the changed date.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avoscloud/store.json");
        JSONObject root = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        JSONArray list = root.getJSONObject("classes").getJSONArray("order");
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("objectId").equals(order.getObjectId())) {
                // Only the entry with a matching objectId changes; its time of day stays the same,
                // moved back whole days and written as UTC ISO-8601 text with milliseconds.
                list.getJSONObject(i).put("createdAt", iso.format(new Date(System.currentTimeMillis() - days * DAY)));
            }
        }
        Files.write(file.toPath(), root.toString().getBytes("UTF-8"));
        AVOSCloud.initialize(RuntimeEnvironment.getApplication(), "YOUR_APP_ID", "YOUR_APP_KEY");
    }

    private static void assertFigures(Activity a, String money, String count, String pay) {
        assertEquals(money, text(a, R.id.money_tv));
        assertEquals(count, text(a, R.id.count_tv));
        assertEquals(pay, text(a, R.id.pay_tv));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the picker of the given row and sets the day daysAgo days back. */
    private static void pick(Activity a, int layout, int daysAgo) {
        // The click should open a DatePickerDialog, read back as the latest dialog; updateDate
        // takes the 0-based month that Calendar gives, then the positive button confirms.
        click(a.findViewById(layout));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static String day(int daysAgo) {
        // Formats in the default time zone, giving the yyyy-MM-dd text the screens are expected to
        // show.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - daysAgo * DAY));
    }

    // 统计 tab: today's finished orders of the shop only, refreshed when the tab is shown again.
    @Test
    public void tongjiTabSumsTodayAndRefreshes() {
        OMainActivity main = start(OMainActivity.class, new Intent());
        click(main.findViewById(R.id.rb_tong));
        assertFigures(main, "营业额：¥55.0", "订单数：3", "微信：¥35.0\n支付宝：¥20.0");
        order(shopId, 10, "支付宝", true);
        // Switching to rb_mine and back makes the tab read the orders again, so the new 支付宝 10
        // shows: ¥65.0 over 4 orders, with 支付宝 20 + 10 = 30.
        click(main.findViewById(R.id.rb_mine));
        click(main.findViewById(R.id.rb_tong));
        assertFigures(main, "营业额：¥65.0", "订单数：4", "微信：¥35.0\n支付宝：¥30.0");
    }

    // 历史: last seven days, then a range picked with TimeScreenActivity (a reversed range refused).
    @Test
    public void historyShowsSevenDaysThenPickedRange() {
        OMainActivity main = start(OMainActivity.class, new Intent());
        click(main.findViewById(R.id.rb_tong));
        click(main.findViewById(R.id.right_tv));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StatisticsHistoryActivity.class.getName(), next.getComponent().getClassName());
        StatisticsHistoryActivity history = start(StatisticsHistoryActivity.class, next);
        // The default range runs from six days back to today, seven days in all.
        assertEquals(day(6) + " 至 " + day(0), text(history, R.id.time_tv));
        assertFigures(history, "营业额：¥62.0", "订单数：4", "微信：¥35.0\n支付宝：¥20.0\n现金：¥7.0");

        click(history.findViewById(R.id.right_tv));
        // peek leaves the request queued, so returnResult at the end can still take it and deliver
        // the range.
        ShadowActivity.IntentForResult asked = shadowOf(history).peekNextStartedActivityForResult();
        assertEquals(1, asked.requestCode);
        assertEquals(TimeScreenActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The picker receives the current range widened to whole days.
        assertEquals(day(6) + " 00:00:00", asked.intent.getStringExtra("startTime"));
        assertEquals(day(0) + " 23:59:59", asked.intent.getStringExtra("endTime"));

        TimeScreenActivity screen = start(TimeScreenActivity.class, asked.intent);
        pick(screen, R.id.start_layout, 10);
        // An end 20 days ago lies before a start 10 days ago, so confirming shows the error and
        // the screen stays open.
        pick(screen, R.id.end_layout, 20);
        click(screen.findViewById(R.id.right_tv));
        assertEquals("结束时间必须大于开始时间", alertText());
        assertTrue(!screen.isFinishing());
        // An end 4 days ago lies after the start, so the screen finishes with RESULT_OK and
        // returns the range as whole days, 00:00:00 to 23:59:59.
        pick(screen, R.id.end_layout, 4);
        click(screen.findViewById(R.id.right_tv));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent range = shadowOf(screen).getResultIntent();
        assertEquals(day(10) + " 00:00:00", range.getStringExtra("startTime"));
        assertEquals(day(4) + " 23:59:59", range.getStringExtra("endTime"));

        returnResult(history, Activity.RESULT_OK, range);
        assertEquals(day(10) + " 至 " + day(4), text(history, R.id.time_tv));
        // Only the order from 10 days ago lies in the range; the one from 3 days ago comes after
        // day(4) 23:59:59.
        assertFigures(history, "营业额：¥9.0", "订单数：1", "现金：¥9.0");
    }
}
