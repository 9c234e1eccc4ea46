/*
 * Binds the table-order-detail layout's views into the activity's fields and routes clicks on the
 * order and finish buttons to the activity's onClick. The constructor does all lookups at once;
 * unbind reverses every assignment and listener.
 */
package com.lj.app.shop.view.activity.order;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.app.shop.R;
import com.lj.app.shop.view.activity.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TableOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TableOrderDetailActivity target;
    private View orderBtnView;
    private View finishButtonView;

    @UiThread
    public TableOrderDetailActivity_ViewBinding(TableOrderDetailActivity target) {
        // Uses the window's decor view as the root, so all bound ids are searched in the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TableOrderDetailActivity_ViewBinding(TableOrderDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has a different type, so
        // layout and field types must stay in step.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id
                .recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.timeTV = Utils.findRequiredViewAsType(source, R.id
                .time_tv, "field 'timeTV'", TextView.class);
        target.numTV = Utils.findRequiredViewAsType(source, R.id
                .num_tv, "field 'numTV'", TextView.class);
        target.moneyTV = Utils.findRequiredViewAsType(source, R.id
                .money_tv, "field 'moneyTV'", TextView.class);
        target.nestedScrollView =Utils.findRequiredViewAsType(source, R.id
                .content_view, "field 'nestedScrollView'", NestedScrollView.class);

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id
                .refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id
                .order_btn, "method 'onClick'");
        // Button views are kept only so unbind can detach their listeners.
        orderBtnView = view;
        // The debouncing listener drops rapid repeat taps, so one tap opens the next screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id
                .finish_button, "method 'onClick'");
        finishButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TableOrderDetailActivity target = this.target;
        // A second unbind call fails fast because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.timeTV = null;
        target.numTV = null;
        target.moneyTV = null;
        target.nestedScrollView = null;
        target.refreshLayout = null;
        // Removing the listeners drops the anonymous classes' references to the activity, letting
        // it be collected.
        orderBtnView.setOnClickListener(null);
        orderBtnView = null;
        finishButtonView.setOnClickListener(null);
        finishButtonView = null;

        // The superclass clears its own bindings after this class's fields are cleared.
        super.unbind();
    }
}
