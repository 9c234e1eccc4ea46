/*
 * Connects UserInfoActivity's three annotated views and its onClick handler to the layout. The
 * constructor writes the avatar image, name field and sex text into the activity's fields. It puts
 * debouncing listeners on avatar_layout, sex_layout and save_btn, each forwarding to
 * target.onClick. Those three row views have no fields in the activity and are kept here only so
 * unbind can detach them. unbind clears the fields and listeners once and throws on a repeat call.
 */
package com.lj.app.shop.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.app.shop.R;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UserInfoActivity target;

    /**
     * Kept only for unbind; the activity has no field for this row.
     */
    private View avatarLayoutView;

    private View sexLayoutView;

    private View saveBtnView;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Each required lookup fails loudly if the id is missing or has another view type, naming
        // the field in the message.
        target.avatarIV = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIV'", ImageView.class);
        target.nameET = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameET'", EditText.class);
        target.sexTV = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTV'", TextView.class);
        // The three click targets share one handler; the activity tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.avatar_layout, "method 'onClick'");
        avatarLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sex_layout, "method 'onClick'");
        sexLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_btn, "method 'onClick'");
        saveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // Calling unbind twice throws here, since target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarIV = null;
        target.nameET = null;
        target.sexTV = null;

        // Removing the listeners drops their captured reference to the activity.
        avatarLayoutView.setOnClickListener(null);
        avatarLayoutView = null;
        sexLayoutView.setOnClickListener(null);
        sexLayoutView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;

        super.unbind();
    }
}
