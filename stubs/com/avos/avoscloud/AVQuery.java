// Stand-in for the LeanCloud SDK and its cloud: keeps the data in a local store
// (files/avoscloud/store.json in the app's private files folder).
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.List;

/** Conditions are ANDed; "objectId", "createdAt" and "updatedAt" can be queried like fields. */
public class AVQuery<T extends AVObject> {
    private final String className;
    private final List<Object[]> conditions = new ArrayList<>();

    public AVQuery(String className) {
        this.className = className;
    }

    public AVQuery<T> whereEqualTo(String key, Object value) {
        return where(key, "==", value);
    }

    public AVQuery<T> whereNotEqualTo(String key, Object value) {
        return where(key, "!=", value);
    }

    public AVQuery<T> whereGreaterThanOrEqualTo(String key, Object value) {
        return where(key, ">=", value);
    }

    public AVQuery<T> whereLessThanOrEqualTo(String key, Object value) {
        return where(key, "<=", value);
    }

    private AVQuery<T> where(String key, String op, Object value) {
        conditions.add(new Object[]{key, op, value});
        return this;
    }

    @SuppressWarnings("unchecked")
    public void getInBackground(String objectId, final GetCallback<T> callback) {
        List<Object[]> byId = new ArrayList<>(conditions);
        byId.add(new Object[]{"objectId", "==", objectId});
        List<AVObject> found = LocalStore.find(className, byId);
        final T object = found.isEmpty() ? null : (T) found.get(0);
        final AVException e = object == null ? new AVException(101, "Object not found.") : null;
        LocalStore.post(new Runnable() {
            @Override
            public void run() {
                callback.done(object, e);
            }
        });
    }

    /**
     * Unlike the LeanCloud SDK, which queries the server on a background thread and can report a
     * network error, this stub reads the local store at call time and always passes a null error.
     */
    @SuppressWarnings("unchecked")
    public void findInBackground(final FindCallback<T> callback) {
        final List<T> list = (List<T>) (List<?>) LocalStore.find(className, conditions);
        LocalStore.post(new Runnable() {
            @Override
            public void run() {
                callback.done(list, null);
            }
        });
    }
}
