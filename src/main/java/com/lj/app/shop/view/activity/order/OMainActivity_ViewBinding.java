/*
 * ButterKnife binding for OMainActivity's four bottom tabs: after the base binding, each tab view
 * gets a listener that forwards its click to the activity's onClick, where the shop check and the
 * fragment switch happen. No field on the activity is set; the tab views are kept only so unbind
 * can detach their listeners.
 */
package com.lj.app.shop.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.app.shop.R;
import com.lj.app.shop.view.activity.BaseActivity_ViewBinding;

public class OMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OMainActivity target;

  private View recommendView;
  private View tongView;
  private View signView;
  private View mineView;

  @UiThread
  public OMainActivity_ViewBinding(OMainActivity target) {
    // The ids are searched in the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OMainActivity_ViewBinding(final OMainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_recommend, "method 'onClick'");
    recommendView = view;
    // The debouncing listener ignores clicks until the main thread has run again after the
    // previous one, so a fast double tap does not run the switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_tong, "method 'onClick'");
    tongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sign, "method 'onClick'");
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mine, "method 'onClick'");
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; there are no activity fields to clear here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    recommendView.setOnClickListener(null);
    recommendView = null;
    tongView.setOnClickListener(null);
    tongView = null;
    signView.setOnClickListener(null);
    signView = null;
    mineView.setOnClickListener(null);
    mineView = null;

    super.unbind();
  }
}
