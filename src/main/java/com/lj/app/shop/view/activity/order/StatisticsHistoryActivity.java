/*
 * Shows summed sales figures for a chosen date range. requestData reads startDate and endDate,
 * which initView sets and onActivityResult replaces after the round trip through the picker. Each
 * reload also rewrites the range label.
 */
package com.lj.app.shop.view.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.avos.avoscloud.AVException;
import com.lj.app.shop.R;
import com.lj.app.shop.model.util.SkipUtil;
import com.lj.app.shop.model.util.StatisticsHelper;
import com.lj.app.shop.view.activity.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 历史: the same figures as the 统计 tab for a date range. It starts with the last seven days
 * including today; the right item 筛选 picks another range with TimeScreenActivity.
 */
public class StatisticsHistoryActivity extends BaseActivity {
    @BindView(R.id.time_tv)
    TextView timeTV;
    @BindView(R.id.money_tv)
    TextView moneyTV;
    @BindView(R.id.count_tv)
    TextView countTV;
    @BindView(R.id.pay_tv)
    TextView payTV;
    private Date startDate, endDate;
    /**
     * The form TimeScreenActivity reads and answers startTime and endTime in.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected int getLayout() {
        return R.layout.activity_statistics_history;
    }

    @Override
    protected void initView() {
        setTitle("历史");
        showRightTitle("筛选");
        // 最近七天(含今天)
        startDate = StatisticsHelper.dayStart(-6);
        endDate = StatisticsHelper.dayEnd(0);
    }

    @Override
    protected void initData() {
        requestData();
    }

    private void requestData() {
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The label shows days only. A range from one midnight to a later day's 23:59:59 therefore
        // reads as its first and last day, joined by 至.
        timeTV.setText(dayFormat.format(startDate) + " 至 " + dayFormat.format(endDate));
        showLoading();
        StatisticsHelper.sum(startDate, endDate, new StatisticsHelper.Callback() {
            @Override
            public void done(double totalMoney, int count, LinkedHashMap<String, Double> payMap, AVException e) {
                // The figures are drawn even when e is set, using whatever values the helper
                // passed back, and the error is then shown on top.
                dismissLoading();
                StatisticsHelper.show(moneyTV, countTV, payTV, totalMoney, count, payMap);
                if (e != null) {
                    showError("获取数据错误");
                }
            }
        });
    }

    @Override
    protected void initListener() {
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> hashMap = new HashMap<>();
                // Request code 1 here is the code onActivityResult checks for.
                hashMap.put("startTime", format.format(startDate));
                hashMap.put("endTime", format.format(endDate));
                SkipUtil.getInstance(getActivity()).startNewActivityWithParamsAndCode
                        (TimeScreenActivity.class, hashMap, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TimeScreenActivity answers a whole-day range, e.g. "2024-05-01 00:00:00" to
        // "2024-05-07 23:59:59".
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            try {
                // If a string fails to parse, the method ends before the reload, so the screen
                // keeps showing the old figures.
                startDate = format.parse(data.getStringExtra("startTime"));
                endDate = format.parse(data.getStringExtra("endTime"));
            } catch (ParseException e) {
                return;
            }
            // Reloads with the new range, which also rewrites the range label.
            requestData();
        }
    }
}
