/*
 * Shows the tables of the current user's shop, grouped by category, in a RecyclerView. Loading
 * chains two background queries: requestCategory fetches categories of type 0 for the user's
 * shopId and, if any exist, calls requestData, which fetches the shop's tables and files each one
 * under the category whose objectId equals its categoryId. Both run on every onResume and on
 * pull-to-refresh. Tapping a table opens its order details if it is open, or the goods-ordering
 * screen otherwise.
 */
package com.lj.app.shop.view.fragment.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.google.gson.Gson;
import com.lj.app.shop.R;
import com.lj.app.shop.model.entity.OCategoryEntity;
import com.lj.app.shop.model.entity.TableEntity;
import com.lj.app.shop.model.util.SkipUtil;
import com.lj.app.shop.view.activity.order.OrderGoodsActivity;
import com.lj.app.shop.view.activity.order.TableOrderDetailActivity;
import com.lj.app.shop.view.adapter.OrderHeaderAdapter;
import com.lj.app.shop.view.fragment.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data_tv)
    TextView noDataTV;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The adapter holds the same list instance as entities, so the list is only cleared and
     * refilled, never replaced, and notifyDataSetChanged shows the change.
     */
    OrderHeaderAdapter adapter;
    List<OCategoryEntity> entities;

    @Override
    protected int getLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(View view) {
        entities = new ArrayList<>();
        adapter = new OrderHeaderAdapter(getActivity(), getContext(), entities);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only shows the loading dialog; the fetch itself starts in onResume, which runs after
     * onCreateView.
     */
    @Override
    protected void initData() {
        showLoading();
    }

    public void requestCategory() {
        AVQuery<AVObject> query = new AVQuery<>("category");
        query.whereEqualTo("type", 0);
        //查询当前营业员所属的商家
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {
                    // Old categories are dropped before the refill, so repeated refreshes replace
                    // the list instead of adding to it.
                    entities.clear();
                    for (AVObject object : list) {
                        Gson gson = new Gson();
                        // Each AVObject is turned into JSON and read back with Gson, so
                        // OCategoryEntity's fields must match the stored keys.
                        OCategoryEntity categoryEntity = gson.fromJson(object.toJSONObject().toString(), OCategoryEntity.class);
                        entities.add(categoryEntity);
                    }
                    adapter.notifyDataSetChanged();
                    // With no categories there is nothing to group tables under, so the chain
                    // stops here and closes the dialog and refresh indicators itself; otherwise
                    // requestData closes them. For example, a shop with zero categories shows the
                    // no-data label and never queries tables.
                    if (entities.size() == 0) {
                        dismissLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        noDataTV.setVisibility(View.VISIBLE);
                    } else {
                        noDataTV.setVisibility(View.GONE);
                        requestData();
                    }
                } else {
                    // On failure the loading dialog is not dismissed; showError reuses the same
                    // shared dialog and switches it from progress to error type.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    showError("获取数据错误");
                }
            }
        });
    }

    public void requestData() {
        AVQuery<AVObject> query = new AVQuery<>("table");
        //查询当前营业员所属的商家
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                // Done before branching, so both success and failure stop the spinner and refresh
                // indicators.
                dismissLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                if (e == null) {
                    // Emptied first, so a second load landing on the same categories adds no copies.
                    for (OCategoryEntity categoryEntity : entities) {
                        categoryEntity.getTableEntityList().clear();
                    }
                    for (AVObject object : list) {
                        Gson gson = new Gson();
                        TableEntity tableEntity = gson.fromJson(object.toJSONObject().toString(), TableEntity.class);
                        for (OCategoryEntity categoryEntity : entities) {
                            // A table whose categoryId matches no fetched category is left out;
                            // for example, with categories [A] and tables T1 (category A) and T2
                            // (category B), only T1 is shown, under A.
                            if (tableEntity.getCategoryId().equals(categoryEntity.getObjectId())) {
                                List<TableEntity> entityList = categoryEntity.getTableEntityList();
                                entityList.add(tableEntity);
                                categoryEntity.setTableEntityList(entityList);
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
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestCategory();
            }
        });

        adapter.setOnClickListener(new OrderHeaderAdapter.MyClickListener() {
            @Override
            public void clickTable(TableEntity entity) {
                // Both screens receive the table's id and name; open tables also pass their open
                // time, and closed ones pass open=false.
                HashMap<String, Object> params = new HashMap<>();
                params.put("tableId", entity.getObjectId());
                params.put("tableName", entity.getName());
                if (entity.getOpen()) {
                    params.put("openTime", entity.getOpenTime());
                    SkipUtil.getInstance(getActivity())
                            .startNewActivityWithParams(TableOrderDetailActivity.class, params);
                } else {
                    params.put("open", false);
                    SkipUtil.getInstance(getActivity())
                            .startNewActivityWithParams(OrderGoodsActivity.class, params);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment resumes, for example on return from the ordering
        // screens, so table states stay current.
        requestCategory();
    }

    @Override
    protected void onMyOnclick(View view) {
    }
}
