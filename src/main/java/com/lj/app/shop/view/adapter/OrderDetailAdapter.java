/*
 * Lists ordered goods read-only, one row per OrderGoods showing name, count and unit price. It has
 * no click listener. The list is used as given, so changes to it appear only after the owner
 * notifies the adapter.
 */
package com.lj.app.shop.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lj.app.shop.R;
import com.lj.app.shop.model.entity.OrderGoods;

import java.util.List;

/**
 * 确认订单页的已点商品：名称、数量、单价。
 */
public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> {
    private List<OrderGoods> goodsList;

    public OrderDetailAdapter(List<OrderGoods> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderGoods goods = goodsList.get(position);
        holder.nameTV.setText(goods.getName());
        // A goods with count 2 and price 12.5 shows "x2" and "¥12.5". The price is not multiplied
        // by the count here.
        holder.countTV.setText("x" + goods.getCount());
        holder.priceTV.setText("¥" + goods.getPrice());
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTV, countTV, priceTV;

        ViewHolder(View itemView) {
            super(itemView);
            nameTV = itemView.findViewById(R.id.name_tv);
            countTV = itemView.findViewById(R.id.count_tv);
            priceTV = itemView.findViewById(R.id.price_tv);
        }
    }
}
