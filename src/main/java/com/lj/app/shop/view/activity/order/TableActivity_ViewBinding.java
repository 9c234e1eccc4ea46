/*
 * Connects TableActivity's views when the binding is created and disconnects them in unbind. The
 * right button's view is kept in a field so that its listener can be removed later.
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
 * Binds TableActivity's recycler view and routes right_btn clicks to its onClick.
 */
public class TableActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TableActivity target;

    private View rightBtnView;

    @UiThread
    public TableActivity_ViewBinding(TableActivity target) {
        // When no root is given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TableActivity_ViewBinding(final TableActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
        rightBtnView = view;
        // Debouncing drops a tap that follows another too quickly, so the add menu opens once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TableActivity target = this.target;
        // unbind runs once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Detaching the listener stops the view from holding the activity.
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;

        super.unbind();
    }
}
