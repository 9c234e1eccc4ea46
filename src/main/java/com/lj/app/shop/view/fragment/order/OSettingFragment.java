/*
 * Order-settings menu whose five buttons each open one management screen, for tables, goods,
 * remarks, staff roles and payment types, through SkipUtil. No views are held as fields and the
 * lifecycle hooks do nothing; all behaviour sits in the click dispatch.
 */
package com.lj.app.shop.view.fragment.order;

import android.view.View;

import butterknife.OnClick;

import com.lj.app.shop.R;
import com.lj.app.shop.model.util.SkipUtil;
import com.lj.app.shop.view.activity.order.GoodsListActivity;
import com.lj.app.shop.view.activity.order.PayTypeActivity;
import com.lj.app.shop.view.activity.order.RemarkActivity;
import com.lj.app.shop.view.activity.order.RoleActivity;
import com.lj.app.shop.view.activity.order.TableActivity;
import com.lj.app.shop.view.fragment.BaseFragment;

public class OSettingFragment extends BaseFragment {
    @Override
    protected int getLayout() {
        return R.layout.fragment_osetting;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * ButterKnife wires these five ids to this method; an id not handled by the switch falls
     * through with no action.
     */
    @OnClick({R.id.btn_table, R.id.btn_goods, R.id.btn_remark,
            R.id.btn_staff, R.id.btn_pay})
    @Override
    protected void onMyOnclick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_table:
                SkipUtil.getInstance(getActivity()).startNewActivity(TableActivity.class);
                break;
            case R.id.btn_goods:
                SkipUtil.getInstance(getActivity()).startNewActivity(GoodsListActivity.class);
                break;
            case R.id.btn_remark:
                SkipUtil.getInstance(getActivity()).startNewActivity(RemarkActivity.class);
                break;
            case R.id.btn_staff:
                SkipUtil.getInstance(getActivity()).startNewActivity(RoleActivity.class);
                break;
            case R.id.btn_pay:
                SkipUtil.getInstance(getActivity()).startNewActivity(PayTypeActivity.class);
                break;
        }
    }
}
