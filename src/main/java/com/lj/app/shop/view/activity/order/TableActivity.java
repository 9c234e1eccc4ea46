/*
 * Keeps one list of categories that the adapter draws and that every reload rebuilds.
 * requestCategory fills the list, requestData hangs each table on its category, and only then is
 * the adapter notified. Each change goes out through a name prompt or a delete dialog and is saved
 * to the cloud. On success it starts the same two-step reload, so the screen shows stored data
 * rather than a locally patched list. The three request codes and the two id fields carry the
 * user's choice across the trip to InputResultActivity.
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
import com.example.dialog_bottomlib.BottomListDialog;
import com.example.dialog_bottomlib.interfaces.OnClickPositionListener;
import com.google.gson.Gson;
import com.lj.app.shop.R;
import com.lj.app.shop.model.entity.OCategoryEntity;
import com.lj.app.shop.model.entity.TableEntity;
import com.lj.app.shop.model.util.SkipUtil;
import com.lj.app.shop.view.activity.BaseActivity;
import com.lj.app.shop.view.adapter.OrderHeaderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 台桌设置: the shop's table categories (type 0) with their tables. The right button adds a
 * category or a table; tapping a table renames or deletes it. Names are typed in
 * InputResultActivity, and its result is told apart by the request code.
 */
public class TableActivity extends BaseActivity {
    /**
     * These are the request codes for InputResultActivity. onActivityResult picks the object to
     * save by them and ignores any other code.
     */
    private static final int CODE_ADD_CATEGORY = 1;
    private static final int CODE_ADD_TABLE = 2;
    private static final int CODE_RENAME_TABLE = 3;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    OrderHeaderAdapter adapter;
    List<OCategoryEntity> entities;

    /**
     * The category picked for a new table, and the table being renamed, kept until the name
     * comes back.
     */
    private String categoryId;
    private String tableId;

    @Override
    protected void initView() {
        setTitle("台桌设置");
        showRightBtn();
        entities = new ArrayList<>();
        // entities is handed to the adapter once, so each reload clears and refills this same list
        // and then notifies the adapter.
        adapter = new OrderHeaderAdapter(getActivity(), getContext(), entities);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        requestCategory();
    }

    /**
     * First step of the load, as in OrderFragment: the type 0 categories, then requestData puts
     * the tables into them.
     */
    public void requestCategory() {
        showLoading();
        AVQuery<AVObject> query = new AVQuery<>("category");
        query.whereEqualTo("type", 0);
        // Only rows of the signed-in user's shop are read, using the shopId from the current
        // user's record.
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {
                    // Fresh entities each time, so their table lists start empty on a reload.
                    entities.clear();
                    for (AVObject object : list) {
                        entities.add(new Gson().fromJson(object.toJSONObject().toString(), OCategoryEntity.class));
                    }
                    // With no categories there is nothing to hang tables on. The table query is
                    // skipped and the loading indicator is dismissed here; otherwise requestData
                    // dismisses it.
                    if (entities.size() == 0) {
                        dismissLoading();
                        adapter.notifyDataSetChanged();
                    } else {
                        requestData();
                    }
                } else {
                    showError("获取数据错误");
                }
            }
        });
    }

    /**
     * Puts each of the shop's tables into the category whose objectId equals its categoryId; a
     * table whose categoryId matches none is not shown. It relies on requestCategory having just
     * rebuilt entities, because calling it alone would append every table a second time. For
     * example, with categories of ids a1 and b1, a table with categoryId b1 goes into the second
     * category's list only.
     */
    public void requestData() {
        AVQuery<AVObject> query = new AVQuery<>("table");
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                dismissLoading();
                if (e == null) {
                    for (AVObject object : list) {
                        TableEntity tableEntity = new Gson().fromJson(object.toJSONObject().toString(), TableEntity.class);
                        for (OCategoryEntity categoryEntity : entities) {
                            if (categoryEntity.getObjectId().equals(tableEntity.getCategoryId())) {
                                categoryEntity.getTableEntityList().add(tableEntity);
                            }
                        }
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
        adapter.setOnClickListener(new OrderHeaderAdapter.MyClickListener() {
            @Override
            public void clickTable(final TableEntity entity) {
                new AlertDialog.Builder(getActivity())
                        .setItems(new String[]{"修改名称", "删除台桌"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The item index decides the action: 0 renames and any other index
                                // deletes. For a rename, the id is kept in tableId because the new
                                // name only arrives later in onActivityResult.
                                if (which == 0) {
                                    tableId = entity.getObjectId();
                                    inputName("台桌名称", CODE_RENAME_TABLE);
                                } else {
                                    removeTable(entity.getObjectId());
                                }
                            }
                        }).create().show();
            }
        });
    }

    @Override
    @OnClick(R.id.right_btn)
    public void onClick(View v) {
        // super.onClick runs first for every click; this switch adds only right_btn.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_btn:
                clickRightBtn();
                break;
        }
    }

    public void clickRightBtn() {
        final String[] sArr = {"添加台桌分类", "添加台桌"};
        new BottomListDialog.Builder(getContext())
                .addMenuListItem(sArr, new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        // Position 0 asks for a category name straight away, while a table first
                        // needs its category picked.
                        if (position == 0) {
                            inputName("台桌分类名称", CODE_ADD_CATEGORY);
                        } else {
                            chooseCategory();
                        }
                    }
                }).show();
    }

    /**
     * A table needs a category: the user picks one, then types the table's name.
     */
    private void chooseCategory() {
        // Without any category a table cannot be linked, so the picker is not opened.
        if (entities.size() == 0) {
            showError("请先添加台桌分类");
            return;
        }
        // names is filled in list order, so the tapped index which maps back to the same entry in
        // entities.
        String[] names = new String[entities.size()];
        for (int i = 0; i < entities.size(); i++) {
            names[i] = entities.get(i).getName();
        }
        new AlertDialog.Builder(getActivity())
                .setTitle("选择台桌分类")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        categoryId = entities.get(which).getObjectId();
                        inputName("台桌名称", CODE_ADD_TABLE);
                    }
                }).create().show();
    }

    private void inputName(String title, int requestCode) {
        HashMap<String, Object> params = new HashMap<>();
        // Only the prompt's title goes out. The typed text comes back as the content extra under
        // the same request code.
        params.put("title", title);
        SkipUtil.getInstance(getActivity()).startNewActivityWithParamsAndCode(InputResultActivity.class, params, requestCode);
    }

    private void removeTable(final String objectId) {
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("确定删除该台桌？")
                .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading();
                        AVObject.createWithoutData("table", objectId).deleteInBackground(new DeleteCallback() {
                            @Override
                            public void done(AVException e) {
                                if (e == null) {
                                    // After a delete, the whole list reloads from the cloud
                                    // instead of the row being removed locally.
                                    requestCategory();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled prompt or missing data changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String content = data.getStringExtra("content");
        String shopId = AVUser.getCurrentUser().getString("shopId");
        AVObject obj;
        switch (requestCode) {
            case CODE_ADD_CATEGORY:
                obj = new AVObject("category");
                obj.put("name", content);
                obj.put("type", 0);
                obj.put("shopId", shopId);
                break;
            case CODE_ADD_TABLE:
                obj = new AVObject("table");
                obj.put("name", content);
                // A new table is linked to the category picked in chooseCategory and starts
                // closed.
                obj.put("categoryId", categoryId);
                obj.put("shopId", shopId);
                obj.put("isOpen", false);
                break;
            case CODE_RENAME_TABLE:
                // A rename points at the existing row by tableId, and only name is put on it.
                obj = AVObject.createWithoutData("table", tableId);
                obj.put("name", content);
                break;
            default:
                // Any other request code returns before the loading indicator is shown, so nothing
                // is saved.
                return;
        }
        showLoading();
        obj.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    // Each successful save starts the full reload, which ends by dismissing the
                    // loading indicator.
                    requestCategory();
                } else {
                    showError("保存失败");
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_table;
    }
}
