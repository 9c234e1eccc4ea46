/*
 * Connects RegisterActivity's annotated fields and click handler to the layout's views. The
 * constructor finds the four EditTexts and the code button by id and writes them into the
 * activity's fields. It routes clicks on code_btn and register_btn to onClick through debouncing
 * listeners. unbind undoes this, clearing the fields and both listeners, and throws if it is
 * called a second time.
 */
package com.lj.app.shop.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.app.shop.R;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RegisterActivity target;

    private View codeBtnView;
    private View registerBtnView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Searches the whole window's decor view, so the activity's layout must already be set, or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.pwET = Utils.findRequiredViewAsType(source, R.id.pw_et, "field 'pwET'", EditText.class);
        target.pwConET = Utils.findRequiredViewAsType(source, R.id.pw_v_et, "field 'pwConET'", EditText.class);
        target.phoneET = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneET'", EditText.class);
        target.codeET = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeET'", EditText.class);
        // code_btn is both a bound field and a click target, so it is found once, cast for the
        // field and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onClick'");
        target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", Button.class);
        codeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // register_btn has no field in the activity; its view is kept only so unbind can detach
        // the listener.
        view = Utils.findRequiredView(source, R.id.register_btn, "method 'onClick'");
        registerBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pwET = null;
        target.pwConET = null;
        target.phoneET = null;
        target.codeET = null;
        target.codeBtn = null;

        // Detaching listeners drops the references the anonymous listeners hold to the activity.
        codeBtnView.setOnClickListener(null);
        codeBtnView = null;
        registerBtnView.setOnClickListener(null);
        registerBtnView = null;

        super.unbind();
    }
}
