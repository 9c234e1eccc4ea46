/*
 * Registers a user by phone number and SMS code through AVUser. Tapping the code button checks the
 * number and creates an AVUser with a random UUID password so the service sends a code. If that
 * sign-up fails with code 214, it only requests a new code. Either success starts the shared
 * TimeCount, which locks the button for 60 seconds. Tapping register checks the four fields, signs
 * up or logs in with phone and code, then sets the typed password on the current user, stores the
 * isLogin flag and opens OMainActivity. timeCount is created in initView, so that must run before
 * a code request can succeed.
 */
package com.lj.app.shop.view.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.avos.avoscloud.SignUpCallback;
import com.lj.app.shop.R;
import com.lj.app.shop.model.util.PreferencesHelper;
import com.lj.app.shop.model.util.SkipUtil;
import com.lj.app.shop.model.util.SystemUtil;
import com.lj.app.shop.view.activity.order.OMainActivity;

import java.util.UUID;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.pw_et)
    EditText pwET;
    @BindView(R.id.pw_v_et)
    EditText pwConET;
    @BindView(R.id.phone_et)
    EditText phoneET;
    @BindView(R.id.code_et)
    EditText codeET;

    @BindView(R.id.code_btn)
    Button codeBtn;

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        setTitle("注册");
        // Counts 60000 ms in 1000 ms steps, so onTick shows about 60 down to 1 seconds before
        // onFinish restores the button.
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.code_btn, R.id.register_btn})
    public void onClick(View v) {
        // The base class sees the click first, then the id picks the handler; ids other than these
        // two do nothing here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.register_btn:
                clickRegister();
                break;
            case R.id.code_btn:
                clickCode();
                break;
        }
    }

    /**
     * Every path that calls showLoading ends in dismissLoading, whichever callback branch runs; an
     * invalid number only shows a toast and sends no request.
     */
    private void clickCode() {
        SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
        final String phone = phoneET.getText().toString();
        if (!SystemUtil.isMobileNO(phone)) {
            Toast.makeText(getContext(), "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
        } else {
            AVUser user = new AVUser();
            user.setUsername(phone);
            // A random UUID password lets sign-up proceed before the user chooses one;
            // clickRegister later overwrites it with the typed password once the code is verified.
            user.setPassword(UUID.randomUUID().toString());
            user.put("mobilePhoneNumber", phone);
            user.put("name", phone);
            user.put("sex", "男");
            showLoading();
            user.signUpInBackground(new SignUpCallback() {
                @Override
                public void done(AVException e) {
                    if (e == null) {
                        dismissLoading();
                        Toast.makeText(getContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
                        timeCount.start();
                    } else {
                        // the user already exists, so only request a new verification code
                        if (e.getCode() == 214) {
                            AVUser.requestMobilePhoneVerifyInBackground(phone, new RequestMobileCodeCallback() {
                                @Override
                                public void done(AVException e) {
                                    if (e == null) {
                                        dismissLoading();
                                        Toast.makeText(getContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
                                        timeCount.start();
                                    } else {
                                        dismissLoading();
                                        Toast.makeText(getContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } else {
                            dismissLoading();
                            Toast.makeText(getContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Checks stop at the first failure in the order phone, code, password, match. For example,
     * with both phone and code empty, only the phone message appears. An empty confirmation next
     * to a non-empty password fails the equality check.
     */
    private void clickRegister() {
        SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
        final String code = codeET.getText().toString();
        final String phone = phoneET.getText().toString();
        final String password = pwET.getText().toString();
        String confirmPassword = pwConET.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showError("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showError("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showError("请输入密码");
            return;
        }
        if (!password.equals(confirmPassword)) {
            showError("两次密码输入不一致");
            return;
        }

        showLoading();
        // Only phone and code go to the service here; the password is applied after the account is
        // confirmed.
        AVUser.signUpOrLoginByMobilePhoneInBackground(phone, code, new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser user, AVException e) {
                dismissLoading();
                if (e == null) {
                    Toast.makeText(getContext(), "注册成功", Toast.LENGTH_SHORT).show();
                    // The password is saved in the background without a callback, so a failed save
                    // is not reported while the screen has already moved on.
                    AVUser.getCurrentUser().setPassword(password);
                    AVUser.getCurrentUser().saveInBackground();
                    // WelcomeActivity.pushToMain reads this flag on the next launch to go straight
                    // to OMainActivity instead of LoginActivity.
                    PreferencesHelper.getIntance().putBoolean("isLogin", true);
                    SkipUtil.getInstance(getActivity()).startNewActivity(OMainActivity.class);
                    finish();
                } else {
                    Toast.makeText(getContext(), "注册失败", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    /**
     * Shared by both success branches of clickCode; it stays null until initView assigns it.
     */
    private TimeCount timeCount;

    /**
     * Locks the code button while counting down and unlocks it at the end, so a new code cannot be
     * requested mid-countdown.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            codeBtn.setText("获取验证码");
            codeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            codeBtn.setClickable(false);
            // Integer division drops the remainder, e.g. 45300 ms left shows 45 followed by the
            // seconds unit.
            codeBtn.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
