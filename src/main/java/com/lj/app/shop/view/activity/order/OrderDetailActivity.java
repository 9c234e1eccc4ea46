/*
 * Shows an order that is about to be placed for one table and saves it to the cloud store. The
 * order arrives as a JSON array string in the launching intent; initView parses it into goods
 * rows, sums the total and sets up the goods list and a four-column grid of remarks. initData
 * fills the remark grid with the current shop's remarks, and initListener toggles a remark's
 * selection on tap. The confirm button asks for confirmation before orderGoods writes an "order"
 * object with the chosen remark names. After a successful save the screen returns RESULT_OK and
 * closes, first marking the table open if it was not open yet.
 */
package com.lj.app.shop.view.activity.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lj.app.shop.R;
import com.lj.app.shop.model.entity.OrderGoods;
import com.lj.app.shop.model.entity.RemarkEntity;
import com.lj.app.shop.view.activity.BaseActivity;
import com.lj.app.shop.view.adapter.OrderDetailAdapter;
import com.lj.app.shop.view.adapter.OrderRemarkAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.remark_view)
    RecyclerView remarkView;
    @BindView(R.id.price_tv)
    TextView priceTV;
    /**
     * Rows of the order as parsed from orderString; price is computed from this list once, in
     * initView.
     */
    List<OrderGoods> goodsList;
    /**
     * Remarks loaded for the current shop; each carries its own selected flag, which orderGoods
     * reads to collect the remark names.
     */
    List<RemarkEntity> remarkEntities;
    /**
     * orderString is kept as received after parsing, so the exact JSON passed in is what gets
     * saved as goodsExtras.
     */
    private String tableId, orderString;
    private OrderRemarkAdapter remarkAdapter;
    private OrderDetailAdapter adapter;
    private String tableName;
    /**
     * Order total, price times count summed over goodsList; saved as totalMoney.
     */
    private double price;
    /**
     * When false, a successful save also marks the table open and stamps its open time.
     */
    private boolean open;//是否已开台

    @Override
    protected void initView() {
        // The extras must hold tableName, tableId, order and open; getExtras returns null for an
        // intent without extras, and this line then fails.
        Bundle bundle = getIntent().getExtras();
        setTitle(bundle.getString("tableName"));
        tableId = bundle.getString("tableId");
        tableName = bundle.getString("tableName");
        orderString = bundle.getString("order");
        open = bundle.getBoolean("open");
        Gson gson = new Gson();
        // Gson turns the JSON array string into OrderGoods objects; the TypeToken supplies the
        // generic list type that a plain class literal cannot express.
        List<OrderGoods> goodsList = gson.fromJson(orderString, new TypeToken<List<OrderGoods>>() {
        }.getType());
        this.goodsList = new ArrayList<>(goodsList);
        price = 0;
        // Example: one row priced 12.5 with count 2 and one priced 8 with count 1 give 25 + 8, so
        // the label reads 共计：¥33.0.
        for (OrderGoods good : this.goodsList) {
            double money = good.getPrice() * good.getCount();
            price += money;
        }
        priceTV.setText("共计：¥" + price);
        adapter = new OrderDetailAdapter(this.goodsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The remark list starts empty and is filled in place by initData, so the adapter keeps
        // the same list instance.
        remarkEntities = new ArrayList<>();
        remarkAdapter = new OrderRemarkAdapter(remarkEntities);
        remarkView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        remarkView.setAdapter(remarkAdapter);
    }

    @Override
    protected void initData() {
        showLoading();
        AVQuery<AVObject> avQuery = new AVQuery<>("remark");
        // Only remarks whose shopId matches the logged-in user's shopId are fetched; a current
        // user is required, since getCurrentUser is dereferenced directly.
        avQuery.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                dismissLoading();
                if (e == null) {
                    // Each cloud object goes to JSON and back through Gson into a RemarkEntity;
                    // results are appended to whatever the list already holds.
                    for (AVObject avObject : list) {
                        Gson gson = new Gson();
                        RemarkEntity entity = gson.fromJson(avObject.toJSONObject().toString(), RemarkEntity.class);
                        remarkEntities.add(entity);
                    }
                    remarkAdapter.notifyDataSetChanged();
                } else {
                    showError("获取数据错误");
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Uses remarkAdapter created in initView, so initView has to have run before this.
        remarkAdapter.setOnClickListener(new OrderRemarkAdapter.MyClickListener() {
            @Override
            public void clickSelected(int pos) {
                RemarkEntity entity = remarkEntities.get(pos);
                // Flips the flag on the entity itself; set puts back the same object, and the full
                // refresh redraws the grid with the new state.
                entity.setSelected(!entity.isSelected());
                remarkEntities.set(pos, entity);
                remarkAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    @OnClick(R.id.confirm_button)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.confirm_button:
                // Only the button labelled 确认, registered as the negative button, places the
                // order; the one labelled 取消 closes the dialog without action.
                new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("确认订单？")
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                orderGoods();
                            }
                        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
                break;
        }
    }

    private void orderGoods() {
        showLoading();
        final AVObject avObject = new AVObject("order");
        // Names of selected remarks in list order, stored as a JSON array string: selected remarks
        // named A and B give ["A","B"], and none gives [].
        List<String> remarks = new ArrayList<>();
        for (RemarkEntity entity : remarkEntities) {
            if (entity.isSelected())
                remarks.add(entity.getName());
        }
        avObject.put("remarks", new Gson().toJson(remarks));
        avObject.put("tableId", tableId);
        avObject.put("shopId", AVUser.getCurrentUser().getString("shopId"));
        avObject.put("goodsExtras", orderString);
        avObject.put("tableName", tableName);
        avObject.put("totalMoney", price);
        // The save runs in the background, and its callback decides what happens to the screen;
        // nothing is closed until it reports back.
        avObject.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                dismissLoading();
                if (e == null) {
                    // RESULT_OK tells the caller that the order was stored.
                    setResult(RESULT_OK);
                    if (!open) {
                        // Updates the table by id without fetching it first; its save is started
                        // but not awaited, and finish runs right after.
                        AVObject tableObject = AVObject.createWithoutData("table", tableId);
                        tableObject.put("isOpen", true);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // openTime takes the order's creation time after the save, formatted as
                        // yyyy-MM-dd HH:mm:ss in the device's default time zone.
                        tableObject.put("openTime", format.format(avObject.getCreatedAt()));
                        tableObject.saveInBackground();
                    }
                    finish();
                } else {
                    // On failure the screen stays open with its selections, so the user can
                    // confirm again.
                    Toast.makeText(getContext(), "点单失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail;
    }
}
