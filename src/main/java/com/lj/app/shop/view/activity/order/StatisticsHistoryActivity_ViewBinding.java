/*
 * Fills four TextView fields of StatisticsHistoryActivity from its layout after the base binder
 * has run, and clears them again on unbind so the activity holds no view references once it is
 * gone.
 */
package com.lj.app.shop.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lj.app.shop.R;
import com.lj.app.shop.view.activity.BaseActivity_ViewBinding;

/**
 * Binds StatisticsHistoryActivity's range and figure labels. Its right item is wired in code.
 */
public class StatisticsHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private StatisticsHistoryActivity target;

    /**
     * Looks up views under the window's decor view, so it must run after setContentView, or the
     * required lookups find nothing and throw.
     */
    @UiThread
    public StatisticsHistoryActivity_ViewBinding(StatisticsHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatisticsHistoryActivity_ViewBinding(StatisticsHistoryActivity target, View source) {
        // The base binder runs first, so the fields of BaseActivity are bound before this class's
        // own.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent from activity_statistics_history.
        target.timeTV = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTV'", TextView.class);
        target.moneyTV = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTV'", TextView.class);
        target.countTV = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTV'", TextView.class);
        target.payTV = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTV'", TextView.class);
    }

    @Override
    public void unbind() {
        StatisticsHistoryActivity target = this.target;
        // A second unbind fails loudly, because target is set to null before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeTV = null;
        target.moneyTV = null;
        target.countTV = null;
        target.payTV = null;

        // Base fields are released last, which reverses the order used in the constructor.
        super.unbind();
    }
}
