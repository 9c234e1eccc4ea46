/*
 * Feedback screen. The right-side "提交" text runs clickSubmit, which hides the keyboard, checks the
 * input and saves a "feedback" record in the background while the loading dialog shows. On success
 * it shows a toast and closes; on failure it keeps the text and shows an error.
 */
package com.lj.app.shop.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.lj.app.shop.R;
import com.lj.app.shop.model.util.SystemUtil;

//意见反馈，不需要登录
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.content_et)
    EditText contentET;//反馈内容

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        setTitle("意见反馈");
        showRightTitle("提交");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // initView has already shown this text, since BaseActivity runs initView before
        // initListener.
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSubmit();
            }
        });
    }

    //点击提交
    private void clickSubmit() {
        // getCurrentFocus may return null, which hide_keyboard_from ignores.
        SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
        String content = contentET.getText().toString();
        // Only an empty field is rejected; text made only of whitespace is submitted as it is.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_LONG).show();
            return;
        }
        AVObject feedback = new AVObject("feedback");
        feedback.put("content", content);
        // 已登录时记下反馈人
        if (AVUser.getCurrentUser() != null) {
            feedback.put("userId", AVUser.getCurrentUser().getObjectId());
        }
        showLoading();
        feedback.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                // The loading dialog closes first; showError then reuses the same shared dialog as
                // an error message.
                dismissLoading();
                if (e == null) {
                    Toast.makeText(getContext(), "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    showError("提交失败");
                }
            }
        });
    }
}
