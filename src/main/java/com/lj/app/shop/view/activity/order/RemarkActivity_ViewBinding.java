/*
 * Binds RemarkActivity's recycler_view field and forwards right_btn clicks to its onClick; unbind
 * clears both, and a second unbind throws.
 */
package com.lj.app.shop.view.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.app.shop.R;
import com.lj.app.shop.view.activity.BaseActivity_ViewBinding;

public class RemarkActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RemarkActivity target;

    /**
     * Kept only so unbind can detach the listener; right_btn has no field on the activity.
     */
    private View rightBtnView;

    @UiThread
    public RemarkActivity_ViewBinding(RemarkActivity target) {
        // Binds against the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemarkActivity_ViewBinding(final RemarkActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The description names only the method, since right_btn is bound just for clicks; a
        // missing view throws.
        view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
        rightBtnView = view;
        // Debounced so a quick double tap does not open the editor twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RemarkActivity target = this.target;
        // A repeated unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Removing the listener releases its hold on the activity before the base bindings are
        // cleared.
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;

        super.unbind();
    }
}
