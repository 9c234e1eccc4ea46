/*
 * Main screen that hosts four fragments in one frame layout and switches between them when a
 * bottom tab is clicked, showing the chosen fragment and hiding the previous one. All four are
 * added in initData, with the first one shown, and fragments and currentIndex must stay in step
 * with what is visible. Before any tab switch the user must have a shop; otherwise a dialog that
 * cannot be cancelled leads to CreateShopActivity. Leaving needs two back presses within two
 * seconds.
 */
package com.lj.app.shop.view.activity.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.avos.avoscloud.AVUser;
import com.lj.app.shop.R;
import com.lj.app.shop.model.util.SkipUtil;
import com.lj.app.shop.view.activity.BaseActivity;
import com.lj.app.shop.view.fragment.SettingFragment;
import com.lj.app.shop.view.fragment.order.OSettingFragment;
import com.lj.app.shop.view.fragment.order.OrderFragment;
import com.lj.app.shop.view.fragment.order.TongjiFragment;

public class OMainActivity extends BaseActivity {

    private OrderFragment orderFragment;// 点单
    private TongjiFragment tongjiFragment;// 统计
    private OSettingFragment oSettingFragment;// 设置
    private SettingFragment settingFragment;// 我的
    /**
     * The order matches the tab indexes 0 to 3 used in onClick.
     */
    private Fragment[] fragments;
    /**
     * Must name the visible fragment, since a switch hides fragments[currentIndex].
     */
    private int currentIndex;// 当前选中的页面的index

    @Override
    protected void initView() {
        setNoBackTitle("点单");
    }

    @Override
    protected void initData() {
        currentIndex = 0;
        orderFragment = new OrderFragment();
        tongjiFragment = new TongjiFragment();
        oSettingFragment = new OSettingFragment();
        settingFragment = new SettingFragment();
        fragments = new Fragment[]{orderFragment, tongjiFragment, oSettingFragment, settingFragment};
        // 添加显示第一个fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!orderFragment.isAdded()) {
            transaction.add(R.id.frame_layout, orderFragment);
        }
        if (!tongjiFragment.isAdded()) {
            transaction.add(R.id.frame_layout, tongjiFragment);
        }
        if (!oSettingFragment.isAdded()) {
            transaction.add(R.id.frame_layout, oSettingFragment);
        }
        if (!settingFragment.isAdded()) {
            transaction.add(R.id.frame_layout, settingFragment);
        }
        transaction.show(orderFragment).hide(tongjiFragment).hide(oSettingFragment).hide(settingFragment);
        transaction.commit();
    }

    @Override
    protected void initListener() {
        // The right item is the history entry shown on the statistics tab; the other tabs hide it.
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipUtil.getInstance(getActivity()).startNewActivity(StatisticsHistoryActivity.class);
            }
        });
    }

    @Override
    @OnClick({R.id.rb_recommend, R.id.rb_tong, R.id.rb_sign, R.id.rb_mine})
    public void onClick(View view) {
        super.onClick(view);
        // Without a shopId, neither the title nor the fragment changes; the dialog is shown
        // instead.
        if (pushCreate())
            return;
        // Any other id falls back to index 0, the order tab.
        int index = 0;
        switch (view.getId()) {
            case R.id.rb_recommend:
                setNoBackTitle("点单");
                hideRightItem();
                break;
            case R.id.rb_tong:
                setNoBackTitle("统计");
                showRightTitle("历史");
                index = 1;
                break;
            case R.id.rb_sign:
                setNoBackTitle("设置");
                hideRightItem();
                index = 2;
                break;
            case R.id.rb_mine:
                setNoBackTitle("我的");
                hideRightItem();
                index = 3;
                break;
        }
        // Tapping the tab that is already selected still resets the title, but skips the
        // transaction.
        if (index != currentIndex) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.show(fragments[index]).hide(fragments[currentIndex]);
            trx.commit();
            currentIndex = index;
        }
    }

    public boolean pushCreate() {
        if (AVUser.getCurrentUser().get("shopId") == null) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage("您还未绑定店铺，请前往创建店铺")
                    .setPositiveButton("前往创建", new DialogInterface.OnClickListener() {
                        //设置确定按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SkipUtil.getInstance(getActivity()).startNewActivity(CreateShopActivity.class);
                        }
                    }).setCancelable(false).create().show();
            // true tells onClick to stop.
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super here, so the default back handling, which would finish the
        // activity, does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Static, so the flag is shared by every instance of this activity.
     */
    private static boolean isExit = false;

    /**
     * Any message resets the flag. exit sends one 2000 ms after the first press, so a second press
     * at 1.5 s exits, while one at 2.5 s only shows the toast again.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一退出程序", Toast.LENGTH_SHORT).show();
            // 利用handler延迟发送更改状态信息
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            // Ends the whole process after finishing, not just this screen.
            System.exit(0);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_omain;
    }
}
