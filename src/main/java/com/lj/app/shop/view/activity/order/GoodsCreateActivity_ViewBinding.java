/*
 * ButterKnife binding for GoodsCreateActivity: after the base binding, it stores four text views
 * and the remove button into the activity's fields, and makes six views forward their clicks to
 * the activity's single onClick, which tells them apart by view id. The clickable views are kept
 * here so that unbind, which may run only once, can detach their listeners and clear the fields.
 */
package com.lj.app.shop.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.app.shop.R;
import com.lj.app.shop.view.activity.BaseActivity_ViewBinding;

public class GoodsCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private GoodsCreateActivity target;

  private View removeBtnView;
  private View cateBtnView;
  private View nameBtnView;
  private View rightBtnView;
  private View unitBtnView;
  private View priceBtnView;

  @UiThread
  public GoodsCreateActivity_ViewBinding(GoodsCreateActivity target) {
    // The window's decor view is the lookup root, so the ids may sit anywhere in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCreateActivity_ViewBinding(final GoodsCreateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text only names the field in that error.
    target.categoryTV = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'categoryTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTV'", TextView.class);
    target.unitTV = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTV'", TextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTV'", TextView.class);
    // One lookup serves both the remove button field and its click handler.
    view = Utils.findRequiredView(source, R.id.remove_btn, "field 'removeBtn' and method 'onClick'");
    target.removeBtn = Utils.castView(view, R.id.remove_btn, "field 'removeBtn'", Button.class);
    removeBtnView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread has run
    // again after the previous click, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cate_btn, "method 'onClick'");
    cateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_btn, "method 'onClick'");
    nameBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_btn, "method 'onClick'");
    unitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_btn, "method 'onClick'");
    priceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryTV = null;
    target.nameTV = null;
    target.unitTV = null;
    target.priceTV = null;
    target.removeBtn = null;

    // Listeners are removed before the references are dropped, so the views stop holding handlers
    // that capture the activity.
    removeBtnView.setOnClickListener(null);
    removeBtnView = null;
    cateBtnView.setOnClickListener(null);
    cateBtnView = null;
    nameBtnView.setOnClickListener(null);
    nameBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    unitBtnView.setOnClickListener(null);
    unitBtnView = null;
    priceBtnView.setOnClickListener(null);
    priceBtnView = null;

    // The base binding's views are released last.
    super.unbind();
  }
}
