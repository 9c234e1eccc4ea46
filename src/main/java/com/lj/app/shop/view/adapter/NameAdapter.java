/*
 * Shows a RecyclerView of single names for any entity type T. Each subclass supplies getName to
 * pick the row text from an entity, and this base class does the inflating, binding and tap
 * handling. A tap reports only the row position to MyClickListener, so the caller maps it back to
 * its own list.
 */
package com.lj.app.shop.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lj.app.shop.R;

import java.util.List;

/**
 * 名称列表，每行一个名称。点击一行交给 MyClickListener.clickIndex。PayTypeAdapter 和 RemarkAdapter 共用。
 */
public abstract class NameAdapter<T> extends RecyclerView.Adapter<NameAdapter.ViewHolder> {
    private List<T> entities;
    private Context context;
    private MyClickListener listener;

    NameAdapter(List<T> entities, Context context) {
        this.entities = entities;
        this.context = context;
    }

    /**
     * Called on every bind, so it must return text for each entity in the list.
     */
    protected abstract String getName(T entity);

    public interface MyClickListener {
        void clickIndex(int index);
    }

    /**
     * Only stores the listener. A later call replaces the earlier one, and taps made before any
     * call do nothing.
     */
    public void onClickListener(MyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_setting_name, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.nameTV.setText(getName(entities.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickIndex(position);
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
