/*
 * Binds PayTypeCreateActivity's views in the ButterKnife style: the constructor finds content_et
 * and remove_btn in the given view tree, stores them in the activity's fields and routes
 * remove_btn clicks to the activity's onClick. unbind reverses each step, and calling it a second
 * time throws.
 */
package com.lj.app.shop.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.app.shop.R;
import com.lj.app.shop.view.activity.BaseActivity_ViewBinding;

public class PayTypeCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PayTypeCreateActivity target;

    private View removeBtnView;

    @UiThread
    public PayTypeCreateActivity_ViewBinding(PayTypeCreateActivity target) {
        // The one-argument form binds against the window's decor view, so the activity's layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayTypeCreateActivity_ViewBinding(final PayTypeCreateActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.contentET = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentET'", EditText.class);
        // findRequiredView throws when remove_btn is absent; the same view serves both the field
        // and the click binding.
        view = Utils.findRequiredView(source, R.id.remove_btn, "field 'removeBtn' and method 'onClick'");
        target.removeBtn = Utils.castView(view, R.id.remove_btn, "field 'removeBtn'", Button.class);
        removeBtnView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not open two
        // delete dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayTypeCreateActivity target = this.target;
        // A second unbind fails fast instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentET = null;
        target.removeBtn = null;

        // Detaching the listener drops its reference to the activity; super.unbind then clears the
        // base class bindings.
        removeBtnView.setOnClickListener(null);
        removeBtnView = null;

        super.unbind();
    }
}
