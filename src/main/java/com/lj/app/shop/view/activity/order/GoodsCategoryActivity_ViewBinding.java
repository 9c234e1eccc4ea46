/*
 * Lookups start from source and throw if recycler_view or right_btn is missing. The right button
 * is kept in rightBtnView so unbind can remove its listener before the base binding clears the
 * rest.
 */
package com.lj.app.shop.view.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.app.shop.R;
import com.lj.app.shop.view.activity.BaseActivity_ViewBinding;

/**
 * Binds GoodsCategoryActivity's recycler view and routes right_btn clicks to its onClick.
 */
public class GoodsCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private GoodsCategoryActivity target;

    private View rightBtnView;

    @UiThread
    public GoodsCategoryActivity_ViewBinding(GoodsCategoryActivity target) {
        // The one-argument form searches the activity's decor view, so the layout must be inflated
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsCategoryActivity_ViewBinding(final GoodsCategoryActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
        rightBtnView = view;
        // The debouncing listener filters rapid repeat taps on the add button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsCategoryActivity target = this.target;
        // Unbinding twice throws because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        rightBtnView.setOnClickListener(null);
        rightBtnView = null;

        super.unbind();
    }
}
