/*
 * Gathers a goods record's fields one at a time. The category comes from a dialog built on the
 * shop's categories; name, unit and price come from InputResultActivity results, matched by
 * request code. The values live in the activity's fields until clickSave checks them and writes
 * one OrderGoods record, either creating it or updating objectId. In edit mode the remove button
 * deletes the record instead. Either success ends with RESULT_OK and finish.
 */
package com.lj.app.shop.view.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.DeleteCallback;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.lj.app.shop.R;
import com.lj.app.shop.model.util.SkipUtil;
import com.lj.app.shop.view.activity.BaseActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Adds one "OrderGoods" record, or edits it when GoodsListActivity passes its extras (name,
 * categoryName, unit, price, objectId). Name, unit and price are typed in InputResultActivity;
 * the category is picked from the shop's type 1 categories.
 */
public class GoodsCreateActivity extends BaseActivity {
    /**
     * Request codes for InputResultActivity; onActivityResult uses them to decide which field the
     * returned content fills.
     */
    private static final int CODE_NAME = 1;
    private static final int CODE_UNIT = 2;
    private static final int CODE_PRICE = 3;

    @BindView(R.id.category_tv)
    TextView categoryTV;
    @BindView(R.id.name_tv)
    TextView nameTV;
    @BindView(R.id.unit_tv)
    TextView unitTV;
    @BindView(R.id.price_tv)
    TextView priceTV;
    @BindView(R.id.remove_btn)
    Button removeBtn;

    /**
     * In edit mode objectId is set and categoryId stays null until another category is picked,
     * so the stored one is kept.
     */
    private String objectId;
    private String categoryId;
    /**
     * name, unit and price stay null until set from the extras or an input result, and clickSave
     * will not save while any of them is null.
     */
    private String name;
    private String unit;
    /**
     * A boxed Double, so null can mean that no price has been set yet.
     */
    private Double price;

    @Override
    protected void initView() {
        setTitle("商品设置");
        showRightBtn();
        // The shared right button is relabelled as this screen's save button.
        Button rightBtn = findViewById(R.id.right_btn);
        rightBtn.setText("保存");
        rightBtn.setTextSize(16);

        Bundle bundle = getIntent().getExtras();
        // Edit mode is chosen only when an objectId extra is present; other extras on their own
        // leave the screen in add mode.
        if (bundle != null && bundle.getString("objectId") != null) {
            objectId = bundle.getString("objectId");
            name = bundle.getString("name");
            unit = bundle.getString("unit");
            // The price extra arrives as a string and is parsed here, while priceTV shows the
            // string as passed.
            price = Double.valueOf(bundle.getString("price"));
            categoryTV.setText(bundle.getString("categoryName"));
            nameTV.setText(name);
            unitTV.setText(unit);
            priceTV.setText(bundle.getString("price"));
            removeBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.remove_btn, R.id.cate_btn, R.id.name_btn, R.id.right_btn, R.id.unit_btn, R.id.price_btn})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cate_btn:
                requestCategory();
                break;
            case R.id.name_btn:
                inputText("商品名称", CODE_NAME);
                break;
            case R.id.unit_btn:
                inputText("单位", CODE_UNIT);
                break;
            case R.id.price_btn:
                inputText("价格", CODE_PRICE);
                break;
            case R.id.right_btn:
                clickSave();
                break;
            case R.id.remove_btn:
                clickRemove();
                break;
        }
    }

    private void inputText(String title, int requestCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", title);
        SkipUtil.getInstance(getActivity()).startNewActivityWithParamsAndCode(InputResultActivity.class, params, requestCode);
    }

    /**
     * Loads the shop's goods categories and lets the user pick one of them.
     */
    public void requestCategory() {
        showLoading();
        AVQuery<AVObject> query = new AVQuery<>("category");
        query.whereEqualTo("type", 1);
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(final List<AVObject> list, AVException e) {
                dismissLoading();
                if (e != null) {
                    showError("获取数据错误");
                    return;
                }
                // An empty category list stops here with a hint instead of showing an empty
                // dialog.
                if (list.size() == 0) {
                    showError("请先添加商品分类");
                    return;
                }
                // names[i] and list.get(i) share an index, so the dialog's which picks the
                // matching category object.
                String[] names = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    names[i] = list.get(i).getString("name");
                }
                new AlertDialog.Builder(getActivity())
                        .setTitle("选择商品分类")
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Picking a category sets categoryId, which also makes clickSave
                                // send it in edit mode.
                                categoryId = list.get(which).getObjectId();
                                categoryTV.setText(list.get(which).getString("name"));
                            }
                        }).create().show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled input keeps the current values.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String content = data.getStringExtra("content");
        switch (requestCode) {
            case CODE_NAME:
                name = content;
                nameTV.setText(content);
                break;
            case CODE_UNIT:
                unit = content;
                unitTV.setText(content);
                break;
            case CODE_PRICE:
                // Example: content 12.5 sets price and shows 12.5. Content abc shows the price
                // error and keeps the earlier price and text.
                try {
                    price = Double.parseDouble(content);
                } catch (NumberFormatException e) {
                    showError("请输入正确的价格");
                    return;
                }
                priceTV.setText(content);
                break;
        }
    }

    public void clickSave() {
        // Checks run in the order category, name, unit, price. The first missing value's error is
        // shown and nothing is saved.
        if (objectId == null && categoryId == null) {
            showError("请选择商品分类");
            return;
        }
        if (name == null) {
            showError("请输入商品名称");
            return;
        }
        if (unit == null) {
            showError("请输入单位");
            return;
        }
        if (price == null) {
            showError("请输入价格");
            return;
        }

        // objectId decides between create and update. An update uses a reference built from the id
        // alone, so only the fields put below are written.
        AVObject obj = objectId == null ? new AVObject("OrderGoods") : AVObject.createWithoutData("OrderGoods", objectId);
        obj.put("name", name);
        if (categoryId != null) {
            obj.put("categoryId", categoryId);
        }
        obj.put("unit", unit);
        obj.put("price", price);
        // shopId is written on every save, tying the goods to the current user's shop.
        obj.put("shopId", AVUser.getCurrentUser().getString("shopId"));
        showLoading();
        obj.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                // Loading is dismissed before either outcome. On failure the screen stays open
                // with the entered values, so the save can be retried.
                dismissLoading();
                if (e == null) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showError("保存失败");
                }
            }
        });
    }

    /**
     * The remove button is made visible only in edit mode, where objectId is set from the extras.
     */
    private void clickRemove() {
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("确定删除该商品？")
                .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading();
                        AVObject.createWithoutData("OrderGoods", objectId).deleteInBackground(new DeleteCallback() {
                            @Override
                            public void done(AVException e) {
                                dismissLoading();
                                if (e == null) {
                                    // A successful delete also returns RESULT_OK, so the caller
                                    // sees the same result as after a save.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    showError("删除失败");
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
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_create;
    }
}
