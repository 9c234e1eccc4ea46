// Stand-in for the LeanCloud SDK and its cloud: keeps the data in a local store.
package com.avos.avoscloud;

public abstract class LogInCallback<T extends AVUser> {
    public abstract void done(T user, AVException e);
}
