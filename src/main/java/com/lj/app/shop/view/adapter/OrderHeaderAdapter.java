/*
 * Builds the ordering screen as a vertical list of table categories, each row holding a nested
 * four-column grid of that category's tables. Every outer holder gets its own TableAdapter when it
 * is created. Binding a category only swaps the table list inside that inner adapter, so scrolling
 * reuses the grids. A table tap goes from the inner adapter straight to the outer MyClickListener
 * and carries the TableEntity itself rather than a position.
 */
package com.lj.app.shop.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lj.app.shop.R;
import com.lj.app.shop.model.entity.OCategoryEntity;
import com.lj.app.shop.model.entity.TableEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 点单页：每行一个台桌分类，下面是它的台桌（每行 4 个）。空闲和已开台的台桌颜色不同。
 */
public class OrderHeaderAdapter extends RecyclerView.Adapter<OrderHeaderAdapter.ViewHolder> {
    private Activity activity;
    private Context context;
    private List<OCategoryEntity> entities;
    private MyClickListener listener;

    public OrderHeaderAdapter(Activity activity, Context context, List<OCategoryEntity> entities) {
        this.activity = activity;
        this.context = context;
        this.entities = entities;
    }

    public interface MyClickListener {
        void clickTable(TableEntity entity);
    }

    public void setOnClickListener(MyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_header, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Creating the inner adapter and layout manager here rather than in onBindViewHolder gives
        // one pair per holder. That pair is then reused for whatever category the holder shows
        // next.
        holder.tableAdapter = new TableAdapter();
        holder.tableView.setLayoutManager(new GridLayoutManager(context, 4));
        // With nested scrolling off, the grid does not take part in nested scrolling, so the outer
        // list handles the scrolling of the whole screen.
        holder.tableView.setNestedScrollingEnabled(false);
        holder.tableView.setAdapter(holder.tableAdapter);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OCategoryEntity entity = entities.get(position);
        holder.nameTV.setText(entity.getName());
        // setTables calls notifyDataSetChanged, so the grid redraws for the category now bound to
        // this holder.
        holder.tableAdapter.setTables(entity.getTableEntityList());
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTV;
        RecyclerView tableView;
        TableAdapter tableAdapter;

        ViewHolder(View itemView) {
            super(itemView);
            nameTV = itemView.findViewById(R.id.name_tv);
            tableView = itemView.findViewById(R.id.table_view);
        }
    }

    /**
     * 一个分类下的台桌。点击时交给外层的 MyClickListener。
     */
    class TableAdapter extends RecyclerView.Adapter<TableAdapter.TableHolder> {
        /**
         * Starts empty, so getItemCount returns 0 before the first setTables call.
         */
        private List<TableEntity> tables = new ArrayList<>();

        void setTables(List<TableEntity> tables) {
            // A category whose table list is null shows an empty grid instead of failing in
            // getItemCount.
            this.tables = tables == null ? new ArrayList<TableEntity>() : tables;
            notifyDataSetChanged();
        }

        @Override
        public TableHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_table, parent, false);
            return new TableHolder(view);
        }

        @Override
        public void onBindViewHolder(TableHolder holder, int position) {
            // The final local lets the click handler send the entity bound at this moment, not a
            // position that could go stale.
            final TableEntity table = tables.get(position);
            holder.nameTV.setText(table.getName());
            // Open tables get the table_open colour and all others get table_free. The colour is
            // set on every bind, so recycled cells do not keep an old state.
            holder.nameTV.setBackgroundColor(ContextCompat.getColor(context,
                    table.getOpen() ? R.color.table_open : R.color.table_free));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickTable(table);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return tables.size();
        }

        class TableHolder extends RecyclerView.ViewHolder {
            TextView nameTV;

            TableHolder(View itemView) {
                super(itemView);
                nameTV = itemView.findViewById(R.id.table_tv);
            }
        }
    }
}
