package com.lj.app.shop.view.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.app.shop.R;

/**
 * Binder for OSettingFragment. It has no bound fields, only five click listeners that all route to
 * onMyOnclick.
 */
public class OSettingFragment_ViewBinding implements Unbinder {
  private OSettingFragment target;

  private View view2131296317;

  private View view2131296310;

  private View view2131296315;

  private View view2131296316;

  private View view2131296313;

  @UiThread
  public OSettingFragment_ViewBinding(final OSettingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent, so fragment_osetting must contain all five buttons.
    view = Utils.findRequiredView(source, R.id.btn_table, "method 'onMyOnclick'");
    view2131296317 = view;
    // The debouncing listener ignores a further click that comes before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      } 
    });
    view = Utils.findRequiredView(source, R.id.btn_goods, "method 'onMyOnclick'");
    view2131296310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      } 
    });
    view = Utils.findRequiredView(source, R.id.btn_remark, "method 'onMyOnclick'");
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      } 
    });
    view = Utils.findRequiredView(source, R.id.btn_staff, "method 'onMyOnclick'");
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      } 
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onMyOnclick'");
    view2131296313 = view;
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
    // target is nulled right after this check, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops its reference to the fragment.
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
  }
}
