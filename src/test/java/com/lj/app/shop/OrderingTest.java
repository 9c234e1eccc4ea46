/*
 * Robolectric tests for the ordering flow: the 点单 tab's table grid, picking goods, confirming an
 * order with remarks, a table's running orders, and closing a table with a pay channel. Each test
 * seeds the store through TestSupport.save, drives screens with the shared click and idle helpers,
 * and checks stored rows through find. setUp logs in with a shop and saves one closed table, A1,
 * which the order and tableOrders helpers build on. Private helpers build intent extras, lay out
 * RecyclerViews so rows exist, and read TextViews. The helper TextViews skip nested lists.
 */
package com.lj.app.shop;

import static android.app.Activity.RESULT_OK;
import static com.lj.app.shop.TestSupport.click;
import static com.lj.app.shop.TestSupport.idle;
import static com.lj.app.shop.TestSupport.find;
import static com.lj.app.shop.TestSupport.save;
import static com.lj.app.shop.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lj.app.shop.model.entity.OrderGoods;
import com.lj.app.shop.view.activity.order.OMainActivity;
import com.lj.app.shop.view.activity.order.OrderDetailActivity;
import com.lj.app.shop.view.activity.order.OrderGoodsActivity;
import com.lj.app.shop.view.activity.order.TableCloseActivity;
import com.lj.app.shop.view.activity.order.TableOrderDetailActivity;
import com.lj.app.shop.view.fragment.order.OrderFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/** The 点单 tab, ordering goods, confirming, a table's orders and closing a table. */
@RunWith(RobolectricTestRunner.class)
public class OrderingTest {
    /**
     * Goods JSON shared by saved orders and the order-detail intent: 12.5 × 2 + 8.0 × 1 = 33.0,
     * which is the total the detail screen and the stored totalMoney are checked against.
     */
    private static final String GOODS = "[{\"name\":\"鱼\",\"price\":12.5,\"count\":2},{\"name\":\"汤\",\"price\":8.0,\"count\":1}]";
    private String shop;
    private AVObject table;

    @Before
    public void setUp() {
        shop = TestSupport.loginWithShop();
        table = save(new AVObject("table"), "name", "A1", "categoryId", "none", "shopId", shop, "isOpen", false);
    }

    /**
     * Builds an Intent from alternating key/value pairs. Boolean values go in as boolean extras
     * and every other value is cast to String, so any other type throws ClassCastException. An
     * odd-length array fails on kv[i + 1].
     */
    private static Intent extras(Object... kv) {
        Intent intent = new Intent();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Boolean) intent.putExtra((String) kv[i], (Boolean) v);
            else intent.putExtra((String) kv[i], (String) v);
        }
        return intent;
    }

    /**
     * Measures and lays out the list at a fixed 1080×1920 so it creates view holders. Without
     * this, findViewHolderForAdapterPosition returns null because nothing has been laid out. A
     * position past the visible rows also yields null.
     */
    private static RecyclerView.ViewHolder row(View view, int pos) {
        RecyclerView rv = (RecyclerView) view;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    private static int count(View view) {
        return ((RecyclerView) view).getAdapter().getItemCount();
    }

    /**
     * Depth-first search for the TextView with this id. It does not descend into a nested
     * RecyclerView, so a category row's own name_tv is found rather than one inside its table
     * list. Returns null when absent, which makes text() throw.
     */
    private static TextView own(View v, int id) {
        if (v.getId() == id) return (TextView) v;
        if (v instanceof RecyclerView || !(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = own(((ViewGroup) v).getChildAt(i), id);
            if (t != null) return t;
        }
        return null;
    }

    private static String text(View v, int id) {
        return own(v, id).getText().toString();
    }

    private static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Checks that the intent targets the given class by comparing fully qualified names.
     */
    private static void started(Class<?> cls, Intent next) {
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }

    /**
     * Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh directly, as
     * a swipe would, then idles so the reload runs. This depends on that field name existing in
     * the support library.
     */
    private static void pull(View layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idle();
    }

    /**
     * Saves an order for table A1 with the shared goods and one remark, then applies any extra
     * key/value pairs. The second save is skipped when none are given.
     */
    private AVObject order(double money, Object... more) {
        AVObject order = save(new AVObject("order"), "tableId", table.getObjectId(), "tableName", "A1", "shopId", shop,
                "totalMoney", money, "goodsExtras", GOODS, "remarks", "[\"不辣\"]");
        return more.length == 0 ? order : save(order, more);
    }

    /**
     * Re-fetches the object by id so assertions see stored values rather than the local copy.
     */
    private AVObject reload(AVObject object) {
        return find(object.getClassName(), "objectId", object.getObjectId()).get(0);
    }

    /**
     * Opens A1's order list with a fixed open time that the header assertions expect.
     */
    private Activity tableOrders() {
        return start(TableOrderDetailActivity.class, extras("tableId", table.getObjectId(), "tableName", "A1",
                "openTime", "2024-01-01 10:00:00"));
    }

    @Test
    public void orderTabShowsTablesFreeOrOpenAndRefreshes() throws Exception {
        // Takes the OrderFragment's view from the main activity. Its empty label shows before any
        // category exists.
        OMainActivity main = start(OMainActivity.class, new Intent());
        View root = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) root = f.getView();
        }
        // Only the type 0 category holds tables. The type 1 one saved next must not appear, hence
        // a count of 1.
        assertEquals(View.VISIBLE, root.findViewById(R.id.no_data_tv).getVisibility());
        String hall = save(new AVObject("category"), "name", "大厅", "type", 0, "shopId", shop).getObjectId();
        save(new AVObject("category"), "name", "酒水", "type", 1, "shopId", shop);
        save(table, "categoryId", hall);
        save(new AVObject("table"), "name", "A2", "categoryId", hall, "shopId", shop, "isOpen", true, "openTime", "2024-01-01 10:00:00");
        // The refresh is pulled twice before the list is checked.
        pull(root.findViewById(R.id.refresh_layout));
        pull(root.findViewById(R.id.refresh_layout));
        assertEquals(View.GONE, root.findViewById(R.id.no_data_tv).getVisibility());
        View list = root.findViewById(R.id.recycler_view);
        View category = row(list, 0).itemView;
        assertEquals(1, count(list));
        assertEquals("大厅", text(category, R.id.name_tv));
        View tables = category.findViewById(R.id.table_view);
        // A1 (closed) and A2 (open) both sit in the hall category.
        assertEquals(2, count(tables));
        View free = row(tables, 0).itemView.findViewById(R.id.table_tv);
        View open = row(tables, 1).itemView.findViewById(R.id.table_tv);
        assertEquals("A1", ((TextView) free).getText().toString());
        // Free and open tables are told apart only by background colour.
        assertEquals(ContextCompat.getColor(main, R.color.table_free), ((ColorDrawable) free.getBackground()).getColor());
        assertEquals(ContextCompat.getColor(main, R.color.table_open), ((ColorDrawable) open.getBackground()).getColor());
        click(row(tables, 0).itemView);
        Intent next = shadowOf(main).getNextStartedActivity();
        started(OrderGoodsActivity.class, next);
        // The default of true means this passes only if "open" was actually sent as false.
        assertFalse(next.getBooleanExtra("open", true));
        click(row(tables, 1).itemView);
        next = shadowOf(main).getNextStartedActivity();
        started(TableOrderDetailActivity.class, next);
        assertEquals("2024-01-01 10:00:00", next.getStringExtra("openTime"));
    }

    @Test
    public void orderGoodsCountsEveryCategoryAndPassesTheOrder() {
        // Three goods over two type 1 categories, to check that counts survive switching
        // categories.
        String hot = save(new AVObject("category"), "name", "热菜", "type", 1, "shopId", shop).getObjectId();
        String drink = save(new AVObject("category"), "name", "酒水", "type", 1, "shopId", shop).getObjectId();
        save(new AVObject("OrderGoods"), "name", "鱼", "categoryId", hot, "unit", "份", "price", 12.5, "shopId", shop);
        save(new AVObject("OrderGoods"), "name", "汤", "categoryId", hot, "unit", "碗", "price", 8.0, "shopId", shop);
        save(new AVObject("OrderGoods"), "name", "啤酒", "categoryId", drink, "unit", "瓶", "price", 5.0, "shopId", shop);
        Activity a = start(OrderGoodsActivity.class, extras("tableId", table.getObjectId(), "tableName", "A1", "open", false));
        // Confirming with nothing chosen raises an alert instead of leaving.
        click(a.findViewById(R.id.confirm_button));
        assertEquals("没有选择商品", TestSupport.alertText());
        View cates = a.findViewById(R.id.cate_view);
        View goods = a.findViewById(R.id.item_view);
        click(row(goods, 0).itemView.findViewById(R.id.add_btn));
        click(row(goods, 0).itemView.findViewById(R.id.add_btn));
        // Reducing a count already at 0 leaves it at 0.
        click(row(goods, 1).itemView.findViewById(R.id.reduce_btn));
        assertEquals("0", text(row(goods, 1).itemView, R.id.count_tv));
        assertEquals("2", text(row(goods, 0).itemView, R.id.count_tv));
        // Switching to category 1 and back to 0 must keep 鱼 at 2.
        row(cates, 1).itemView.performClick();
        click(row(cates, 0).itemView);
        assertEquals("鱼", text(row(goods, 0).itemView, R.id.name_tv));
        assertEquals("2", text(row(goods, 0).itemView, R.id.count_tv));
        click(row(cates, 1).itemView);
        assertEquals("啤酒", text(row(goods, 0).itemView, R.id.name_tv));
        click(row(goods, 0).itemView.findViewById(R.id.add_btn));
        // The running total spans categories: 2 鱼 + 1 啤酒 = 3.
        assertEquals("已点：3", shown(a, R.id.count_tv));
        click(a.findViewById(R.id.confirm_button));
        // Simulates the started detail screen returning RESULT_OK, which should make this screen
        // finish with RESULT_OK too.
        Intent next = TestSupport.returnResult(a, RESULT_OK, null);
        started(OrderDetailActivity.class, next);
        assertEquals(table.getObjectId(), next.getStringExtra("tableId"));
        assertFalse(next.getBooleanExtra("open", true));
        List<OrderGoods> chosen = new Gson().fromJson(next.getStringExtra("order"), new TypeToken<List<OrderGoods>>() {
        }.getType());
        // Only goods with a count above 0 are passed: 汤 was left at 0, so two entries remain, in
        // category order.
        assertEquals(2, chosen.size());
        assertEquals("鱼", chosen.get(0).getName());
        assertEquals(2, chosen.get(0).getCount());
        assertEquals("啤酒", chosen.get(1).getName());
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    /**
     * Opens the confirm screen with GOODS as the chosen order and the given open flag.
     */
    private Activity orderDetail(boolean open) {
        return start(OrderDetailActivity.class, extras("tableId", table.getObjectId(), "tableName", "A1",
                "order", GOODS, "open", open));
    }

    /**
     * Presses confirm, then the negative button of the dialog that appears; per the assertions
     * after it, that button is the one that saves.
     */
    private static void confirm(Activity a) {
        click(a.findViewById(R.id.confirm_button));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    @Test
    public void confirmSavesOrderWithRemarksAndOpensTable() {
        save(new AVObject("remark"), "name", "不辣", "shopId", shop);
        save(new AVObject("remark"), "name", "加饭", "shopId", shop);
        Activity a = orderDetail(false);
        // 12.5 × 2 + 8.0 = 33.0.
        assertEquals("共计：¥33.0", shown(a, R.id.price_tv));
        assertEquals(2, count(a.findViewById(R.id.recycler_view)));
        // Selects the second remark, 加饭, so only it is stored, as a JSON array.
        click(row(a.findViewById(R.id.remark_view), 1).itemView);
        confirm(a);
        List<AVObject> orders = find("order", "tableId", table.getObjectId());
        assertEquals(1, orders.size());
        AVObject order = orders.get(0);
        assertEquals(GOODS, order.getString("goodsExtras"));
        assertEquals("[\"加饭\"]", order.getString("remarks"));
        assertEquals(33.0, order.getDouble("totalMoney"), 0.001);
        assertEquals("A1", order.getString("tableName"));
        assertEquals(shop, order.getString("shopId"));
        AVObject t = reload(table);
        assertTrue(t.getBoolean("isOpen"));
        // Confirming on a closed table opens it and stamps openTime in yyyy-MM-dd HH:mm:ss form.
        assertTrue(t.getString("openTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void confirmOnOpenTableKeepsItsOpenTime() {
        // Already open, so confirming must add an order without touching openTime.
        save(table, "isOpen", true, "openTime", "2024-01-01 10:00:00");
        confirm(orderDetail(true));
        assertEquals(1, find("order", "tableId", table.getObjectId()).size());
        // With no remark selected the remarks field is an empty JSON array.
        assertEquals("[]", find("order").get(0).getString("remarks"));
        assertEquals("2024-01-01 10:00:00", reload(table).getString("openTime"));
        assertTrue(reload(table).getBoolean("isOpen"));
    }

    @Test
    public void tableOrdersListsUnfinishedAndReloadsAfterOrdering() throws Exception {
        // Three orders: only the two without finish=true count, giving 30.0 + 12.5 = 42.5 and two
        // rows.
        order(30.0);
        order(12.5, "remarks", "[]");
        order(20.0, "finish", true);
        Activity a = tableOrders();
        assertEquals("单据号：" + table.getObjectId(), shown(a, R.id.num_tv));
        assertEquals("开台时间：2024-01-01 10:00:00", shown(a, R.id.time_tv));
        assertEquals("消费:¥42.5", shown(a, R.id.money_tv));
        View list = a.findViewById(R.id.recycler_view);
        assertEquals(2, count(list));
        View first = row(list, 0).itemView;
        assertTrue(text(first, R.id.goods_tv).contains("鱼 x2"));
        assertEquals("备注：不辣", text(first, R.id.remark_tv));
        // Starts ordering. An order is saved before the result comes back, so the RESULT_OK return
        // must trigger a reload: 42.5 + 10.0 = 52.5 and three rows.
        click(a.findViewById(R.id.order_btn));
        order(10.0);
        Intent next = TestSupport.returnResult(a, RESULT_OK, null);
        started(OrderGoodsActivity.class, next);
        assertTrue(next.getBooleanExtra("open", false));
        assertEquals("消费:¥52.5", shown(a, R.id.money_tv));
        assertEquals(3, count(list));
        order(1.0);
        // A pull refresh also reloads: 52.5 + 1.0 = 53.5 with four rows.
        pull(a.findViewById(R.id.refresh_layout));
        assertEquals("消费:¥53.5", shown(a, R.id.money_tv));
        assertEquals(4, count(list));
    }

    @Test
    public void closeTableNeedsPayChannelThenFinishesOrdersAndFreesTable() {
        save(table, "isOpen", true, "openTime", "2024-01-01 10:00:00");
        AVObject o1 = order(30.0);
        AVObject o2 = order(12.5);
        // An already-finished order whose pay type must not be overwritten when the table closes.
        AVObject done = order(20.0, "finish", true, "payType", "微信");
        save(new AVObject("payType"), "name", "微信", "shopId", shop);
        save(new AVObject("payType"), "name", "现金", "shopId", shop);
        Activity detail = tableOrders();
        click(detail.findViewById(R.id.finish_button));
        // The close screen is started for result with request code 1. Its intent is then reused to
        // start it here.
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        Activity close = start(TableCloseActivity.class, started.intent);
        assertEquals("A1", shown(close, R.id.name_tv));
        assertEquals("开台时间：2024-01-01 10:00:00", shown(close, R.id.time_tv));
        assertEquals("消费:¥42.5", shown(close, R.id.money_tv));
        click(close.findViewById(R.id.confirm_button));
        // Confirming without a pay channel alerts and leaves the orders unfinished.
        assertEquals("请选择结算方式", TestSupport.alertText());
        assertFalse(reload(o1).getBoolean("finish"));
        // Row 1 is the second saved pay type, 现金.
        click(row(close.findViewById(R.id.recycler_view), 1).itemView);
        assertEquals("结算方式：现金", shown(close, R.id.pay_tv));
        click(close.findViewById(R.id.confirm_button));
        for (AVObject o : new AVObject[]{o1, o2}) {
            assertTrue(reload(o).getBoolean("finish"));
            assertEquals("现金", reload(o).getString("payType"));
        }
        // Only unfinished orders get the chosen channel; the earlier 微信 stays.
        assertEquals("微信", reload(done).getString("payType"));
        assertFalse(reload(table).getBoolean("isOpen"));
        assertEquals(RESULT_OK, shadowOf(close).getResultCode());
        assertTrue(close.isFinishing());
        // Feeding RESULT_OK back for request 1 makes the table's order screen finish as well.
        shadowOf(detail).receiveResult(started.intent, RESULT_OK, null);
        idle();
        assertTrue(detail.isFinishing());
    }
}
