/*
 * Shows remark cells whose highlight follows each RemarkEntity's own selected flag, so several
 * remarks can be highlighted at once. A tap only reports the position to MyClickListener. The
 * colours change only after the flag on the entity changes and the adapter is notified.
 */
package com.lj.app.shop.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lj.app.shop.R;
import com.lj.app.shop.model.entity.RemarkEntity;

import java.util.List;

/**
 * 确认订单页的备注格子。选中的备注为主题色背景、白色文字。
 */
public class OrderRemarkAdapter extends RecyclerView.Adapter<OrderRemarkAdapter.ViewHolder> {
    private List<RemarkEntity> entities;
    private MyClickListener listener;

    public OrderRemarkAdapter(List<RemarkEntity> entities) {
        this.entities = entities;
    }

    public interface MyClickListener {
        void clickSelected(int pos);
    }

    public void setOnClickListener(MyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_remark, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        RemarkEntity entity = entities.get(position);
        // Colours are resolved through the row's own context because this adapter is not given a
        // Context.
        Context context = holder.itemView.getContext();
        holder.nameTV.setText(entity.getName());
        boolean selected = entity.isSelected();
        // Both the background and the text colour are set in either case, so a recycled cell never
        // keeps a previous highlight.
        holder.nameTV.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.colorPrimary : R.color.white));
        holder.nameTV.setTextColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.text_dark));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTV;

        ViewHolder(View itemView) {
            super(itemView);
            nameTV = itemView.findViewById(R.id.name_tv);
        }
    }
}
