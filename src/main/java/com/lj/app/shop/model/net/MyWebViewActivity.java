/*
 * Shows a full-screen web page. The title bar is hidden, JavaScript is enabled, and the page from
 * the "url" extra loads into this WebView; without that extra nothing loads.
 */
package com.lj.app.shop.model.net;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lj.app.shop.R;
import com.lj.app.shop.view.activity.BaseActivity;

//网页，加载"url"
public class MyWebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        hideNaviView();
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页面内打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps followed links inside this
                // WebView, instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initListener() {

    }
}
