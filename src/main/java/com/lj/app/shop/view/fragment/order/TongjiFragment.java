package com.lj.app.shop.view.fragment.order;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.avos.avoscloud.AVException;
import com.lj.app.shop.R;
import com.lj.app.shop.model.util.StatisticsHelper;
import com.lj.app.shop.view.fragment.BaseFragment;

import java.util.LinkedHashMap;

/**
 * 统计 tab: today's finished orders of the shop, their total money, count and the total per pay
 * channel. The history screen is opened by the title bar's 历史 item in OMainActivity.
 */
public class TongjiFragment extends BaseFragment {
    @BindView(R.id.money_tv)
    TextView moneyTV;
    @BindView(R.id.count_tv)
    TextView countTV;
    @BindView(R.id.pay_tv)
    TextView payTV;

    @Override
    protected int getLayout() {
        return R.layout.fragment_tongji;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        requestData();
    }

    /**
     * Today runs from 00:00:00.000 to 23:59:59.999 in the device time zone. Without a bound shop
     * the figures stay at zero.
     */
    private void requestData() {
        StatisticsHelper.sum(StatisticsHelper.dayStart(0), StatisticsHelper.dayEnd(0),
                new StatisticsHelper.Callback() {
                    @Override
                    public void done(double totalMoney, int count, LinkedHashMap<String, Double> payMap, AVException e) {
                        // The view may be gone if the answer comes after the fragment was destroyed.
                        if (moneyTV == null) {
                            return;
                        }
                        StatisticsHelper.show(moneyTV, countTV, payTV, totalMoney, count, payMap);
                        if (e != null) {
                            showError("获取数据错误");
                        }
                    }
                });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onMyOnclick(View view) {

    }

    /**
     * The tabs are switched by show and hide, so the figures are reloaded each time this tab is
     * shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestData();
        }
    }
}
