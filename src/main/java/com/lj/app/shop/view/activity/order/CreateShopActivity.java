/*
 * Loads the name of the shop the current user is bound to, if any, into the name field and saves
 * it when the save button is pressed. Saving either updates that shop record, or creates a new
 * shop and then links it to the user. Both paths end in onSaved, which closes the screen with
 * RESULT_OK. shopId is set in initData and decides which path clickSave takes, so initData must
 * have run before a save.
 */
package com.lj.app.shop.view.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.lj.app.shop.R;
import com.lj.app.shop.model.util.SystemUtil;
import com.lj.app.shop.view.activity.BaseActivity;

/**
 * Creates the current user's shop, or renames it when the user already has a "shopId".
 */
public class CreateShopActivity extends BaseActivity {

    @BindView(R.id.name_et)
    EditText nameET;

    /**
     * The bound shop's id, null while the user has none.
     */
    private String shopId;

    @Override
    protected void initView() {
        setTitle("我的店铺");
    }

    @Override
    protected void initData() {
        // Needs a logged-in user.
        shopId = AVUser.getCurrentUser().getString("shopId");
        // An empty string is turned into null, so clickSave's null check alone separates the
        // create and rename paths.
        if (TextUtils.isEmpty(shopId)) {
            shopId = null;
            return;
        }
        // The shop row is fetched by id only to prefill the field. If the fetch fails, an error is
        // shown but shopId stays set, so a later save still renames that shop.
        showLoading();
        AVQuery<AVObject> query = new AVQuery<>("shop");
        query.getInBackground(shopId, new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                dismissLoading();
                if (avObject != null) {
                    nameET.setText(avObject.getString("name"));
                } else {
                    showError("获取数据错误");
                }
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.save_btn})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.save_btn:
                clickSave();
                break;
        }
    }

    /**
     * With a bound shop only its "name" is overwritten. Otherwise a new shop is saved first and its
     * objectId is then written to the current user's "shopId".
     */
    public void clickSave() {
        SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
        String name = nameET.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showError("请输入店铺名称");
            return;
        }

        showLoading();
        if (shopId != null) {
            AVObject shop = AVObject.createWithoutData("shop", shopId);
            shop.put("name", name);
            shop.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    onSaved(e);
                }
            });
        } else {
            final AVObject shop = new AVObject("shop");
            shop.put("name", name);
            shop.put("userId", AVUser.getCurrentUser().getObjectId());
            shop.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    // If the shop save fails the user is not touched, so no shopId ever points at
                    // a shop that was not saved.
                    if (e != null) {
                        onSaved(e);
                        return;
                    }
                    // The user object is the current one, so the tabs see the new shopId at once.
                    AVUser user = AVUser.getCurrentUser();
                    // The shop's objectId is read inside the callback because it exists only after
                    // the first save has succeeded.
                    user.put("shopId", shop.getObjectId());
                    user.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(AVException e) {
                            onSaved(e);
                        }
                    });
                }
            });
        }
    }

    /**
     * Shared completion for every save path. It dismisses loading; on a null exception it returns
     * RESULT_OK so the caller can refresh, otherwise it stays open and shows a save-failed error.
     */
    private void onSaved(AVException e) {
        dismissLoading();
        if (e == null) {
            setResult(RESULT_OK);
            finish();
        } else {
            showError("保存失败");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_create_shop;
    }
}
