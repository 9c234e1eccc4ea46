/*
 * Shows the still-open orders of one table and their combined spend, loaded from the backend
 * "order" class filtered by the current user's shop and the table id from the launch extras.
 * initView stores the extras and attaches the adapter to orderEntityList, which requestData later
 * refills in place, so the list must exist before any load. The first load (initData) and every
 * pull-to-refresh both go through requestData. The order button opens the goods-ordering screen,
 * and the finish button opens the close screen with the last computed total and waits for its
 * result.
 */
package com.lj.app.shop.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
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
import com.google.gson.Gson;
import com.lj.app.shop.R;
import com.lj.app.shop.model.entity.OrderEntity;
import com.lj.app.shop.model.util.SkipUtil;
import com.lj.app.shop.view.activity.BaseActivity;
import com.lj.app.shop.view.adapter.TableOrderAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 单个台桌的订单
 */
public class TableOrderDetailActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.time_tv)
    TextView timeTV;
    @BindView(R.id.num_tv)
    TextView numTV;
    @BindView(R.id.money_tv)
    TextView moneyTV;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shares orderEntityList with this activity; notifying it after the list is refilled redraws
     * the rows.
     */
    private TableOrderAdapter adapter;
    private String tableId, tableName, openTime;
    List<OrderEntity> orderEntityList;
    /**
     * Sum of getTotalMoney over unfinished orders from the last successful load; stays at its
     * previous value if a load fails.
     */
    private double totalMoney;
    @BindView(R.id.content_view)
    NestedScrollView nestedScrollView;

    @Override
    protected int getLayout() {
        return R.layout.activity_table_order_detail;
    }

    @Override
    protected void initView() {
        // getExtras returns null when the activity is started without extras, so callers must
        // always pass tableId, tableName and openTime.
        final Bundle bundle = getIntent().getExtras();
        tableId = bundle.getString("tableId");
        tableName = bundle.getString("tableName");
        openTime = bundle.getString("openTime");
        timeTV.setText("开台时间：" + bundle.getString("openTime"));
        numTV.setText("单据号：" + tableId);
        setTitle(tableName);
        orderEntityList = new ArrayList<>();
        adapter = new TableOrderAdapter(getContext(), orderEntityList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showLoading();
        requestData();

    }

    protected void requestData() {
        AVQuery<AVObject> avQuery = new AVQuery<>("order");
        // Requires a logged-in user whose record holds a shopId, so orders of the same table id in
        // another shop are never shown.
        avQuery.whereEqualTo("shopId", AVUser.getCurrentUser().getString
                ("shopId"));
        avQuery.whereEqualTo("tableId", tableId);
        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                // Both indicators are stopped before the error check so a failed load does not
                // leave the spinner or the pull-to-refresh header running.
                dismissLoading();
                refreshLayout.finishRefresh();
                if (e == null) {
                    // Content stays hidden until the first successful load.
                    nestedScrollView.setVisibility(View.VISIBLE);
                    // Clearing the list and zeroing the total first keeps repeated refreshes from
                    // duplicating rows or double-counting money.
                    orderEntityList.clear();
                    totalMoney = 0;
                    for (AVObject avObject : list) {
                        Gson gson = new Gson();
                        // Serialises the backend record to JSON and lets Gson map fields onto
                        // OrderEntity by name.
                        OrderEntity entity = gson.fromJson(avObject.toJSONObject().toString(), OrderEntity.class);
                        // Finished orders are left out of both the list and the total, e.g.
                        // unfinished 30.5 and 20 plus a finished 100 give 50.5.
                        if (!entity.getFinish()) {
                            totalMoney += entity.getTotalMoney();
                            orderEntityList.add(entity);
                        }
                    }
                    moneyTV.setText("消费:¥" + totalMoney);
                    adapter.notifyDataSetChanged();
                } else {
                    showError("获取数据错误");
                }
            }
        });

    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData();
            }
        });
    }

    @Override
    @OnClick({R.id.order_btn, R.id.finish_button})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.order_btn:
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("tableId", tableId);
                hashMap.put("tableName", tableName);
                // Tells the ordering screen that the table is already open.
                hashMap.put("open", true);
                SkipUtil.getInstance(getActivity()).startNewActivityWithParams
                        (OrderGoodsActivity.class, hashMap);
                break;
            case R.id.finish_button:
                hashMap = new HashMap<>();
                hashMap.put("tableId", tableId);
                hashMap.put("tableName", tableName);
                hashMap.put("openTime", openTime);
                // Passes the total from the latest load, not a fresh query.
                hashMap.put("totalMoney", totalMoney);
                // Request code 1 routes a successful close back to the finish() branch in
                // onActivityResult.
                SkipUtil.getInstance(getActivity()).startNewActivityWithParamsAndCode
                        (TableCloseActivity.class, hashMap, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, such as the user backing out, change nothing.
        if (resultCode == RESULT_OK) {
            // Code 0 reloads the orders; any other code, including the close screen's 1, finishes
            // this screen after an OK result.
            if (requestCode == 0) {
                requestData();
            } else {
                finish();
            }
        }
    }
}
