package com.lj.app.shop.view.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.app.shop.R;

/**
 * Binder for TongjiFragment. It fills the three figure labels and has no click listeners.
 */
public class TongjiFragment_ViewBinding implements Unbinder {
  private TongjiFragment target;

  @UiThread
  public TongjiFragment_ViewBinding(TongjiFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent, so fragment_tongji must contain all three labels.
    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTV'", TextView.class);
    target.countTV = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTV'", TextView.class);
    target.payTV = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TongjiFragment target = this.target;
    // unbind may run only once. A second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTV = null;
    target.countTV = null;
    target.payTV = null;
  }
}
