/*
 * Robolectric tests for binding a shop to a user, switching the main tabs, and the settings
 * screens for tables, goods categories, goods, remarks, pay types and staff. Each test logs in or
 * signs up through TestSupport, starts one screen, and follows screens it launches for result. The
 * open helper starts the launched screen, the back helper feeds its result to the parent, and the
 * input helper stands in for a text-entry screen returning "content". Stored rows are checked with
 * find after each action. Popup menus and confirm dialogs are driven through the latest
 * AlertDialog.
 */
package com.lj.app.shop;

import static com.lj.app.shop.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.lj.app.shop.view.activity.LoginActivity;
import com.lj.app.shop.view.activity.order.CreateShopActivity;
import com.lj.app.shop.view.activity.order.GoodsCategoryActivity;
import com.lj.app.shop.view.activity.order.GoodsCreateActivity;
import com.lj.app.shop.view.activity.order.GoodsListActivity;
import com.lj.app.shop.view.activity.order.OMainActivity;
import com.lj.app.shop.view.activity.order.PayTypeActivity;
import com.lj.app.shop.view.activity.order.PayTypeCreateActivity;
import com.lj.app.shop.view.activity.order.RemarkActivity;
import com.lj.app.shop.view.activity.order.RemarkCreateActivity;
import com.lj.app.shop.view.activity.order.RoleActivity;
import com.lj.app.shop.view.activity.order.RoleCreateActivity;
import com.lj.app.shop.view.activity.order.StatisticsHistoryActivity;
import com.lj.app.shop.view.activity.order.TableActivity;
import com.lj.app.shop.view.fragment.SettingFragment;
import com.lj.app.shop.view.fragment.order.OSettingFragment;
import com.lj.app.shop.view.fragment.order.OrderFragment;
import com.lj.app.shop.view.fragment.order.TongjiFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Binding a shop, the main tabs and the 设置 tab's screens. */
@RunWith(RobolectricTestRunner.class)
public class ShopSetupTest {

    @Test
    public void bindShopThenRenameIt() {
        // A fresh user with no shop, so the statistics tab should prompt instead of switching.
        signUp("13800000002", "pw");
        OMainActivity main = start(OMainActivity.class, new Intent());
        // The prompt appears and the title stays on 点单, showing that the tab switch was blocked.
        click(main.findViewById(R.id.rb_tong));
        android.app.AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(prompt).getMessage().toString().contains("您还未绑定店铺"));
        assertEquals("点单", text(main, R.id.title_tv));
        // Accepting the prompt launches the create-shop screen for result.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        CreateShopActivity create = open(main, CreateShopActivity.class);
        click(create.findViewById(R.id.save_btn));
        // An empty name alerts instead of saving.
        assertEquals("请输入店铺名称", alertText());
        type(create, R.id.name_et, "小馆");
        click(create.findViewById(R.id.save_btn));
        // Saving creates the shop and writes its id onto the current user.
        String shopId = find("shop", "name", "小馆").get(0).getObjectId();
        assertEquals(shopId, AVUser.getCurrentUser().getString("shopId"));
        assertEquals(1, find("_User", "shopId", shopId).size());
        assertTrue(create.isFinishing());
        click(main.findViewById(R.id.rb_mine));
        assertEquals("我的", text(main, R.id.title_tv));
        click(main.findViewById(R.id.shop_layout));
        // The same screen opened from the 我的 tab edits the bound shop. It is prefilled, and saving
        // renames the shop in place instead of adding a second one.
        CreateShopActivity rename = open(main, CreateShopActivity.class);
        assertEquals("小馆", text(rename, R.id.name_et));
        type(rename, R.id.name_et, "大馆");
        click(rename.findViewById(R.id.save_btn));
        List<AVObject> shops = find("shop");
        assertEquals(1, shops.size());
        assertEquals("大馆", shops.get(0).getString("name"));
    }

    @Test
    public void tabsSwitchFragmentsAndBackWarns() {
        loginWithShop();
        OMainActivity main = start(OMainActivity.class, new Intent());
        // Tabs, expected titles and expected visible fragments are matched by index.
        int[] tabs = {R.id.rb_tong, R.id.rb_sign, R.id.rb_mine, R.id.rb_recommend};
        String[] titles = {"统计", "设置", "我的", "点单"};
        Class<?>[] shown = {TongjiFragment.class, OSettingFragment.class, SettingFragment.class, OrderFragment.class};
        for (int i = 0; i < 4; i++) {
            click(main.findViewById(tabs[i]));
            assertEquals(titles[i], text(main, R.id.title_tv));
            // The right-hand title text is visible only on the first tab, 统计.
            assertEquals(i == 0, main.findViewById(R.id.right_tv).getVisibility() == View.VISIBLE);
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Exactly the fragment for the current tab is visible; all others are hidden.
                assertEquals(f.getClass() == shown[i], f.isVisible());
            }
        }
        click(main.findViewById(R.id.rb_tong));
        assertEquals("历史", text(main, R.id.right_tv));
        click(main.findViewById(R.id.right_tv));
        assertEquals(StatisticsHistoryActivity.class.getName(), next(main).getComponent().getClassName());
        // A single back press only shows a toast and does not finish.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Advances the main looper two seconds so delayed work posted by the back press runs
        // within the test.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    @Test
    public void tablesAddRenameDelete() {
        String shop = loginWithShop();
        TableActivity table = start(TableActivity.class, new Intent());
        // Menu item 0 adds a table category, saved with type 0.
        menu(table, 0);
        input(table, "大厅");
        AVObject category = find("category", "name", "大厅", "type", 0, "shopId", shop).get(0);
        // Menu item 1 adds a table: pick the category, then enter its name.
        menu(table, 1);
        pick(0);
        input(table, "1号桌");
        AVObject t = find("table", "name", "1号桌", "shopId", shop).get(0);
        // New tables start closed and belong to the picked category.
        assertEquals(Boolean.FALSE, t.get("isOpen"));
        assertEquals(category.getObjectId(), t.getString("categoryId"));
        View row = row((RecyclerView) table.findViewById(R.id.recycler_view), 0);
        assertEquals("大厅", text(row, R.id.name_tv));
        // Clicking a table opens its dialog. Item 0 renames it, and later item 1 deletes it after
        // the confirm dialog.
        click(row((RecyclerView) row.findViewById(R.id.table_view), 0));
        pick(0);
        input(table, "2号桌");
        assertEquals("2号桌", find("table").get(0).getString("name"));
        row = row((RecyclerView) table.findViewById(R.id.recycler_view), 0);
        click(row((RecyclerView) row.findViewById(R.id.table_view), 0));
        pick(1);
        confirmDelete();
        assertEquals(0, find("table").size());
    }

    @Test
    public void goodsCategoriesAddRenameDelete() {
        String shop = loginWithShop();
        GoodsListActivity list = start(GoodsListActivity.class, new Intent());
        menu(list, 0);
        // Menu item 0 on the goods list opens the goods-category screen. Categories added there
        // have type 1.
        GoodsCategoryActivity cats = open(list, GoodsCategoryActivity.class);
        click(cats.findViewById(R.id.right_btn));
        input(cats, "饮料");
        assertEquals(1, find("category", "name", "饮料", "type", 1, "shopId", shop).size());
        // Adding a category sets RESULT_OK, which tells the goods list to reload.
        assertEquals(Activity.RESULT_OK, shadowOf(cats).getResultCode());
        RecyclerView rv = cats.findViewById(R.id.recycler_view);
        assertEquals("饮料", text(row(rv, 0), R.id.name_tv));
        click(row(rv, 0));
        pick(0);
        input(cats, "酒水");
        assertEquals("酒水", find("category").get(0).getString("name"));
        click(cats.findViewById(R.id.back_btn));
        // Passing the result back makes the list show the new category as its only group.
        back(list, cats);
        ExpandableListView groups = list.findViewById(R.id.expend_list);
        assertEquals(1, groups.getExpandableListAdapter().getGroupCount());
        // Clicking the category row again and picking item 1 deletes it.
        click(row(rv, 0));
        pick(1);
        confirmDelete();
        assertEquals(0, find("category").size());
    }

    @Test
    public void goodsCreateListEditDelete() {
        String shop = loginWithShop();
        GoodsListActivity list = start(GoodsListActivity.class, new Intent());
        menu(list, 1);
        // Adding goods without any category shows a dialog instead of the create screen.
        assertTrue(text(dialog().getWindow().getDecorView(), android.R.id.message).contains("您还未添加商品分类"));
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        String categoryId = save(new AVObject("category"), "name", "饮料", "type", 1, "shopId", shop).getObjectId();
        // The dialog's negative button leads to the category screen, launched for result.
        assertEquals(GoodsCategoryActivity.class.getName(),
                returnResult(list, Activity.RESULT_OK, null).getComponent().getClassName());
        menu(list, 1);
        GoodsCreateActivity create = open(list, GoodsCreateActivity.class);
        click(create.findViewById(R.id.cate_btn));
        pick(0);
        assertEquals("饮料", text(create, R.id.category_tv));
        click(create.findViewById(R.id.name_btn));
        input(create, "可乐");
        click(create.findViewById(R.id.unit_btn));
        input(create, "瓶");
        click(create.findViewById(R.id.price_btn));
        // A non-numeric price alerts and is not accepted.
        input(create, "abc");
        assertEquals("请输入正确的价格", alertText());
        click(create.findViewById(R.id.price_btn));
        input(create, "3.5");
        click(create.findViewById(R.id.right_btn));
        AVObject goods = find("OrderGoods", "name", "可乐", "categoryId", categoryId, "shopId", shop).get(0);
        assertEquals("瓶", goods.getString("unit"));
        assertEquals(3.5, goods.getDouble("price"), 0);
        back(list, create);
        ExpandableListView groups = list.findViewById(R.id.expend_list);
        // Flat position 0 is the group header; clicking it expands the group.
        groups.performItemClick(null, 0, 0);
        idle();
        // After expansion the goods row sits at flat position 1, directly under its header.
        View child = lay(groups).getChildAt(1);
        assertEquals("可乐", text(child, R.id.name_tv));
        groups.performItemClick(child, 1, 0);
        idle();
        Intent edit = next(list);
        assertEquals("饮料", edit.getStringExtra("categoryName"));
        // The edit intent carries unit and price as strings, here "瓶" and "3.5".
        assertEquals("瓶3.5", edit.getStringExtra("unit") + edit.getStringExtra("price"));
        assertEquals(goods.getObjectId(), edit.getStringExtra("objectId"));
        GoodsCreateActivity editor = start(GoodsCreateActivity.class, edit);
        assertEquals("可乐", text(editor, R.id.name_tv));
        click(editor.findViewById(R.id.remove_btn));
        confirmDelete();
        assertEquals(0, find("OrderGoods").size());
    }

    @Test
    public void remarksAddEditDelete() {
        nameList(RemarkActivity.class, RemarkCreateActivity.class, "remark");
    }

    @Test
    public void payTypesAddEditDelete() {
        nameList(PayTypeActivity.class, PayTypeCreateActivity.class, "payType");
    }

    /**
     * Shared flow for the remark and pay-type screens, which have the same layout. It covers an
     * empty save, adding 少辣, renaming it to 不辣, then deleting it, checking the given class's
     * stored rows after each step.
     */
    private void nameList(Class<? extends Activity> listClass, Class<? extends Activity> createClass, String className) {
        String shop = loginWithShop();
        Activity list = start(listClass, new Intent());
        click(list.findViewById(R.id.right_btn));
        Activity create = open(list, createClass);
        click(create.findViewById(R.id.right_tv));
        // An empty entry shows a toast and saves nothing.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(create, R.id.content_et, "少辣");
        click(create.findViewById(R.id.right_tv));
        assertEquals(1, find(className, "name", "少辣", "shopId", shop).size());
        // Returns the create screen's result so the list reloads before its row is read.
        back(list, create);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        click(row(rv, 0));
        create = open(list, createClass);
        assertEquals("少辣", text(create, R.id.content_et));
        type(create, R.id.content_et, "不辣");
        click(create.findViewById(R.id.right_tv));
        assertEquals("不辣", find(className).get(0).getString("name"));
        back(list, create);
        assertEquals("不辣", text(row(rv, 0), R.id.name_tv));
        click(row(rv, 0));
        create = open(list, createClass);
        click(create.findViewById(R.id.remove_btn));
        confirmDelete();
        assertEquals(0, find(className).size());
        // The confirm dialog is closed after the delete.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void staffAddListEditLoginDelete() {
        String shop = loginWithShop();
        String me = AVUser.getCurrentUser().getObjectId();
        RoleActivity roles = start(RoleActivity.class, new Intent());
        RecyclerView rv = roles.findViewById(R.id.recycler_view);
        assertEquals(0, rv.getAdapter().getItemCount());
        click(roles.findViewById(R.id.right_btn));
        RoleCreateActivity create = open(roles, RoleCreateActivity.class);
        // A seven-digit phone is rejected with a toast before anything is saved.
        type(create, R.id.phone_et, "1390000");
        type(create, R.id.name_et, "小王");
        type(create, R.id.pw_et, "888");
        click(create.findViewById(R.id.right_tv));
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        type(create, R.id.phone_et, "13900000009");
        click(create.findViewById(R.id.right_tv));
        assertEquals(1, find("_User", "username", "13900000009", "name", "小王", "shopId", shop).size());
        // Adding staff must leave the current user unchanged.
        assertEquals(me, AVUser.getCurrentUser().getObjectId());
        back(roles, create);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("小王", text(row(rv, 0), R.id.name_tv));
        click(row(rv, 0));
        create = open(roles, RoleCreateActivity.class);
        assertEquals("小王", text(create, R.id.name_et));
        type(create, R.id.name_et, "小李");
        click(create.findViewById(R.id.right_tv));
        assertEquals(1, find("_User", "username", "13900000009", "name", "小李").size());
        back(roles, create);

        // Logs out and in as the new staff member. The login should open the main screen with the
        // staff member already bound to the same shop.
        AVUser.logOut();
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.phone_et, "13900000009");
        type(login, R.id.pw_et, "888");
        click(login.findViewById(R.id.login_btn));
        assertEquals(OMainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals(shop, AVUser.getCurrentUser().getString("shopId"));
        // Signs back in with the other credentials and an empty callback. The idle lets the login
        // finish before the delete.
        AVUser.logInInBackground("13800000001", "pw", new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser user, AVException e) {
            }
        });
        idle();

        click(row(rv, 0));
        create = open(roles, RoleCreateActivity.class);
        click(create.findViewById(R.id.remove_btn));
        confirmDelete();
        assertEquals(0, find("_User", "username", "13900000009").size());
    }

    /**
     * Intent of the last activity started for result. Plain startActivity calls are not seen here.
     */
    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    /**
     * Checks that the launched screen is the expected class, then starts it with the same intent
     * so its extras carry over.
     */
    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent intent = next(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /**
     * The child must already be finishing. Its result code and data are delivered to the parent,
     * with the child's intent used to match the original request.
     */
    private static void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /**
     * Stands in for the text-entry screen: returns RESULT_OK with the entered text under
     * "content".
     */
    private static void input(Activity from, String text) {
        returnResult(from, Activity.RESULT_OK, new Intent().putExtra("content", text));
    }

    /**
     * Opens the right-button popup and clicks the given item.
     */
    private static void menu(Activity activity, int item) {
        click(activity.findViewById(R.id.right_btn));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks an item in the latest dialog's list.
     */
    private static void pick(int item) {
        dialog().getListView().performItemClick(null, item, item);
        idle();
    }

    /**
     * On these delete dialogs the negative button is the one that confirms.
     */
    private static void confirmDelete() {
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    /**
     * Lays the view out at a fixed 1080×1920 so its children exist.
     */
    private static <V extends ViewGroup> V lay(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /**
     * Child at this index among the laid-out children; this matches the adapter position only
     * while the list starts at its top.
     */
    private static View row(RecyclerView rv, int i) {
        return lay(rv).getChildAt(i);
    }

    /**
     * Finds the id from an Activity or from a View. A missing id or a non-TextView throws.
     */
    private static String text(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
