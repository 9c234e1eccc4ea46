/*
 * Base for the app's fragments: onCreateView inflates the subclass layout, binds its annotated
 * views with ButterKnife, then runs the initView, initData and initListener hooks in that order,
 * so every hook can rely on bound fields. The inflated view is kept in a field and returned on
 * later calls instead of being inflated again. One SweetAlertDialog is created lazily and shared
 * by the loading, success and error helpers, each of which sets its type and title before showing
 * it.
 */
package com.lj.app.shop.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 *   Fragment基类 <br>
 *   里面添加了旋转菊花dialog
 */


 public abstract class BaseFragment extends Fragment implements View.OnClickListener {
     /**
      * Set only when the view is first inflated, and released in onDestroy.
      */
     private Unbinder unbinder;
     private View view;

     @Nullable
     @Override
     public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
         // The null check makes the hooks run once per fragment instance; a later onCreateView
         // call returns the cached view with its existing bindings.
         if (view == null) {
             // Inflated with a null parent, so the container's layout params are not applied at
             // inflate time.
             view = inflater.inflate(getLayout(), null);
             unbinder = ButterKnife.bind(this, view);

             //初始化视图控件代码
             initView(view);
             //初始化数据
             initData();
             //初始化监听代码
             initListener();
         }

         return view;
     }


     @Override
     public void onClick(View v) {
         // Clicks from any view that registers this fragment as its listener are passed on to the
         // subclass hook.
         onMyOnclick(v);
     }

     @Override
     public void onDestroy() {
         // Clears the bound view references and their click listeners before the fragment itself
         // is destroyed.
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
     protected abstract void initView(View view);

     /**
      * 获取数据
      */
     protected abstract void initData();

     /**
      * 初始化事件监听
      */
     protected abstract void initListener();

     /**
      * 监听点击事件
      */
     protected abstract void onMyOnclick(View view);


     /**
      * Single dialog shared by every helper below, so whichever helper ran last decides its
      * current type and title.
      */
     private SweetAlertDialog alertDialog;
     /**
      * The title is set on every call, so a reused dialog shows it in place of an earlier text.
      */
     public void showLoadingText(String title) {
         if (alertDialog == null) {
             alertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE).setTitleText(title).showCancelButton(false);
         }
         alertDialog.setTitleText(title);

         // Needed because showText may have switched the shared dialog to a success or error type
         // since it was last shown.
         if (alertDialog.getAlerType() != SweetAlertDialog.PROGRESS_TYPE) {
             alertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
         }
         alertDialog.show();
     }

     public void showLoading() {
         showLoadingText("加载中...");
     }

     public void dismissLoading() {
         // Does nothing when no dialog has been created yet.
         if (alertDialog != null) {
             alertDialog.dismiss();
         }
     }


     public void showSuccess(String text) {
         showText(SweetAlertDialog.SUCCESS_TYPE, text);
     }

     public void showError(String text) {
         showText(SweetAlertDialog.ERROR_TYPE, text);
     }

     /**
      * 显示文本dialog
      */
     protected void showText(int alertType, String text) {
         if (alertDialog == null) {
             alertDialog = new SweetAlertDialog(getContext(),
                     alertType).setTitleText(text)
                     .showCancelButton(false);
         }

         alertDialog.setTitleText(text);
         // Switches type only when it differs; for example, after showLoading leaves the dialog in
         // progress type, showError changes it to error type and the same dialog is shown again.
         if (alertDialog.getAlerType() != alertType) {
             alertDialog.changeAlertType(alertType);
         }

         alertDialog.show();
     }

 }
