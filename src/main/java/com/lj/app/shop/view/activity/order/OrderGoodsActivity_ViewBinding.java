/*
 * Attaches OrderGoodsActivity to its layout by finding the category list, goods list, count label
 * and confirm button under a root view. It stores them in the activity's fields and forwards
 * confirm taps to the activity's onClick. unbind undoes this and fails if called twice.
 */
package com.lj.app.shop.view.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.app.shop.R;
import com.lj.app.shop.view.activity.BaseActivity_ViewBinding;

public class OrderGoodsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderGoodsActivity target;

  private View confirmButtonView;

  @UiThread
  public OrderGoodsActivity_ViewBinding(OrderGoodsActivity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderGoodsActivity_ViewBinding(final OrderGoodsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view's class does not match, with the field
    // name in the message.
    target.cateView = Utils.findRequiredViewAsType(source, R.id.cate_view, "field 'cateView'", RecyclerView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", RecyclerView.class);
    target.countTV = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onClick'");
    confirmButtonView = view;
    // The debouncing listener filters out a tap that follows another too quickly, so a double tap
    // does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderGoodsActivity target = this.target;
    // Guards against a second unbind after the fields were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cateView = null;
    target.itemView = null;
    target.countTV = null;

    // Removes the listener so the button no longer refers to the activity.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;

    super.unbind();
  }
}
