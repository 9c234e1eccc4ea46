package com.lj.app.shop.model.util;

import android.text.TextUtils;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计工具。统计页和历史页共用：按创建时间汇总当前店铺已结账订单的营业额、订单数和各结算方式的金额。
 */
public class StatisticsHelper {

    public interface Callback {
        /**
         * payMap is keyed by the order's "payType", in the order the channels are first met.
         * On error the figures are zeros and e is set.
         */
        void done(double totalMoney, int count, LinkedHashMap<String, Double> payMap, AVException e);
    }

    /**
     * Sums the finished orders of the current user's shop with start <= createdAt <= end. Without
     * a current user or a bound shop it answers zeros at once.
     */
    public static void sum(Date start, Date end, final Callback callback) {
        AVUser user = AVUser.getCurrentUser();
        String shopId = user == null ? null : user.getString("shopId");
        if (TextUtils.isEmpty(shopId)) {
            callback.done(0, 0, new LinkedHashMap<String, Double>(), null);
            return;
        }
        AVQuery<AVObject> query = new AVQuery<>("order");
        query.whereEqualTo("shopId", shopId);
        query.whereEqualTo("finish", true);
        query.whereGreaterThanOrEqualTo("createdAt", start);
        query.whereLessThanOrEqualTo("createdAt", end);
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                double total = 0;
                LinkedHashMap<String, Double> payMap = new LinkedHashMap<>();
                if (e != null) {
                    callback.done(0, 0, payMap, e);
                    return;
                }
                for (AVObject object : list) {
                    double money = object.getDouble("totalMoney");
                    total += money;
                    // Orders closed without a channel are summed under 其他.
                    String payType = object.getString("payType");
                    if (TextUtils.isEmpty(payType)) {
                        payType = "其他";
                    }
                    Double old = payMap.get(payType);
                    payMap.put(payType, old == null ? money : old + money);
                }
                callback.done(total, list.size(), payMap, null);
            }
        });
    }

    /**
     * Shows the figures: 营业额：¥total, 订单数：count, and one line "name：¥total" per channel.
     */
    public static void show(TextView moneyTV, TextView countTV, TextView payTV,
                            double totalMoney, int count, Map<String, Double> payMap) {
        moneyTV.setText("营业额：¥" + totalMoney);
        countTV.setText("订单数：" + count);
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Double> entry : payMap.entrySet()) {
            if (builder.length() > 0) {
                builder.append("\n");
            }
            builder.append(entry.getKey()).append("：¥").append(entry.getValue());
        }
        payTV.setText(builder.toString());
    }

    /**
     * 00:00:00.000 of today plus offsetDays days, in the device time zone.
     */
    public static Date dayStart(int offsetDays) {
        return day(offsetDays, 0, 0, 0, 0);
    }

    /**
     * 23:59:59.999 of today plus offsetDays days, in the device time zone.
     */
    public static Date dayEnd(int offsetDays) {
        return day(offsetDays, 23, 59, 59, 999);
    }

    private static Date day(int offsetDays, int hour, int minute, int second, int millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offsetDays);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millis);
        return calendar.getTime();
    }
}
