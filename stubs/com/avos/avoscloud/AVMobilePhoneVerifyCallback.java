// Stand-in for the LeanCloud SDK and its cloud: keeps the data in a local store.
package com.avos.avoscloud;

public abstract class AVMobilePhoneVerifyCallback {
    public abstract void done(AVException e);
}
