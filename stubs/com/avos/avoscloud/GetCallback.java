// Stand-in for the LeanCloud SDK and its cloud: keeps the data in a local store.
package com.avos.avoscloud;

public abstract class GetCallback<T extends AVObject> {
    public abstract void done(T object, AVException e);
}
