/*
 * Binds FeedbackActivity's content EditText on top of the base activity's bindings, and clears it
 * again on unbind. The one-argument constructor searches from the window's decor view.
 */
package com.lj.app.shop.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.lj.app.shop.R;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FeedbackActivity target;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        super(target, source);
        this.target = target;

        target.contentET = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentET'", EditText.class);
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentET = null;

        super.unbind();
    }
}
