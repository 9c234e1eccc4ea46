/*
 * Sets up app-wide services when the process starts: the preferences helper receives the
 * application context, then the AVOSCloud SDK is initialized.
 */
package com.lj.app.shop;

import android.app.Application;

import com.avos.avoscloud.AVOSCloud;
import com.lj.app.shop.model.util.PreferencesHelper;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PreferencesHelper.getIntance().init(this);
        AVOSCloud.initialize(this, "YOUR_APP_ID", "YOUR_APP_KEY");
    }
}
