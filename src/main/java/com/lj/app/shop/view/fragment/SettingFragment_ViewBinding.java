/*
 * Binds SettingFragment to its inflated layout: the constructor looks up each required view by id,
 * assigns the three field views to the target, and gives the login button and four layout rows
 * debounced click listeners that all call onMyOnclick. The clickable views are kept in fields so
 * unbind can detach their listeners and clear the target's fields. unbind may run once; a second
 * call throws.
 */
package com.lj.app.shop.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.app.shop.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as released.
   */
  private SettingFragment target;

  private View loginBtnView;

  private View userLayoutView;

  private View shopLayoutView;

  private View feedLayoutView;

  private View cacheLayoutView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is of the wrong type, naming the field in the
    // message.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTV'", TextView.class);
    // login_btn serves as both a field and a click target, so one lookup feeds both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onMyOnclick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling through to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      } 
    });
    target.cacheTV = Utils.findRequiredViewAsType(source, R.id.cache_tv, "field 'cacheTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_layout, "method 'onMyOnclick'");
    userLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      } 
    });
    view = Utils.findRequiredView(source, R.id.shop_layout, "method 'onMyOnclick'");
    shopLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      } 
    });
    view = Utils.findRequiredView(source, R.id.feed_layout, "method 'onMyOnclick'");
    feedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      } 
    });
    view = Utils.findRequiredView(source, R.id.cache_layout, "method 'onMyOnclick'");
    cacheLayoutView = view;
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
    // Copied to a local so the fragment's fields can still be cleared after the field is nulled.
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.loginBtn = null;
    target.cacheTV = null;

    // Removing the listeners means the views no longer hold a reference to the fragment.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
    shopLayoutView.setOnClickListener(null);
    shopLayoutView = null;
    feedLayoutView.setOnClickListener(null);
    feedLayoutView = null;
    cacheLayoutView.setOnClickListener(null);
    cacheLayoutView = null;
  }
}
