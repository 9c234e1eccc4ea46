/*
 * Shows the current shop's goods grouped by category in an expandable list. Categories come from
 * the cloud "category" class on start, on pull-to-refresh and after a successful result with
 * request code 0. The goods of one category are fetched only when its group is first opened, and
 * they are cached in the matching inner list. The two lists stay parallel: entry i of lists holds
 * the goods of entities.get(i). Tapping a goods row loads its category name and opens
 * GoodsCreateActivity with the row's values, and the right button offers managing categories or
 * adding goods.
 */
package com.lj.app.shop.view.activity.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.example.dialog_bottomlib.BottomListDialog;
import com.example.dialog_bottomlib.interfaces.OnClickPositionListener;
import com.google.gson.Gson;
import com.lj.app.shop.R;
import com.lj.app.shop.model.entity.OCategoryEntity;
import com.lj.app.shop.model.entity.OrderGoods;
import com.lj.app.shop.model.util.SkipUtil;
import com.lj.app.shop.view.activity.BaseActivity;
import com.lj.app.shop.view.adapter.GoodsListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsListActivity extends BaseActivity {

    @BindView(R.id.expend_list)
    ExpandableListView listView;
    /**
     * Loaded categories; parallel to lists, so both are cleared and filled together.
     */
    List<OCategoryEntity> entities;
    /**
     * Goods per category at the same index; an empty inner list means the group has not been
     * loaded yet or has no goods.
     */
    List<List<OrderGoods>> lists;
    GoodsListAdapter adapter;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void initView() {
        setTitle("商品设置");
        showRightBtn();
        entities = new ArrayList<>();
        lists = new ArrayList<>();
        // The adapter receives these very list objects; later loads change them in place and call
        // notifyDataSetChanged instead of assigning new lists.
        adapter = new GoodsListAdapter(getContext(), entities, lists);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        requestCategory();
    }

    public void requestCategory() {
        showLoading();
        AVQuery<AVObject> query = new AVQuery<>("category");
        // Only categories with type 1 that belong to the signed-in user's shop are listed.
        query.whereEqualTo("type", 1);
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException avException) {
                dismissLoading();
                // Stops the pull-to-refresh animation whether the load came from a pull, from
                // initData or from onActivityResult.
                refreshLayout.finishRefresh();
                if (avException == null) {
                    // Groups are collapsed while the old sizes still hold, so no index stays
                    // expanded onto a different category after the reload.
                    for (int i = 0; i < entities.size(); i++) {
                        listView.collapseGroup(i);
                    }
                    entities.clear();
                    lists.clear();
                    OCategoryEntity categoryEntity;
                    for (AVObject avObject : list) {
                        // Each cloud row is turned into the entity through its JSON form with
                        // Gson.
                        categoryEntity = new Gson().fromJson(avObject.toJSONObject().toString(), OCategoryEntity.class);
                        entities.add(categoryEntity);
                        // One fresh empty goods list per category keeps lists the same size as
                        // entities and marks every group as not yet loaded.
                        lists.add(new ArrayList<OrderGoods>());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // On failure the old data stays on screen.
                    showError("获取数据错误");
                }
            }
        });
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestCategory();
            }
        });
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(final ExpandableListView expandableListView, View view, final int groupPosition, long l) {
                // Returning true below stops the list's own toggle, so expanding and collapsing
                // happen only here.
                if (expandableListView.isGroupExpanded(groupPosition)) {
                    expandableListView.collapseGroup(groupPosition);
                } else {
                    // A cached non-empty list expands at once. An empty one is treated as
                    // unloaded, so a category with no goods is queried again each time it is
                    // opened.
                    if (lists.get(groupPosition).size() > 0) {
                        expandableListView.expandGroup(groupPosition);
                        return true;
                    }
                    showLoading();
                    final OCategoryEntity categoryEntity = entities.get(groupPosition);
                    // The inner list object is captured so the callback can tell whether a reload
                    // replaced it.
                    final List<OrderGoods> goodsList = lists.get(groupPosition);
                    AVQuery<AVObject> query = new AVQuery<>("OrderGoods");
                    query.whereEqualTo("categoryId", categoryEntity.getObjectId());
                    query.findInBackground(new FindCallback<AVObject>() {
                        @Override
                        public void done(List<AVObject> list, AVException avException) {
                            dismissLoading();
                            if (avException == null) {
                                // Cleared before filling, so two overlapping fetches for the same
                                // group do not leave duplicate rows.
                                goodsList.clear();
                                OrderGoods goods;
                                for (AVObject avObject : list) {
                                    goods = new Gson().fromJson(avObject.toJSONObject().toString(), OrderGoods.class);
                                    goodsList.add(goods);
                                }
                                // A reload meanwhile has replaced the lists, and the index may now
                                // name another category.
                                if (groupPosition < lists.size() && lists.get(groupPosition) == goodsList) {
                                    // Expands even when the result is empty, showing the group
                                    // with no children.
                                    expandableListView.expandGroup(groupPosition);
                                }
                            } else {
                                showError("获取数据错误");
                            }
                        }
                    });
                }
                return true;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupId, int childId, long l) {
                // Both indexes are positions from the list view and are used directly on the
                // parallel lists.
                final OrderGoods entity = lists.get(groupId).get(childId);
                showLoading();
                AVQuery<AVObject> query = new AVQuery<>("category");
                // The goods row holds only a category id, so the category is fetched for its name
                // before the edit screen opens.
                query.getInBackground(entity.getCategoryId(), new GetCallback<AVObject>() {
                    @Override
                    public void done(AVObject avObject, AVException avException) {
                        dismissLoading();
                        // Only a null result counts as failure here; the exception itself is not
                        // inspected.
                        if (avObject != null) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("name", entity.getName());
                            hashMap.put("categoryName", avObject.get("name"));
                            hashMap.put("unit", entity.getUnit());
                            // All values go through the map as text; the price is converted with
                            // String.valueOf.
                            hashMap.put("price", String.valueOf(entity.getPrice()));
                            hashMap.put("objectId", entity.getObjectId());
                            SkipUtil.getInstance(getActivity()).startNewActivityWithParams(GoodsCreateActivity.class, hashMap);
                        } else {
                            Toast.makeText(getContext(), "获取数据错误", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                // false tells the list the child click was not consumed.
                return false;
            }
        });
    }

    @Override
    @OnClick(R.id.right_btn)
    public void onClick(View view) {
        // The base handler runs first; only the right button is handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.right_btn:
                clickRightBtn();
                break;
        }
    }

    public void clickRightBtn() {
        final String[] items = {"管理商品分类", "添加商品"};
        BottomListDialog.Builder dialog = new BottomListDialog.Builder(getContext())
                .addMenuListItem(items, new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        if (position == 0) {
                            SkipUtil.getInstance(getActivity()).startNewActivity(GoodsCategoryActivity.class);
                        } else {
                            // entities reflects the last successful category load, so it is also
                            // empty when that load failed.
                            if (entities.size() == 0) {
                                // The dialog cannot be dismissed by back or an outside touch; one
                                // of its two buttons must be pressed, and the cancel button just
                                // closes it.
                                new AlertDialog.Builder(getActivity())
                                        .setTitle("提示")
                                        .setMessage("您还未添加商品分类，请前往添加")
                                        .setNegativeButton("添加分类", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int which) {
                                                SkipUtil.getInstance(getActivity()).startNewActivity(GoodsCategoryActivity.class);
                                            }
                                        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                    }
                                }).setCancelable(false).create().show();
                            } else {
                                SkipUtil.getInstance(getActivity()).startNewActivity(GoodsCreateActivity.class);
                            }
                        }
                    }
                });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave the list as it is.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            requestCategory();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_list;
    }
}
