/*
 * Each binding step looks a view up in source and throws if the view is absent, naming the field
 * or method. unbind reverses these steps and then lets the base binding clear its own views.
 */
package com.lj.app.shop.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.app.shop.R;
import com.lj.app.shop.view.activity.BaseActivity_ViewBinding;

/**
 * Binds CreateShopActivity's name field and sends save-button clicks to its onClick.
 */
public class CreateShopActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CreateShopActivity target;

    private View saveBtnView;

    @UiThread
    public CreateShopActivity_ViewBinding(CreateShopActivity target) {
        // Without an explicit source view, lookups start from the activity window's decor view, so
        // the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateShopActivity_ViewBinding(final CreateShopActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.nameET = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameET'", EditText.class);
        view = Utils.findRequiredView(source, R.id.save_btn, "method 'onClick'");
        saveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreateShopActivity target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameET = null;

        // The click listener is detached before the reference is dropped, so the button stops
        // calling into the activity.
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;

        super.unbind();
    }
}
