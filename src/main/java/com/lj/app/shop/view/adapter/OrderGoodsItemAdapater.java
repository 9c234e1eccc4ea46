/*
 * Shows orderable goods with their current counts and minus and plus buttons. The adapter never
 * changes a count itself. Each button reports its row position to MyClickListener, and the shown
 * number changes only after the count in the same OrderGoods object changes and the adapter is
 * notified.
 */
package com.lj.app.shop.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lj.app.shop.R;
import com.lj.app.shop.model.entity.OrderGoods;

import java.util.List;

/**
 * 点菜页右侧的商品：名称、单价、已点数量，以及 "-" "+" 按钮。数量由调用方修改。
 */
public class OrderGoodsItemAdapater extends RecyclerView.Adapter<OrderGoodsItemAdapater.ViewHolder> {
    private List<OrderGoods> goodsList;
    private MyClickListener listener;

    public OrderGoodsItemAdapater(List<OrderGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public interface MyClickListener {
        void clickReduce(int pos);

        void clickAdd(int pos);
    }

    public void setOnClickListener(MyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        OrderGoods goods = goodsList.get(position);
        holder.nameTV.setText(goods.getName());
        holder.priceTV.setText("¥" + goods.getPrice());
        // The count is turned into text first, so a numeric value is not read by setText as a
        // resource id.
        holder.countTV.setText(String.valueOf(goods.getCount()));
        // Both button listeners are set again on every bind, so a recycled holder reports the
        // position of the row it now shows.
        holder.reduceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Button taps are dropped until setOnClickListener has been called.
                if (listener != null) {
                    listener.clickReduce(position);
                }
            }
        });
        holder.addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickAdd(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTV, priceTV, countTV;
        Button reduceBtn, addBtn;

        ViewHolder(View itemView) {
            super(itemView);
            nameTV = itemView.findViewById(R.id.name_tv);
            priceTV = itemView.findViewById(R.id.price_tv);
            countTV = itemView.findViewById(R.id.count_tv);
            reduceBtn = itemView.findViewById(R.id.reduce_btn);
            addBtn = itemView.findViewById(R.id.add_btn);
        }
    }
}
