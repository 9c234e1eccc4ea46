/*
 * Lets a shop create, rename or delete one payment-channel row of the cloud class "payType"
 * through a single text field. initView picks the mode: launch extras prefill the field from
 * "title", store objectId and show the delete button. The toolbar save text runs clickSave, which
 * either inserts a row tagged with the user's shopId or renames the row named by objectId. Save
 * and delete both show a loading indicator, then set RESULT_OK and finish on success, or show an
 * error and stay open on failure.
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

public class PayTypeCreateActivity extends BaseActivity {
    @BindView(R.id.content_et)
    EditText contentET;

    @BindView(R.id.remove_btn)
    Button removeBtn;

    /**
     * Id of the row being edited; null means create mode, and both clickSave and the delete dialog
     * depend on it.
     */
    private String objectId;

    @Override
    protected void initView() {
        setTitle("渠道设置");

        Bundle bundle = this.getIntent().getExtras();
        // Extras present means edit mode; a launch without extras leaves the field empty, objectId
        // null and the delete button untouched.
        if(null != bundle){
            contentET.setText(bundle.getString("title"));

            objectId = bundle.getString("objectId");
            removeBtn.setVisibility(View.VISIBLE);
        }

        // The toolbar's right-hand text acts as the save button; initListener wires its click to
        // clickSave.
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
        // The keyboard is hidden first, on every path, including the empty-input return below.
        SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());

        String content = contentET.getText().toString();
        // Empty text stops here with a "please enter content" toast; whitespace-only text is not
        // empty and is saved as typed.
        if(TextUtils.isEmpty(content)){
            Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_LONG).show();
            return;
        }

        // Create branch: a new row gets both the name and the current user's shopId, which ties it
        // to this shop.
        if(null == objectId){
            final AVObject obj = new AVObject("payType");
            obj.put("name", content);
            obj.put("shopId", AVUser.getCurrentUser().getString("shopId"));


            this.showLoading();
            obj.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    // Loading is dismissed before the outcome check so it ends on success and on
                    // failure alike.
                    PayTypeCreateActivity.this.dismissLoading();

                    if(e == null){
                        // RESULT_OK tells the opener the data changed; on failure the screen stays
                        // open with the text intact for a retry.
                        PayTypeCreateActivity.this.setResult(RESULT_OK);
                        PayTypeCreateActivity.this.finish();
                    }
                    else {
                        PayTypeCreateActivity.this.showError("保存失败");
                    }

                }
            });
        }
        else {
            // Edit branch: the reference built from objectId receives only name, so shopId is
            // written only at creation.
            final AVObject obj = AVObject.createWithoutData("payType", objectId);
            obj.put("name", content);
            this.showLoading();
            obj.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    PayTypeCreateActivity.this.dismissLoading();

                    if(e == null){
                        PayTypeCreateActivity.this.setResult(RESULT_OK);
                        PayTypeCreateActivity.this.finish();
                    }
                    else {
                        PayTypeCreateActivity.this.showError("保存失败");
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
                // Deletion needs confirmation; the delete action is registered as the dialog's
                // negative button and cancel as its positive one.
                new AlertDialog.Builder(this.getActivity())
                        .setTitle("提示")
                        .setMessage("确定删除该渠道？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The row is deleted by objectId; the dialog is reached through
                                // remove_btn, which initView makes visible in edit mode.
                                final AVObject obj = AVObject.createWithoutData("payType", objectId);
                                showLoading();
                                obj.deleteInBackground(new DeleteCallback() {
                                    @Override
                                    public void done(AVException e) {
                                        PayTypeCreateActivity.this.dismissLoading();
                                        if(e == null){
                                            PayTypeCreateActivity.this.setResult(RESULT_OK);
                                            PayTypeCreateActivity.this.finish();
                                        }
                                        else {
                                            PayTypeCreateActivity.this.showError("删除失败");
                                        }
                                    }
                                });
                            }


                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {

                            // Cancel adds no work; the dialog closes through its own button
                            // handling, and setCancelable(false) stops back or an outside tap from
                            // closing it.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setCancelable(false).create().show();
                break;

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_type_create;
    }

}
