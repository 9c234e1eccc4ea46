/*
 * Login screen that checks the typed phone number and password and then signs in through AVUser in
 * the background. On success it stores an isLogin flag in preferences, opens OMainActivity and
 * finishes. The register link opens RegisterActivity instead. Clicks reach onClick through the
 * LoginActivity_ViewBinding listeners.
 */
package com.lj.app.shop.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.lj.app.shop.R;
import com.lj.app.shop.model.util.PreferencesHelper;
import com.lj.app.shop.model.util.SkipUtil;
import com.lj.app.shop.model.util.SystemUtil;
import com.lj.app.shop.view.activity.order.OMainActivity;

//登录
public class LoginActivity extends BaseActivity {
    @BindView(R.id.phone_et)
    EditText phoneET;
    @BindView(R.id.pw_et)
    EditText pwET;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setTitle("登录");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.login_btn, R.id.register_tv})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_btn:
                clickLogin();
                break;
            case R.id.register_tv:
                SkipUtil.getInstance(getActivity()).startNewActivity(RegisterActivity.class);
                break;
        }
    }

    private void clickLogin() {
        SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
        String phone = phoneET.getText().toString();
        final String password = pwET.getText().toString();
        // Checks run in this order: empty phone, phone format, empty password. They stop at the
        // first failure, so an empty password is only reported once the phone is valid.
        if (TextUtils.isEmpty(phone)) {
            showError("请输入手机号码");
            return;
        }
        if (!SystemUtil.isMobileNO(phone)) {
            showError("请输入正确的电话号码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showError("请输入密码");
            return;
        }

        showLoading();
        AVUser.logInInBackground(phone, password, new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser user, AVException e) {
                // Loading is dismissed before the branch, so it clears on both failure and
                // success.
                dismissLoading();
                if (e != null || user == null) {
                    // A null user without an exception also counts as failure. Only an exception
                    // with code 210 gets the wrong-password message; any other failure gets the
                    // generic login-failed one.
                    showError(e != null && e.getCode() == 210 ? "密码错误" : "登录失败");
                    return;
                }
                PreferencesHelper.getIntance().putBoolean("isLogin", true);
                SkipUtil.getInstance(getActivity()).startNewActivity(OMainActivity.class);
                finish();
            }
        });
    }
}
