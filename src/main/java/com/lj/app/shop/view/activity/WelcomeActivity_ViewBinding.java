/*
 * Attaches WelcomeActivity.onViewClicked as a debouncing click listener on the root view passed
 * in. It keeps that view so unbind can remove the listener. unbind throws if it is called a second
 * time.
 */
package com.lj.app.shop.view.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class WelcomeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WelcomeActivity target;

    private View viewSource;

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // Uses the window's decor view as the click source.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        super(target, source);
        this.target = target;

        this.viewSource = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listener releases its captured reference to the activity.
        viewSource.setOnClickListener(null);
        viewSource = null;

        super.unbind();
    }
}
