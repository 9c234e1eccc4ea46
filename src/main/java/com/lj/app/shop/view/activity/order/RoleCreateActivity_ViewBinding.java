/*
 * Wires RoleCreateActivity's views for its lifetime. The constructor looks up three edit texts and
 * the remove button in the given root and stores them in the activity's fields, and unbind clears
 * them again. The button's view is also kept here so that unbind can detach its click listener.
 * The base binding is set up first and torn down last.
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

/**
 * Binds RoleCreateActivity's phone, name and password fields and its remove button, and sends
 * remove-button clicks to its onClick.
 */
public class RoleCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RoleCreateActivity target;

    private View removeBtnView;

    @UiThread
    public RoleCreateActivity_ViewBinding(RoleCreateActivity target) {
        // When no root is given, the window's decor view is used, so every id is searched in the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoleCreateActivity_ViewBinding(final RoleCreateActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.phoneET = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneET'", EditText.class);
        target.nameET = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameET'", EditText.class);
        target.pwET = Utils.findRequiredViewAsType(source, R.id.pw_et, "field 'pwET'", EditText.class);
        view = Utils.findRequiredView(source, R.id.remove_btn, "field 'removeBtn' and method 'onClick'");
        target.removeBtn = Utils.castView(view, R.id.remove_btn, "field 'removeBtn'", Button.class);
        removeBtnView = view;
        // Debouncing drops a tap that comes right after another, so onClick runs once for a quick
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RoleCreateActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneET = null;
        target.nameET = null;
        target.pwET = null;
        target.removeBtn = null;

        removeBtnView.setOnClickListener(null);
        removeBtnView = null;

        super.unbind();
    }
}
