/*
 * Lets staff pick dishes for one table by category and count them before confirming.
 * requestCategory loads the shop's type-1 categories, then requestGoods fills the goods list for
 * the selected category, fetching from the cloud only when that category has no cached goods.
 * Counts are changed on the goods objects themselves, which are shared between the displayed list
 * and each category's cache, so getCount can total every category and rebuild selectGoods.
 * Confirming passes the selection to OrderDetailActivity, and a RESULT_OK coming back closes this
 * screen with RESULT_OK too.
 */
package com.lj.app.shop.view.activity.order;

import android.content.Intent;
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
import com.google.gson.Gson;
import com.lj.app.shop.R;
import com.lj.app.shop.model.entity.OCategoryEntity;
import com.lj.app.shop.model.entity.OrderGoods;
import com.lj.app.shop.model.util.SkipUtil;
import com.lj.app.shop.view.activity.BaseActivity;
import com.lj.app.shop.view.adapter.GoodsCategoryAdapter;
import com.lj.app.shop.view.adapter.OrderGoodsItemAdapater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 点菜
 */
public class OrderGoodsActivity extends BaseActivity {
    @BindView(R.id.cate_view)
    RecyclerView cateView;
    @BindView(R.id.item_view)
    RecyclerView itemView;
    @BindView(R.id.count_tv)
    TextView countTV;
    /**
     * Categories in query order; each also caches its loaded goods, which is where counts survive
     * switching categories.
     */
    List<OCategoryEntity> categoryEntityList;
    /**
     * The list the item adapter shows; it holds the same OrderGoods objects as the selected
     * category's cache, not copies.
     */
    List<OrderGoods> orderGoodsList;
    private GoodsCategoryAdapter categoryAdapter;
    private OrderGoodsItemAdapater goodsItemAdapater;
    private String tableId, tableName;
    /**
     * Position in categoryEntityList of the shown category; starts at 0 and changes only on a tap
     * on a different category.
     */
    private int selectIndex;
    /**
     * One Gson JSON string per goods with a count above zero, rebuilt by getCount after each count
     * change.
     */
    private List<String> selectGoods;
    private boolean open; //是否开台

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        tableId = bundle.getString("tableId");
        tableName = bundle.getString("tableName");
        open = bundle.getBoolean("open");
        setTitle(tableName);
        // Starting at 0 means the first category is shown once categories arrive.
        selectIndex = 0;
        selectGoods = new ArrayList<>();
        categoryEntityList = new ArrayList<>();
        categoryAdapter = new GoodsCategoryAdapter(getContext(), categoryEntityList);
        cateView.setLayoutManager(new LinearLayoutManager(getContext()));
        cateView.setAdapter(categoryAdapter);
        orderGoodsList = new ArrayList<>();
        goodsItemAdapater = new OrderGoodsItemAdapater(orderGoodsList);
        itemView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemView.setAdapter(goodsItemAdapater);
    }

    @Override
    protected void initData() {
        requestCategory();
    }

    public void requestCategory() {
        showLoading();
        AVQuery<AVObject> avQuery = new AVQuery<>("category");
        // Only categories of type 1 belonging to the logged-in user's shop are listed.
        avQuery.whereEqualTo("type", 1);
        avQuery.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                dismissLoading();
                if (e == null) {
                    // Clearing first keeps a repeat load from duplicating categories.
                    categoryEntityList.clear();
                    for (AVObject avObject : list) {
                        Gson gson = new Gson();
                        OCategoryEntity categoryEntity = gson.fromJson(avObject.toJSONObject().toString(), OCategoryEntity.class);
                        categoryEntityList.add(categoryEntity);
                    }
                    // requestGoods reads categoryEntityList.get(selectIndex), so it is skipped
                    // when no category came back.
                    if (categoryEntityList.size() > 0) {
                        requestGoods();
                    }
                    categoryAdapter.notifyDataSetChanged();
                } else {
                    showError("获取数据错误");
                }
            }
        });
    }

    public void requestGoods() {
        // Needs selectIndex within the category list and a non-null goods list on the category.
        final OCategoryEntity categoryEntity = categoryEntityList.get(selectIndex);
        // Copy of the cache: when it is empty, the query results are added to this copy, which
        // then replaces the cache.
        final List<OrderGoods> goodsList = new ArrayList<>(categoryEntity.getOrderGoodsList());
        // A non-empty cache is shown without a query, so counts set earlier in this category are
        // still on its goods.
        if (goodsList.size() > 0) {
            orderGoodsList.clear();
            orderGoodsList.addAll(goodsList);
            goodsItemAdapater.notifyDataSetChanged();
        } else {
            showLoading();
            AVQuery<AVObject> avQuery = new AVQuery<>("OrderGoods");
            avQuery.whereEqualTo("categoryId", categoryEntity.getObjectId());
            avQuery.findInBackground(new FindCallback<AVObject>() {
                @Override
                public void done(List<AVObject> list, AVException e) {
                    dismissLoading();
                    if (e == null) {
                        // Clears the old cache before it is replaced; the copy taken above is the
                        // list that gets filled.
                        categoryEntity.getOrderGoodsList().clear();
                        for (AVObject avObject : list) {
                            Gson gson = new Gson();
                            OrderGoods goods = gson.fromJson(avObject.toJSONObject().toString(), OrderGoods.class);
                            goodsList.add(goods);
                        }
                        categoryEntity.setOrderGoodsList(goodsList);
                        // Shown only if the user has not moved to another category meanwhile.
                        if (categoryEntityList.get(selectIndex) == categoryEntity) {
                            orderGoodsList.clear();
                            orderGoodsList.addAll(goodsList);
                            goodsItemAdapater.notifyDataSetChanged();
                        }
                    } else {
                        showError("获取数据错误");
                    }
                }
            });
        }
    }

    @Override
    protected void initListener() {
        categoryAdapter.setOnClickListener(new GoodsCategoryAdapter.OnClickListener() {
            @Override
            public void onClick(int pos) {
                // Tapping the already selected category does nothing, so it does not reload or
                // redraw.
                if (selectIndex != pos) {
                    selectIndex = pos;
                    categoryAdapter.setIndex(selectIndex);
                    categoryAdapter.notifyDataSetChanged();
                    requestGoods();
                }
            }
        });
        goodsItemAdapater.setOnClickListener(new OrderGoodsItemAdapater.MyClickListener() {

            @Override
            public void clickReduce(int pos) {
                OrderGoods goods = orderGoodsList.get(pos);
                // Counts stop at zero, so a reduce on an unpicked dish changes nothing and
                // getCount is not rerun.
                if (goods.getCount() == 0) {
                    return;
                }
                goods.setCount(goods.getCount() - 1);
                // set stores the same object back; the count change is already visible in the
                // category cache because the object is shared.
                orderGoodsList.set(pos, goods);
                goodsItemAdapater.notifyDataSetChanged();
                getCount();
            }

            @Override
            public void clickAdd(int pos) {
                OrderGoods goods = orderGoodsList.get(pos);
                goods.setCount(goods.getCount() + 1);
                orderGoodsList.set(pos, goods);
                goodsItemAdapater.notifyDataSetChanged();
                getCount();
            }
        });
    }

    /**
     * Walks all categories, not just the shown one. Example: 2 of a dish in one category and 1 of
     * another elsewhere give 已点：3 and two entries in selectGoods.
     */
    public void getCount() {
        selectGoods.clear();
        int count = 0;
        for (OCategoryEntity entity : categoryEntityList) {
            for (OrderGoods goods : entity.getOrderGoodsList()) {
                count += goods.getCount();
                if (goods.getCount() > 0)
                    selectGoods.add(new Gson().toJson(goods));
            }
        }
        countTV.setText("已点：" + count);
    }

    @Override
    @OnClick(R.id.confirm_button)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.confirm_button:
                // selectGoods is only rebuilt by getCount, so it stays empty until some count has
                // been raised.
                if (selectGoods.size() == 0) {
                    showError("没有选择商品");
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("tableId", tableId);
                    params.put("tableName", tableName);
                    // List.toString joins the JSON strings as [a, b], which reads as a JSON array
                    // of goods; OrderDetailActivity parses it back and saves it unchanged.
                    params.put("order", selectGoods.toString());
                    // open is passed through so the detail screen knows whether to mark the table
                    // open after saving.
                    params.put("open", open);
                    SkipUtil.getInstance(getActivity()).startNewActivityWithParams(OrderDetailActivity.class, params);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with RESULT_OK is taken as a placed order, so this screen passes
        // RESULT_OK on and closes as well.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_goods;
    }
}
