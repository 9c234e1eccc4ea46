/*
 * Shows goods categories in a RecyclerView and highlights one row by position. The adapter keeps
 * the selected position in index and paints every row at bind time by comparing its own position
 * with it. A tap only reports the position to the listener. The row colours change after setIndex
 * is called with that position and the adapter is notified, so both the old and the new row
 * repaint.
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
import com.lj.app.shop.model.entity.OCategoryEntity;

import java.util.List;

/**
 * 商品分类列表，每行一个分类名。选中的一行（index，从 0 开始）背景为白色、文字为主题色。
 */
public class GoodsCategoryAdapter extends RecyclerView.Adapter<GoodsCategoryAdapter.ViewHolder> {
    private Context context;
    private List<OCategoryEntity> entities;
    private OnClickListener listener;
    /**
     * Starts at 0, so the first category is highlighted before any tap. A value outside 0..size-1
     * highlights no row.
     */
    private int index = 0;

    public GoodsCategoryAdapter(Context context, List<OCategoryEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    public interface OnClickListener {
        void onClick(int pos);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the row at index as selected. The caller notifies the change.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.nameTV.setText(entities.get(position).getName());
        // Rows that are not selected get the gray background and dark text, so a recycled holder
        // never keeps an earlier highlight.
        boolean selected = position == index;
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.bg_gray));
        holder.nameTV.setTextColor(ContextCompat.getColor(context, selected ? R.color.colorPrimary : R.color.text_dark));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setOnClickListener is called are ignored.
                if (listener != null) {
                    listener.onClick(position);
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
