/*
 * Hands an update download to the system DownloadManager. initData reads the "url" extra and
 * queues a request that saves into the app's external Downloads folder. The screen then shows
 * either the URL being fetched or an invalid-address message.
 */
package com.lj.app.shop.model.net;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.TextView;

import com.lj.app.shop.R;
import com.lj.app.shop.view.activity.BaseActivity;

//下载更新，交给系统DownloadManager
public class DownActivity extends BaseActivity {
    private TextView downTV;

    @Override
    protected int getLayout() {
        return R.layout.activity_down;
    }

    @Override
    protected void initView() {
        setTitle("下载更新");
        downTV = findViewById(R.id.down_tv);
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            downTV.setText("下载地址无效");
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            // The file is named after the URL's last path segment, e.g. .../shop.apk saves as
            // shop.apk; a URL with no path falls back to update.apk.
            String name = uri.getLastPathSegment();
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS,
                    TextUtils.isEmpty(name) ? "update.apk" : name);
            // The notification stays visible after the download completes, so the user can tap it
            // to open the file.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            manager.enqueue(request);
            downTV.setText("正在下载：" + url);
        } catch (Exception e) {
            downTV.setText("下载地址无效");
        }
    }

    @Override
    protected void initListener() {

    }
}
