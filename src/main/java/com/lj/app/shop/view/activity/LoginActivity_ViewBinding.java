/*
 * Binds LoginActivity's phone and password fields and sends clicks on the login button and
 * register link to its onClick. The two clickable views are kept in fields so unbind can detach
 * their listeners. Each listener is a DebouncingOnClickListener, which filters rapid repeat
 * clicks.
 */
package com.lj.app.shop.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.app.shop.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginActivity target;

    private View loginBtnView;
    private View registerTvView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.phoneET = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneET'", EditText.class);
        target.pwET = Utils.findRequiredViewAsType(source, R.id.pw_et, "field 'pwET'", EditText.class);
        // If login_btn or register_tv is missing, findRequiredView throws, and its message names
        // the onClick method.
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_tv, "method 'onClick'");
        registerTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Unbinding twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneET = null;
        target.pwET = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // call into the activity.
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        registerTvView.setOnClickListener(null);
        registerTvView = null;

        super.unbind();
    }
}
