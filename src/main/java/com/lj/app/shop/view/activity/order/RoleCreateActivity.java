/*
 * Creates or edits a "_User" record tied to the current user's shop. initView fills the fields
 * from the extras and sets objectId, which clickSave and the remove button then rely on. With no
 * objectId a new record is built from phone, name and password; with one, the existing record is
 * updated or deleted. Every successful save or delete returns RESULT_OK and finishes.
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

/**
 * Screen for adding or editing one staff account of the current user's shop. RoleActivity's
 * extras (username, name, objectId) put it in edit mode.
 */
public class RoleCreateActivity extends BaseActivity {
    @BindView(R.id.phone_et)
    EditText phoneET;

    @BindView(R.id.name_et)
    EditText nameET;

    @BindView(R.id.pw_et)
    EditText pwET;

    @BindView(R.id.remove_btn)
    Button removeBtn;

    /**
     * Set only from the extras; null means a new account is being added.
     */
    private String objectId;

    @Override
    protected void initView() {
        setTitle("角色设置");

        // The phone is the account's username, so it cannot be changed when editing.
        Bundle bundle = this.getIntent().getExtras();
        // Edit mode is chosen by the presence of any extras bundle, not by objectId itself.
        if (null != bundle) {
            phoneET.setText(bundle.getString("username"));
            phoneET.setEnabled(false);
            nameET.setText(bundle.getString("name"));

            objectId = bundle.getString("objectId");
            removeBtn.setVisibility(View.VISIBLE);
        }

        // The right-side title acts as the save button; its listener is attached in initListener.
        this.showRightTitle("保存");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Save is wired by hand here rather than through @OnClick, which covers only remove_btn.
        this.getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSave();
            }
        });
    }

    /**
     * A new account gets the typed password as its account password. Saving a plain "_User"
     * record leaves the current user as it is. When editing, only the name and, if typed, the
     * password are written.
     */
    public void clickSave() {
        SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());

        String phone = phoneET.getText().toString();
        String name = nameET.getText().toString();
        String password = pwET.getText().toString();

        final AVObject obj;
        // In add mode every field is checked: phone format first, then name, then password. Errors
        // use a long Toast rather than showError.
        if (null == objectId) {
            if (!SystemUtil.isMobileNO(phone)) {
                Toast.makeText(getContext(), "请输入正确的电话号码", Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(getContext(), "请输入姓名", Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(getContext(), "请输入密码", Toast.LENGTH_LONG).show();
                return;
            }
            obj = new AVObject("_User");
            obj.put("username", phone);
            obj.put("mobilePhoneNumber", phone);
            obj.put("password", password);
            obj.put("name", name);
            // The new account takes the current user's shopId, which links it to that shop.
            obj.put("shopId", AVUser.getCurrentUser().getString("shopId"));
        } else {
            // In edit mode the phone field is disabled and not checked; only the name is required.
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(getContext(), "请输入姓名", Toast.LENGTH_LONG).show();
                return;
            }
            obj = AVObject.createWithoutData("_User", objectId);
            obj.put("name", name);
            // An empty password field leaves the stored password unchanged.
            if (!TextUtils.isEmpty(password)) {
                obj.put("password", password);
            }
        }

        this.showLoading();
        obj.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                // Loading is dismissed first so it clears on every outcome.
                RoleCreateActivity.this.dismissLoading();
                if (e == null) {
                    RoleCreateActivity.this.setResult(RESULT_OK);
                    RoleCreateActivity.this.finish();
                } else if (e.getCode() == 214) {
                    RoleCreateActivity.this.showError("该手机号已注册");
                } else {
                    RoleCreateActivity.this.showError("保存失败");
                }
            }
        });
    }

    @OnClick({R.id.remove_btn})
    @Override
    public void onClick(View v) {
        // The base onClick runs first, then the switch handles only the remove button.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.remove_btn:
                new AlertDialog.Builder(this.getActivity())
                        .setTitle("提示")
                        .setMessage("确定删除该角色？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes by objectId, so this relies on edit mode having set it
                                // from the extras.
                                final AVObject obj = AVObject.createWithoutData("_User", objectId);
                                showLoading();
                                obj.deleteInBackground(new DeleteCallback() {
                                    @Override
                                    public void done(AVException e) {
                                        RoleCreateActivity.this.dismissLoading();
                                        if (e == null) {
                                            RoleCreateActivity.this.setResult(RESULT_OK);
                                            RoleCreateActivity.this.finish();
                                        } else {
                                            RoleCreateActivity.this.showError("删除失败");
                                        }
                                    }
                                });
                            }
                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setCancelable(false).create().show();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_role_create;
    }
}
