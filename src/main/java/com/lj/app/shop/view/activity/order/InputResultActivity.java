/*
 * Lets the user type a line of text and returns it to the caller. On save, non-empty text is put
 * under the extra "content" and sent back with RESULT_OK, and the screen closes; empty input only
 * shows a toast.
 */
package com.lj.app.shop.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.lj.app.shop.R;
import com.lj.app.shop.model.util.SystemUtil;
import com.lj.app.shop.view.activity.BaseActivity;

//输入结果
public class InputResultActivity extends BaseActivity {

    @BindView(R.id.content_et)
    EditText contentET;//输入框

    @Override
    protected void initView() {
        // The starting intent must carry extras with a "title" string, since getExtras() is null
        // when there are none.
        setTitle(getIntent().getExtras().getString("title"));
        showRightTitle("保存");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSave();
            }
        });
    }

    //点击保存
    public void clickSave() {
        SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
        String content = contentET.getText().toString();
        // Only the empty string is rejected; text of only spaces is returned as it is.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_LONG).show();
            return;
        }
        // The starting intent is reused, so the result also carries its original extras such as
        // "title".
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_input_result;
    }
}
