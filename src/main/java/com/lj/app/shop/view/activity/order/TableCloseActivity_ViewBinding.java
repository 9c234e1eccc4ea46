/*
 * Binds TableCloseActivity's labels, channel list and confirm button after the base binder has
 * run, and on unbind undoes each step in reverse order. The constructor stores target and the
 * button view, and unbind uses both. The lookups throw if a view is missing, and a second unbind
 * throws as well. The click handler captures target, so the activity's onClick receives the button
 * view itself.
 */
package com.lj.app.shop.view.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.app.shop.R;
import com.lj.app.shop.view.activity.BaseActivity_ViewBinding;

/**
 * Binds TableCloseActivity's labels and channel list, and sends confirm-button clicks to its
 * onClick.
 */
public class TableCloseActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TableCloseActivity target;

    /**
     * Kept only so that unbind can remove the click listener. That listener holds target, so
     * leaving it in place would keep the activity reachable from the button.
     */
    private View confirmButtonView;

    @UiThread
    public TableCloseActivity_ViewBinding(TableCloseActivity target) {
        // Looks up views under the decor view, so it must run after setContentView, or the lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TableCloseActivity_ViewBinding(final TableCloseActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is absent from activity_table_close.
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTV'", TextView.class);
        target.timeTV = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTV'", TextView.class);
        target.moneyTV = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTV'", TextView.class);
        target.payTV = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTV'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // Fetched with no type because only a click is bound to it, not a field. The description
        // names the method for the error message.
        view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onClick'");
        confirmButtonView = view;
        // A quick double tap is dropped, so the table is not closed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TableCloseActivity target = this.target;
        // target is cleared before anything else, so a repeated unbind reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTV = null;
        target.timeTV = null;
        target.moneyTV = null;
        target.payTV = null;
        target.recyclerView = null;

        // Removing the listener drops the reference to the activity that the anonymous
        // DebouncingOnClickListener holds.
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;

        super.unbind();
    }
}
