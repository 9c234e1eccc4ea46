// Stand-in for the LeanCloud SDK and its cloud: keeps the data in a local store.
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> {
    public abstract void done(List<T> list, AVException e);
}
