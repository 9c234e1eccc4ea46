/*
 * Launch screen that picks the next screen from a remote switch record. initData fetches one
 * object from the switch class by a fixed id. If openUrl is true it opens the web view with url;
 * otherwise, if openUp is true, it opens DownActivity with urlUp. Otherwise, or when no object
 * comes back, it re-initializes AVOSCloud and calls pushToMain, which chooses OMainActivity or
 * LoginActivity by the isLogin flag stored at registration. Every branch finishes this activity.
 */
package com.lj.app.shop.view.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.lj.app.shop.R;
import com.lj.app.shop.model.net.DownActivity;
import com.lj.app.shop.model.net.MyWebViewActivity;
import com.lj.app.shop.model.util.PreferencesHelper;
import com.lj.app.shop.model.util.SkipUtil;
import com.lj.app.shop.view.activity.order.OMainActivity;

public class WelcomeActivity extends BaseActivity {


    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        hideNaviView();
    }

    @Override
    protected void initData() {
        AVQuery<AVObject> avQuery = new AVQuery<AVObject>("switch");
        avQuery.getInBackground("5c9daee1fe88c20070ad51b8", new GetCallback<AVObject>() {

            @Override
            public void done(AVObject avObject, AVException e) {
                // The exception is not inspected; any null result, including a failed query, takes
                // the fallback branch.
                if (avObject != null) {
                    // 操作成功
                    if (avObject.getBoolean("openUrl")) {
                        Intent it = new Intent(getContext(), MyWebViewActivity.class);
                        it.putExtra("url", avObject.getString("url"));
                        startActivity(it);
                        finish();
                    } else {
                        if (avObject.getBoolean("openUp")) {
                            Intent it = new Intent(getContext(), DownActivity.class);
                            it.putExtra("url", avObject.getString("urlUp"));
                            startActivity(it);
                            finish();
                        } else {
                            // applicationContext is cleared before initialize is called again with
                            // these keys; the same pair of steps repeats in the fallback branch.
                            AVOSCloud.applicationContext = null;
                            AVOSCloud.initialize(getContext(), "YOUR_APP_ID", "YOUR_APP_KEY");
                            pushToMain();
                            finish();
                        }
                    }
                } else {
                    AVOSCloud.applicationContext = null;
                    AVOSCloud.initialize(getContext(), "YOUR_APP_ID", "YOUR_APP_KEY");
                    pushToMain();
                    finish();
                }

            }
        });


    }



    /**
     * When the flag is not true, the user is sent to LoginActivity; either way this activity
     * finishes.
     */
    public void pushToMain() {
        if (PreferencesHelper.getIntance().getBoolean("isLogin")) {
            SkipUtil.getInstance(getActivity()).startNewActivity(OMainActivity.class);
            finish();
        } else {
            SkipUtil.getInstance(getActivity()).startNewActivity(LoginActivity.class);
            finish();
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Has an empty body; the binding attaches it to the whole root view.
     */
    @OnClick
    public void onViewClicked(View view) {
    }
}
