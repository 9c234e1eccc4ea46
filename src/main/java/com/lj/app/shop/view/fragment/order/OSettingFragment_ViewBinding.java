/*
 * Connects OSettingFragment's five order-setting buttons to its onMyOnclick: each required view is
 * looked up by id, kept in a field and given a debounced click listener. unbind detaches those
 * listeners and drops the view references; the fragment has no bound fields, so nothing on it is
 * cleared. A second unbind call throws.
 */
package com.lj.app.shop.view.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.app.shop.R;

public class OSettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and checks it to reject a repeat call.
   */
  private OSettingFragment target;

  private View btnTableView;

  private View btnGoodsView;

  private View btnRemarkView;

  private View btnStaffView;

  private View btnPayView;

  @UiThread
  public OSettingFragment_ViewBinding(final OSettingFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks btn_table, so the layout must contain all five ids.
    view = Utils.findRequiredView(source, R.id.btn_table, "method 'onMyOnclick'");
    btnTableView = view;
    // Each listener calls through the final constructor parameter, not this field, so nulling the
    // field in unbind does not stop it; only removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      } 
    });
    view = Utils.findRequiredView(source, R.id.btn_goods, "method 'onMyOnclick'");
    btnGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      } 
    });
    view = Utils.findRequiredView(source, R.id.btn_remark, "method 'onMyOnclick'");
    btnRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      } 
    });
    view = Utils.findRequiredView(source, R.id.btn_staff, "method 'onMyOnclick'");
    btnStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      } 
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onMyOnclick'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      } 
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Every view field is non-null here, because the constructor assigned all five before
    // returning.
    btnTableView.setOnClickListener(null);
    btnTableView = null;
    btnGoodsView.setOnClickListener(null);
    btnGoodsView = null;
    btnRemarkView.setOnClickListener(null);
    btnRemarkView = null;
    btnStaffView.setOnClickListener(null);
    btnStaffView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
