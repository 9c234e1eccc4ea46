/*
 * ButterKnife binding for InputResultActivity: it stores the content EditText into the activity
 * after the base binding, and clears it again when unbind is called, which is allowed only once.
 */
package com.lj.app.shop.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.lj.app.shop.R;
import com.lj.app.shop.view.activity.BaseActivity_ViewBinding;

public class InputResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InputResultActivity target;

  @UiThread
  public InputResultActivity_ViewBinding(InputResultActivity target) {
    // The window's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputResultActivity_ViewBinding(InputResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks content_et or that view is not an EditText.
    target.contentET = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentET'", EditText.class);
  }

  @Override
  public void unbind() {
    InputResultActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentET = null;

    super.unbind();
  }
}
