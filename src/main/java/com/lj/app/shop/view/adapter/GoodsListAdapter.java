/*
 * Backs an ExpandableListView of goods grouped by category. Each entry of entities is one group
 * row, and the goods list at the same index of lists supplies its child rows. Both lists are read
 * at call time rather than copied, so the caller must keep them aligned and notify the adapter
 * after changing either one. Group and child ids are plain positions, so they change whenever rows
 * move.
 */
package com.lj.app.shop.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lj.app.shop.R;
import com.lj.app.shop.model.entity.OCategoryEntity;
import com.lj.app.shop.model.entity.OrderGoods;

import java.util.List;

/**
 * 商品设置：分组是商品分类，子项是该分类下的商品。lists.get(i) 是 entities.get(i) 的商品。
 */
public class GoodsListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<OCategoryEntity> entities;
    private List<List<OrderGoods>> lists;

    public GoodsListAdapter(Context context, List<OCategoryEntity> entities, List<List<OrderGoods>> lists) {
        this.context = context;
        this.entities = entities;
        this.lists = lists;
    }

    @Override
    public int getGroupCount() {
        return entities.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Groups past the end of lists report no children, so entities may be longer than lists.
        // For example, with 3 categories and 2 goods lists, group 2 expands to nothing.
        return groupPosition < lists.size() ? lists.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return entities.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return lists.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is, and only its name text is reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_group, parent, false);
        }
        TextView nameTV = convertView.findViewById(R.id.name_tv);
        nameTV.setText(entities.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_child, parent, false);
        }
        OrderGoods goods = lists.get(groupPosition).get(childPosition);
        TextView nameTV = convertView.findViewById(R.id.name_tv);
        TextView unitTV = convertView.findViewById(R.id.unit_tv);
        TextView priceTV = convertView.findViewById(R.id.price_tv);
        nameTV.setText(goods.getName());
        unitTV.setText(goods.getUnit());
        // The price is shown as "¥" followed by the value's string form, with no rounding or
        // formatting here.
        priceTV.setText("¥" + goods.getPrice());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
