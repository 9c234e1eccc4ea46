/*
 * Shows the orders of one table, one row per OrderEntity. An order stores its goods and remarks as
 * JSON text, which is parsed with Gson on every bind. The creation time is converted from UTC to
 * the device's time zone for display. Empty JSON text leaves the goods label blank and hides the
 * remark line.
 */
package com.lj.app.shop.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lj.app.shop.R;
import com.lj.app.shop.model.entity.OrderEntity;
import com.lj.app.shop.model.entity.OrderGoods;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 单个台桌的订单：下单时间、商品明细、备注、合计。
 */
public class TableOrderAdapter extends RecyclerView.Adapter<TableOrderAdapter.ViewHolder> {
    private Context context;
    private List<OrderEntity> entities;

    public TableOrderAdapter(Context context, List<OrderEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_table_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderEntity entity = entities.get(position);
        holder.timeTV.setText(formatTime(entity.getCreatedAt()));

        // goodsExtras is the JSON array of OrderGoods saved with the order, one line per goods.
        Gson gson = new Gson();
        List<OrderGoods> goodsList = null;
        if (!TextUtils.isEmpty(entity.getGoodsExtras())) {
            goodsList = gson.fromJson(entity.getGoodsExtras(), new TypeToken<List<OrderGoods>>() {
            }.getType());
        }
        List<String> lines = new ArrayList<>();
        if (goodsList != null) {
            for (OrderGoods goods : goodsList) {
                // Each goods becomes one line. For example, count 2 and price 8.0 give "name x2
                // ¥8.0", and the lines are joined with newlines.
                lines.add(goods.getName() + " x" + goods.getCount() + " ¥" + goods.getPrice());
            }
        }
        // With no goods, joining the empty list sets the label to empty text, which also clears a
        // recycled row.
        holder.goodsTV.setText(TextUtils.join("\n", lines));

        // remarks is a JSON array of remark names, "[]" when none was ticked.
        List<String> remarks = null;
        if (!TextUtils.isEmpty(entity.getRemarks())) {
            remarks = gson.fromJson(entity.getRemarks(), new TypeToken<List<String>>() {
            }.getType());
        }
        // Null text, empty text and "[]" all hide the label. Clearing the text as well keeps a
        // recycled row from carrying old remarks.
        if (remarks == null || remarks.size() == 0) {
            holder.remarkTV.setText("");
            holder.remarkTV.setVisibility(View.GONE);
        } else {
            // Remarks are joined with a full-width comma, so ["a","b"] shows as "备注：a，b".
            holder.remarkTV.setText("备注：" + TextUtils.join("，", remarks));
            holder.remarkTV.setVisibility(View.VISIBLE);
        }

        // The stored total is shown as it is; it is not summed from the goods lines above.
        holder.moneyTV.setText("合计：¥" + entity.getTotalMoney());
    }

    /**
     * Turns the stored UTC time ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") into local "yyyy-MM-dd HH:mm:ss".
     * Text that does not parse is shown as it is.
     */
    private String formatTime(String createdAt) {
        // A missing time shows as empty text.
        if (createdAt == null) {
            return "";
        }
        // The quoted 'Z' is matched as a literal, so the zone comes only from setTimeZone.
        // Locale.US keeps parsing independent of the device language.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = utc.parse(createdAt);
            // For example, a stored time of 08:30:00.000Z on a device at UTC+8 shows as 16:30:00,
            // and the date part can roll over to the next day.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            // For example, a value without the milliseconds part does not match the literal '.' in
            // the pattern and is shown unchanged.
            return createdAt;
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeTV, goodsTV, remarkTV, moneyTV;

        ViewHolder(View itemView) {
            super(itemView);
            timeTV = itemView.findViewById(R.id.time_tv);
            goodsTV = itemView.findViewById(R.id.goods_tv);
            remarkTV = itemView.findViewById(R.id.remark_tv);
            moneyTV = itemView.findViewById(R.id.money_tv);
        }
    }
}
