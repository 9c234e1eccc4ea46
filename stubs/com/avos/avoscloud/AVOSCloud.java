// Stand-in for the LeanCloud SDK and its cloud: keeps the data in a local store
// (files/avoscloud/store.json in the app's private files folder).
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    public static Context applicationContext;

    /** Opens the local store of this app; the app id and key are not needed by the stand-in. */
    public static void initialize(Context context, String appId, String appKey) {
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        LocalStore.load(applicationContext);
    }
}
