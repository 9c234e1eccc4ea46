/*
 * Shows and edits the current AVUser's name, sex and avatar. initData fills the form from the user
 * and loads any stored avatar file's URL with Picasso, rounded. Tapping the avatar row opens a
 * picture picker, whose returned path is kept in picturePath and previewed. The sex row opens a
 * two-item dialog that writes into sexTV. Save validates the name, attaches the picked image as an
 * AVFile if there is one, copies name and sex onto the user and saves them in one background call.
 */
package com.lj.app.shop.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.lj.app.shop.R;
import com.lj.app.shop.model.util.RoundTransform;
import com.lj.app.shop.model.util.SystemUtil;
import com.squareup.picasso.Picasso;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.io.FileNotFoundException;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.avatar_iv)
    ImageView avatarIV;
    @BindView(R.id.name_et)
    EditText nameET;
    @BindView(R.id.sex_tv)
    TextView sexTV;


    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        setTitle("个人信息");
    }

    @Override
    protected void initData() {
        // Assumes a logged-in current user; the name and sex fields are read as strings.
        nameET.setText((String) AVUser.getCurrentUser().get("name"));
        sexTV.setText((String) AVUser.getCurrentUser().get("sex"));
        AVFile avFile = (AVFile) AVUser.getCurrentUser().get("avatar");
        if (avFile != null) {
            Picasso.with(getContext()).load(avFile.getUrl()).transform(new RoundTransform()).into(avatarIV);
        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.avatar_layout, R.id.save_btn, R.id.sex_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_layout:
                SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
                choosePic();
                break;
            case R.id.sex_layout:
                SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
                chooseSex();
                break;
            case R.id.save_btn:
                SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
                saveInfo();
                break;
        }
    }

    private void choosePic() {
        // Request code 21 must match the check in onActivityResult, or the picked image is
        // ignored.
        PictureSelector
                .create(getActivity(), 21)
                .selectPicture(true, 200, 200, 1, 1);
    }

    private String picturePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked; the result code is not.
        if (requestCode == 21 && data != null) {
            picturePath = data.getStringExtra("image_Path");
            // The preview is shown only if the file exists, but picturePath is kept either way and
            // saveInfo will try to upload from it.
            if (new File(picturePath).exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                avatarIV.setImageBitmap(bitmap);
            }
        }
    }

    private void chooseSex() {
        // which indexes items, so the shown text is exactly one of these two strings, the first
        // matching the default sex set at registration.
        final String[] items = {"男", "女"};
        AlertDialog.Builder builder =
                new AlertDialog.Builder(UserInfoActivity.this)
                        .setTitle("选择性别")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sexTV.setText(items[which]);
                            }
                        });
        builder.create().show();
    }

    /**
     * The name must be non-empty; whitespace alone passes. The avatar is attached before name and
     * sex are copied, so a missing file returns before any field on the user changes.
     */
    private void saveInfo() {
        if (TextUtils.isEmpty(nameET.getText().toString())) {
            showError("请输入姓名");
            return;
        }
        if (picturePath != null) {
            try {
                // The stored file name is always avatar.jpg, whatever the format of the picked
                // image.
                AVFile avFile = AVFile.withAbsoluteLocalPath("avatar.jpg", picturePath);
                AVUser.getCurrentUser().put("avatar", avFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                showError("保存失败");
                return;
            }
        }
        AVUser.getCurrentUser().put("name", nameET.getText().toString());
        AVUser.getCurrentUser().put("sex", sexTV.getText().toString());
        showLoading();
        // A single save sends the avatar, name and sex together, and one toast reports the result
        // of the whole save.
        AVUser.getCurrentUser().saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                dismissLoading();
                if (e == null) {
                    showSuccess("保存成功");
                } else {
                    showError("保存失败");
                }
            }
        });
    }
}
