/*
 * Settings screen showing the current user's name, a login or logout button label and the cache
 * size. onResume, and onHiddenChanged when the fragment becomes visible, refresh these through
 * setUser, which reads a stored isLogin flag. Clicks on the five bound views go through
 * onMyOnclick, which checks the same flag: the profile and shop entries need a login and otherwise
 * show a prompt, feedback always opens, the cache entry asks before clearing, and the login button
 * either logs out or opens the login screen.
 */
package com.lj.app.shop.view.fragment;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVUser;
import com.lj.app.shop.R;
import com.lj.app.shop.model.util.CustomDialog;
import com.lj.app.shop.model.util.DataCleanManager;
import com.lj.app.shop.model.util.PreferencesHelper;
import com.lj.app.shop.model.util.SkipUtil;
import com.lj.app.shop.view.activity.FeedbackActivity;
import com.lj.app.shop.view.activity.LoginActivity;
import com.lj.app.shop.view.activity.UserInfoActivity;
import com.lj.app.shop.view.activity.order.CreateShopActivity;

public class SettingFragment extends BaseFragment {
    /**
     * Bound by ButterKnife in onCreateView before any hook runs, and null until then.
     */
    @BindView(R.id.name_tv)
    TextView nameTV;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.cache_tv)
    TextView cacheTV;

    @Override
    protected int getLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    /**
     * ButterKnife attaches click listeners for these five ids to this method, so initListener
     * needs no setup.
     */
    @OnClick({R.id.user_layout, R.id.shop_layout, R.id.feed_layout, R.id.cache_layout, R.id.login_btn})
    @Override
    protected void onMyOnclick(View view) {
        // Read again on every click, so a login finished in another activity takes effect without
        // recreating the fragment.
        Boolean isLogin = PreferencesHelper.getIntance().getBoolean("isLogin");
        switch (view.getId()) {
            case R.id.user_layout:
                if (isLogin) {
                    SkipUtil.getInstance(getActivity()).startNewActivity(UserInfoActivity.class);
                } else {
                    alertLogin();
                }
                break;

            case R.id.shop_layout:
                if (isLogin) {
                    SkipUtil.getInstance(getActivity()).startNewActivity(CreateShopActivity.class);
                } else {
                    alertLogin();
                }
                break;

            case R.id.feed_layout:
                SkipUtil.getInstance(getActivity()).startNewActivity(FeedbackActivity.class);
                break;

            case R.id.cache_layout:
                clearCache();
                break;

            case R.id.login_btn:
                if (isLogin) {
                    logout();
                } else {
                    SkipUtil.getInstance(getActivity()).startNewActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Prompt whose positive button opens the login screen; the negative button is given no
     * listener.
     */
    private void alertLogin() {
        new CustomDialog.Builder(getActivity())
                .setTitle("登录提醒").setMessage("登录后可进行此操作，是否前往登录")
                .setPositionButton("前往登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SkipUtil.getInstance(getActivity()).startNewActivity(LoginActivity.class);
                    }
                }).setNegativeButton("取消", null)
                .create().show();
    }

    /**
     * The message uses the size last read by setUser, not a fresh reading.
     */
    private void clearCache() {
        new CustomDialog.Builder(getActivity())
                .setTitle("清除缓存").setMessage("确认清除" + cacheStr + "缓存？")
                .setPositionButton("确认清除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingText("清理中");
                        // After confirmation, the loading dialog stays up for 1500 ms; then the
                        // shared dialog switches to success, the cache is cleared and the label is
                        // set to zero. The Handler is created on the thread handling the click,
                        // the main thread, so the runnable runs there and may touch views.
                        new Handler().postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        showSuccess("清理成功");
                                        DataCleanManager.clearAllCache(getContext());
                                        cacheTV.setText("0K");
                                    }
                                }, 1500);
                    }
                }).setNegativeButton("取消", null)
                .create().show();
    }

    /**
     * Logging out resets only the stored flag; the login screen then opens and the hosting
     * activity finishes, so the settings screen is not left behind it.
     */
    private void logout() {
        new CustomDialog.Builder(getActivity())
                .setTitle("退出登录").setMessage("退出登录后数据无法同步，确定退出登录?")
                .setPositionButton("退出登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferencesHelper.getIntance().putBoolean("isLogin", false);
                        SkipUtil.getInstance(getActivity()).startNewActivity(LoginActivity.class);
                        getActivity().finish();
                    }
                }).setNegativeButton("取消", null)
                .create().show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setUser();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setUser();
    }

    /**
     * Size text from the last setUser call, reused by the cache dialog's message.
     */
    private String cacheStr;
    private void setUser () {
        if (PreferencesHelper.getIntance().getBoolean("isLogin")) {
            // Assumes a current AVUser exists whenever the flag is true; the name is read from
            // that user's "name" field.
            nameTV.setText((String) AVUser.getCurrentUser().get("name"));
            loginBtn.setText("退出登录");
        } else {
            nameTV.setText("登录后可同步数据");
            loginBtn.setText("登录/注册");
        }
        // A failure to measure the cache is only printed, and the label keeps its previous text.
        try {
            cacheStr = DataCleanManager.getTotalCacheSize(getContext());
            cacheTV.setText(cacheStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
