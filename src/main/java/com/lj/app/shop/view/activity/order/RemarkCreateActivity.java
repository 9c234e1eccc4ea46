/*
 * Lets a shop create, rename or delete one row of the cloud class "remark" from a single text
 * field. Launch extras switch the screen to edit mode: "title" prefills the field, "objectId"
 * names the row and the delete button is shown. Tapping the toolbar save text calls clickSave,
 * which inserts a row tagged with the user's shopId or renames the existing one. Each outcome
 * either finishes with RESULT_OK, which makes RemarkActivity reload on request code 0, or shows an
 * error and keeps the screen open.
 */
package com.lj.app.shop.view.activity.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.DeleteCallback;
import com.avos.avoscloud.SaveCallback;
import com.lj.app.shop.R;
import com.lj.app.shop.model.util.SystemUtil;
import com.lj.app.shop.view.activity.BaseActivity;

public class RemarkCreateActivity extends BaseActivity {
    @BindView(R.id.content_et)
    EditText contentET;

    @BindView(R.id.remove_btn)
    Button removeBtn;

    /**
     * Null in create mode; otherwise the id of the row that save renames and delete removes.
     */
    private String objectId;

    @Override
    protected void initView() {
        setTitle("备注设置");

        Bundle bundle = this.getIntent().getExtras();
        // Without extras the field stays empty and objectId stays null, so clickSave takes the
        // create branch.
        if(null != bundle){
            contentET.setText(bundle.getString("title"));

            objectId = bundle.getString("objectId");
            removeBtn.setVisibility(View.VISIBLE);
        }

        // The right toolbar text doubles as the save button, wired in initListener.
        this.showRightTitle("保存");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        this.getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSave();
            }
        });
    }

    public void clickSave(){
        // The keyboard is closed before anything else, even when validation then rejects the
        // input.
        SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());

        String content = contentET.getText().toString();
        // An empty field shows a "please enter content" toast and saves nothing; spaces alone pass
        // this check.
        if(TextUtils.isEmpty(content)){
            Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_LONG).show();
            return;
        }

        // Create branch: shopId comes from the current user so RemarkActivity's shopId query finds
        // the new row.
        if(null == objectId){
            final AVObject obj = new AVObject("remark");
            obj.put("name", content);
            obj.put("shopId", AVUser.getCurrentUser().getString("shopId"));

            this.showLoading();
            obj.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    // Dismissed before branching so the indicator never outlives the request.
                    RemarkCreateActivity.this.dismissLoading();
                    if(e == null){
                        // RESULT_OK followed by finish lets RemarkActivity refresh; on failure the
                        // typed text remains for another try.
                        RemarkCreateActivity.this.setResult(RESULT_OK);
                        RemarkCreateActivity.this.finish();
                    }
                    else {
                        RemarkCreateActivity.this.showError("保存失败");
                    }

                }
            });
        }
        else {
            // Edit branch: a reference from objectId with only name set, so shopId stays as stored
            // at creation.
            final AVObject obj = AVObject.createWithoutData("remark", objectId);
            obj.put("name", content);
            this.showLoading();
            obj.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    RemarkCreateActivity.this.dismissLoading();
                    if(e == null){
                        RemarkCreateActivity.this.setResult(RESULT_OK);
                        RemarkCreateActivity.this.finish();
                    }
                    else {
                        RemarkCreateActivity.this.showError("保存失败");
                    }
                }
            });
        }
    }

    @OnClick({R.id.remove_btn})
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()){
            case R.id.remove_btn:
                // Confirmation dialog; delete is registered on the negative button slot and cancel
                // on the positive one.
                new AlertDialog.Builder(this.getActivity())
                        .setTitle("提示")
                        .setMessage("确定删除该备注？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removes the row named by objectId; remove_btn, the only path
                                // here, is made visible by initView in edit mode.
                                final AVObject obj = AVObject.createWithoutData("remark", objectId);
                                showLoading();
                                obj.deleteInBackground(new DeleteCallback() {
                                    @Override
                                    public void done(AVException e) {
                                        RemarkCreateActivity.this.dismissLoading();
                                        if(e == null){
                                            RemarkCreateActivity.this.setResult(RESULT_OK);
                                            RemarkCreateActivity.this.finish();
                                        }
                                        else {
                                            RemarkCreateActivity.this.showError("删除失败");
                                        }
                                    }
                                });
                            }


                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {

                            // Cancel does nothing beyond closing; setCancelable(false) means only
                            // a button press dismisses the dialog.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setCancelable(false).create().show();
                break;

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_remark_create;
    }

}
