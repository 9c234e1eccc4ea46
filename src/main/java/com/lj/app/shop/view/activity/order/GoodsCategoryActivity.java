/*
 * Keeps entities, the list the adapter shows, matched to the server. requestData refills it from
 * the category query, and every add, rename or delete ends in onChanged, which reloads it. Adding
 * and renaming both go through InputResultActivity, whose result arrives in onActivityResult.
 * There the request code chooses between creating a new category and updating the one stored in
 * categoryId. Deletion asks for confirmation first.
 */
package com.lj.app.shop.view.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.DeleteCallback;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.google.gson.Gson;
import com.lj.app.shop.R;
import com.lj.app.shop.model.entity.OCategoryEntity;
import com.lj.app.shop.model.util.SkipUtil;
import com.lj.app.shop.view.activity.BaseActivity;
import com.lj.app.shop.view.adapter.GoodsCategoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品分类: the shop's goods categories (type 1). The right button adds one; tapping one renames
 * or deletes it. Any change sets RESULT_OK, so GoodsListActivity reloads on return.
 */
public class GoodsCategoryActivity extends BaseActivity {
    /**
     * Request codes passed to InputResultActivity and read back in onActivityResult to tell an add
     * from a rename.
     */
    private static final int CODE_ADD = 1;
    private static final int CODE_RENAME = 2;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    GoodsCategoryAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    List<OCategoryEntity> entities;

    /**
     * The category being renamed, kept until the new name comes back.
     */
    private String categoryId;

    @Override
    protected void initView() {
        setTitle("商品分类");
        showRightBtn();
        entities = new ArrayList<>();
        adapter = new GoodsCategoryAdapter(getContext(), entities);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        requestData();
    }

    public void requestData() {
        showLoading();
        AVQuery<AVObject> query = new AVQuery<>("category");
        query.whereEqualTo("type", 1);
        // Categories are filtered to type 1 and the current user's shopId, the same filter
        // GoodsCreateActivity uses when picking a category.
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                dismissLoading();
                if (e == null) {
                    // The list is cleared only on success, so a failed reload keeps the previous
                    // rows on screen.
                    entities.clear();
                    for (AVObject object : list) {
                        // Each row is converted through its JSON form into an OCategoryEntity, so
                        // the entity's field names must match the stored keys.
                        entities.add(new Gson().fromJson(object.toJSONObject().toString(), OCategoryEntity.class));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showError("获取数据错误");
                }
            }
        });
    }

    @Override
    protected void initListener() {
        adapter.setOnClickListener(new GoodsCategoryAdapter.OnClickListener() {
            @Override
            public void onClick(int pos) {
                // pos indexes entities directly, so it must come from the same list the adapter is
                // showing.
                final OCategoryEntity entity = entities.get(pos);
                new AlertDialog.Builder(getActivity())
                        .setItems(new String[]{"修改名称", "删除分类"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    // The id is stored before the input screen opens because the
                                    // result arrives later in onActivityResult, which only
                                    // receives the request code.
                                    categoryId = entity.getObjectId();
                                    inputName(CODE_RENAME);
                                } else {
                                    removeCategory(entity.getObjectId());
                                }
                            }
                        }).create().show();
            }
        });
    }

    @Override
    @OnClick(R.id.right_btn)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_btn:
                inputName(CODE_ADD);
                break;
        }
    }

    private void inputName(int requestCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", "分类名称");
        SkipUtil.getInstance(getActivity()).startNewActivityWithParamsAndCode(InputResultActivity.class, params, requestCode);
    }

    /**
     * Delete is on the negative button and cancel on the positive one. The dialog cannot be
     * dismissed without choosing one.
     */
    private void removeCategory(final String objectId) {
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("确定删除该分类？")
                .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading();
                        // The delete uses a reference built from the id alone. onChanged then
                        // reloads the list or shows the delete-failed message.
                        AVObject.createWithoutData("category", objectId).deleteInBackground(new DeleteCallback() {
                            @Override
                            public void done(AVException e) {
                                onChanged(e, "删除失败");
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

    /**
     * After a save or delete: on success the caller is told to reload and the list is reloaded.
     */
    private void onChanged(AVException e, String error) {
        // RESULT_OK is set on the first success and never reset, so the caller reloads even if
        // later changes fail.
        if (e == null) {
            setResult(RESULT_OK);
            requestData();
        } else {
            showError(error);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled input or a missing intent leaves everything unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        AVObject obj;
        // A new category gets type 1 and the user's shopId so that requestData's query finds it. A
        // rename only needs categoryId. Both then take their name from the returned content.
        if (requestCode == CODE_ADD) {
            obj = new AVObject("category");
            obj.put("type", 1);
            obj.put("shopId", AVUser.getCurrentUser().getString("shopId"));
        } else if (requestCode == CODE_RENAME) {
            obj = AVObject.createWithoutData("category", categoryId);
        } else {
            return;
        }
        obj.put("name", data.getStringExtra("content"));
        showLoading();
        obj.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                onChanged(e, "保存失败");
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_category;
    }
}
