/*
 * Lets the user pick a pay channel and then settles the table in the cloud. initData loads the
 * shop's channels into a list that the adapter shares. A tap stores the pick in payType, and the
 * confirm button runs closeTable only once a pick exists. closeTable collects the objects to
 * change and hands them to saveNext, which saves them one after another and finishes the screen
 * with RESULT_OK once the last one is stored.
 */
package com.lj.app.shop.view.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.google.gson.Gson;
import com.lj.app.shop.R;
import com.lj.app.shop.model.entity.PayType;
import com.lj.app.shop.view.activity.BaseActivity;
import com.lj.app.shop.view.adapter.PayTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 结账: closes a table. The chosen pay channel's name is written to the table's unfinished orders,
 * which become finished, and the table is freed. RESULT_OK tells TableOrderDetailActivity to close.
 */
public class TableCloseActivity extends BaseActivity {
    @BindView(R.id.name_tv)
    TextView nameTV;
    @BindView(R.id.time_tv)
    TextView timeTV;
    @BindView(R.id.money_tv)
    TextView moneyTV;
    @BindView(R.id.pay_tv)
    TextView payTV;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private PayTypeAdapter adapter;
    private List<PayType> payTypeList;
    private PayType payType;
    private String tableId;

    @Override
    protected int getLayout() {
        return R.layout.activity_table_close;
    }

    @Override
    protected void initView() {
        setTitle("结账");
        // The extras come from TableOrderDetailActivity: tableId, tableName, openTime and the
        // unfinished orders' total.
        Bundle bundle = getIntent().getExtras();
        tableId = bundle.getString("tableId");
        nameTV.setText(bundle.getString("tableName"));
        timeTV.setText("开台时间：" + bundle.getString("openTime"));
        // The total is a double joined to the text, so 12 shows as 消费:¥12.0 and 12.5 shows as
        // 消费:¥12.5.
        moneyTV.setText("消费:¥" + bundle.getDouble("totalMoney"));
        payTypeList = new ArrayList<>();
        adapter = new PayTypeAdapter(payTypeList, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showLoading();
        AVQuery<AVObject> query = new AVQuery<>("payType");
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                dismissLoading();
                if (e == null) {
                    // The list is cleared before refilling, so the adapter's shared list holds
                    // only this reply.
                    payTypeList.clear();
                    for (AVObject object : list) {
                        payTypeList.add(new Gson().fromJson(object.toJSONObject().toString(), PayType.class));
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
        adapter.onClickListener(new PayTypeAdapter.MyClickListener() {
            @Override
            public void clickIndex(int pos) {
                // pos indexes payTypeList, the list the adapter draws, so it maps to the tapped
                // channel.
                payType = payTypeList.get(pos);
                payTV.setText("结算方式：" + payType.getName());
            }
        });
    }

    @Override
    @OnClick(R.id.confirm_button)
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.confirm_button) {
            // If no channel has been chosen yet, nothing is written.
            if (payType == null) {
                showError("请选择结算方式");
            } else {
                closeTable();
            }
        }
    }

    /**
     * Finds the table's orders in this shop, then saves the unfinished ones and the table one by
     * one. The screen closes only after every save succeeded.
     */
    private void closeTable() {
        showLoading();
        AVQuery<AVObject> query = new AVQuery<>("order");
        query.whereEqualTo("tableId", tableId);
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e != null) {
                    dismissLoading();
                    showError("结账失败");
                    return;
                }
                List<AVObject> saves = new ArrayList<>();
                for (AVObject order : list) {
                    // Orders that are already finished keep their recorded channel; only the
                    // unfinished ones get the chosen name.
                    if (!order.getBoolean("finish")) {
                        order.put("finish", true);
                        order.put("payType", payType.getName());
                        saves.add(order);
                    }
                }
                // The table is saved last, so it is freed only when all its orders are finished.
                AVObject table = AVObject.createWithoutData("table", tableId);
                // Marks the table as free and clears its open time.
                table.put("isOpen", false);
                table.put("openTime", "");
                saves.add(table);
                saveNext(saves, 0);
            }
        });
    }

    /**
     * Saves saves[index], then calls itself for the next index from the save callback, so only one
     * save is in flight at a time. Reaching index == size means every save succeeded. For example,
     * two unfinished orders give a list of three: indexes 0 and 1 are the orders, 2 is the table,
     * and index 3 ends the screen. The list always holds at least the table, so at least one save
     * runs.
     */
    private void saveNext(final List<AVObject> saves, final int index) {
        if (index == saves.size()) {
            dismissLoading();
            setResult(RESULT_OK);
            finish();
            return;
        }
        saves.get(index).saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    saveNext(saves, index + 1);
                } else {
                    dismissLoading();
                    showError("结账失败");
                }
            }
        });
    }
}
