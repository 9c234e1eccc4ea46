/*
 * onCreate wraps each subclass screen in the shared title-bar frame. The subclass layout is
 * inflated into base_content, ButterKnife binds the title views and the subclass fields, and then
 * initView, initData and initListener run in that order. The title helpers toggle the back button,
 * the right text and the right button. The loading, success and error helpers reuse one
 * SweetAlertDialog by switching its type. A subclass that overrides onClick without calling super
 * loses the back-button handling.
 */
package com.lj.app.shop.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lj.app.shop.R;

/**
 * Activity基类 <br>
 * 标题栏(返回、标题、右侧文字或按钮)在上，getLayout()的内容在下，并带有加载、成功、错误dialog
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    View titleLayout;
    Button backBtn;
    TextView titleTV;
    TextView rightTV;
    Button rightBtn;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        FrameLayout content = (FrameLayout) findViewById(R.id.base_content);
        // Inflation must happen before bind, so that every subclass @BindView target is already in
        // the view tree when ButterKnife looks it up.
        LayoutInflater.from(this).inflate(getLayout(), content, true);
        // Binding comes before initView, so both the title fields and the subclass fields are
        // ready there.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // unbind nulls every bound field, so any view access after this point fails.
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * 获取布局下标
     */
    protected abstract int getLayout();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 获取数据
     */
    protected abstract void initData();

    /**
     * 初始化事件监听
     */
    protected abstract void initListener();

    @Override
    public void onClick(View v) {
        // back_btn is the only id handled here; BaseActivity_ViewBinding routes its clicks to this
        // method.
        if (v.getId() == R.id.back_btn) {
            finish();
        }
    }

    public void setTitle(String title) {
        // The bar is made visible again, so this undoes an earlier hideNaviView.
        titleLayout.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);
        titleTV.setText(title);
    }

    public void setNoBackTitle(String title) {
        titleLayout.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.GONE);
        titleTV.setText(title);
    }

    public void hideNaviView() {
        titleLayout.setVisibility(View.GONE);
    }

    /**
     * The right text and the right button are exclusive: each show call hides the other.
     */
    public void showRightBtn() {
        rightTV.setVisibility(View.GONE);
        rightBtn.setVisibility(View.VISIBLE);
    }

    public void showRightTitle(String title) {
        rightBtn.setVisibility(View.GONE);
        rightTV.setText(title);
        rightTV.setVisibility(View.VISIBLE);
    }

    public void hideRightItem() {
        rightTV.setVisibility(View.GONE);
        rightBtn.setVisibility(View.GONE);
    }

    public TextView getRightTV() {
        return rightTV;
    }

    /**
     * Both return this activity, so screens can call getContext and getActivity as fragments do.
     */
    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * One dialog is shared by the loading, success and error helpers, as in BaseFragment.
     */
    private SweetAlertDialog alertDialog;

    public void showLoading() {
        if (alertDialog == null) {
            alertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("加载中...").showCancelButton(false);
        }
        // The title is reset because showText may have left a message in the shared dialog.
        alertDialog.setTitleText("加载中...");
        // The type changes only when it differs, e.g. after showSuccess the same dialog turns back
        // into a spinner here.
        if (alertDialog.getAlerType() != SweetAlertDialog.PROGRESS_TYPE) {
            alertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        }
        alertDialog.show();
    }

    public void dismissLoading() {
        if (alertDialog != null) {
            // This closes whatever the shared dialog is showing, including a success or error
            // message.
            alertDialog.dismiss();
        }
    }

    public void showSuccess(String text) {
        showText(SweetAlertDialog.SUCCESS_TYPE, text);
    }

    public void showError(String text) {
        showText(SweetAlertDialog.ERROR_TYPE, text);
    }

    protected void showText(int alertType, String text) {
        if (alertDialog == null) {
            // On first use the dialog is created with the requested type, so the type check below
            // makes no change.
            alertDialog = new SweetAlertDialog(this, alertType).showCancelButton(false);
        }
        alertDialog.setTitleText(text);
        if (alertDialog.getAlerType() != alertType) {
            alertDialog.changeAlertType(alertType);
        }
        alertDialog.show();
    }
}
