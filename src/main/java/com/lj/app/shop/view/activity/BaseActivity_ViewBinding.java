/*
 * ButterKnife binding for BaseActivity. The constructor looks up the title-bar views by id under
 * the given root and stores them in the activity's package-private fields. unbind nulls those
 * fields and detaches the click listener; a second unbind throws.
 */
package com.lj.app.shop.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.app.shop.R;

/**
 * Binds the title bar that BaseActivity lays over every screen and sends back clicks to onClick.
 */
public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    private View backBtnView;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target) {
        // With only the activity given, the window's decor view is the search root, which holds
        // both the title bar and the inflated content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseActivity_ViewBinding(final BaseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the message names the
        // field.
        target.titleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTV'", TextView.class);
        target.rightTV = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTV'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", Button.class);
        // The view is kept so that unbind can remove its click listener.
        backBtnView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        // The target is cleared first, so a repeated unbind is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.titleTV = null;
        target.rightTV = null;
        target.rightBtn = null;
        target.backBtn = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
