/*
 * Binds RemarkCreateActivity's content_et and remove_btn fields from the given view tree and
 * forwards remove_btn clicks to the activity's onClick. unbind nulls those fields, detaches the
 * listener and then clears the base bindings, throwing if it was already called.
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

public class RemarkCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RemarkCreateActivity target;

    private View removeBtnView;

    @UiThread
    public RemarkCreateActivity_ViewBinding(RemarkCreateActivity target) {
        // Uses the window's decor view as the source, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemarkCreateActivity_ViewBinding(final RemarkCreateActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.contentET = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentET'", EditText.class);
        // A missing remove_btn throws here; the one lookup feeds both the field and the click
        // binding.
        view = Utils.findRequiredView(source, R.id.remove_btn, "field 'removeBtn' and method 'onClick'");
        target.removeBtn = Utils.castView(view, R.id.remove_btn, "field 'removeBtn'", Button.class);
        removeBtnView = view;
        // Debouncing drops rapid repeat taps, so one press opens one confirmation dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RemarkCreateActivity target = this.target;
        // Fails fast on a second unbind instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentET = null;
        target.removeBtn = null;

        // Detaching the listener frees its reference to the activity before super.unbind clears
        // the base bindings.
        removeBtnView.setOnClickListener(null);
        removeBtnView = null;

        super.unbind();
    }
}
