/*
 * Binds the start and end date labels of the time-filter screen into the activity's fields and
 * routes clicks on the two date rows to its onClick; unbind clears the fields and listeners in
 * reverse.
 */
package com.lj.app.shop.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.app.shop.R;
import com.lj.app.shop.view.activity.BaseActivity_ViewBinding;

public class TimeScreenActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TimeScreenActivity target;
    private View startLayoutView;
    private View endLayoutView;

    @UiThread
    public TimeScreenActivity_ViewBinding(TimeScreenActivity target) {
        // Searches the whole window's decor view for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimeScreenActivity_ViewBinding(TimeScreenActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if either label id is missing or is not a TextView.
        target.startTV = Utils.findRequiredViewAsType(source, R.id
                .start_tv, "field 'startTV'", TextView.class);
        target.endTV = Utils.findRequiredViewAsType(source, R.id
                .end_tv, "field 'endTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id
                .start_layout, "method 'onClick'");
        startLayoutView = view;
        // Rapid repeat taps are filtered, so one tap opens only one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id
                .end_layout, "method 'onClick'");
        endLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TimeScreenActivity target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startTV = null;
        target.endTV = null;
        // Listeners are detached so the row views no longer reference the activity.
        startLayoutView.setOnClickListener(null);
        startLayoutView = null;
        endLayoutView.setOnClickListener(null);
        endLayoutView = null;

        super.unbind();
    }
}
