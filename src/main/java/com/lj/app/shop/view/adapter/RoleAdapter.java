/*
 * Lists users in a RecyclerView, with name and username on each row. Taps are reported by row
 * position to MyClickListener. The list is read at bind time and not copied, so the owner must
 * notify the adapter after changing it.
 */
package com.lj.app.shop.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lj.app.shop.R;
import com.lj.app.shop.model.entity.UserEntity;

import java.util.List;

/**
 * 角色（店员）列表，每行姓名和手机号。点击一行交给 MyClickListener.clickIndex。
 */
public class RoleAdapter extends RecyclerView.Adapter<RoleAdapter.ViewHolder> {
    private List<UserEntity> entities;
    private Context context;
    private MyClickListener listener;

    public RoleAdapter(List<UserEntity> entities, Context context) {
        this.entities = entities;
        this.context = context;
    }

    public interface MyClickListener {
        void clickIndex(int index);
    }

    /**
     * Only stores the listener. A later call replaces it, and rows tapped before the first call do
     * nothing.
     */
    public void onClickListener(MyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_role, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        UserEntity entity = entities.get(position);
        holder.nameTV.setText(entity.getName());
        // The phone label shows getUsername, since accounts are registered with the phone number
        // as their username, as AccountsTest checks.
        holder.phoneTV.setText(entity.getUsername());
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
        TextView nameTV, phoneTV;

        ViewHolder(View itemView) {
            super(itemView);
            nameTV = itemView.findViewById(R.id.name_tv);
            phoneTV = itemView.findViewById(R.id.phone_tv);
        }
    }
}
