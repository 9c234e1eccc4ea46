package com.lj.app.shop.view.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.app.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binder for OrderFragment. It fills three fields and binds no clicks; table taps come through the
 * adapter's listener.
 */
public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so fragment_order must
    // contain all three views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noDataTV = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTV'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // unbind may run only once. A second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.noDataTV = null;
    target.recyclerView = null;
  }
}
