// Stand-in for the LeanCloud SDK and its cloud: keeps the data in a local store
// (files/avoscloud/store.json in the app's private files folder).
package com.avos.avoscloud;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class AVObject {
    private final String className;
    String objectId;
    Date createdAt;
    Date updatedAt;
    /** Field values: String, Boolean, Number, AVFile or Date. */
    final Map<String, Object> data = new LinkedHashMap<>();
    /** Fields put since this object was loaded or last saved. */
    final Set<String> dirty = new HashSet<>();

    public AVObject(String className) {
        this.className = className;
    }

    public static AVObject createWithoutData(String className, String objectId) {
        AVObject object = LocalStore.USER_CLASS.equals(className) ? new AVUser() : new AVObject(className);
        object.objectId = objectId;
        return object;
    }

    public String getClassName() {
        return className;
    }

    public String getObjectId() {
        return objectId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void put(String key, Object value) {
        data.put(key, value);
        dirty.add(key);
    }

    public Object get(String key) {
        return data.get(key);
    }

    public String getString(String key) {
        Object value = data.get(key);
        return value instanceof String ? (String) value : null;
    }

    public boolean getBoolean(String key) {
        Object value = data.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public int getInt(String key) {
        Object value = data.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String key) {
        Object value = data.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    /** Creates the object, or updates only the fields put since it was loaded or saved. */
    public void saveInBackground(final SaveCallback callback) {
        AVException error = null;
        try {
            LocalStore.save(this);
        } catch (AVException e) {
            error = e;
        }
        if (callback != null) {
            final AVException e = error;
            LocalStore.post(new Runnable() {
                @Override
                public void run() {
                    callback.done(e);
                }
            });
        }
    }

    public void deleteInBackground() {
        deleteInBackground(null);
    }

    /**
     * Deletes from the local store at once and only posts the callback, whereas the SDK deletes on
     * the server in the background.
     */
    public void deleteInBackground(final DeleteCallback callback) {
        AVException error = null;
        try {
            LocalStore.delete(this);
        } catch (AVException e) {
            error = e;
        }
        if (callback != null) {
            final AVException e = error;
            LocalStore.post(new Runnable() {
                @Override
                public void run() {
                    callback.done(e);
                }
            });
        }
    }

    /** objectId, createdAt and updatedAt (ISO-8601 UTC) plus every field; a user's password is left out. */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            if (objectId != null) json.put("objectId", objectId);
            if (createdAt != null) json.put("createdAt", LocalStore.iso(createdAt));
            if (updatedAt != null) json.put("updatedAt", LocalStore.iso(updatedAt));
            for (Map.Entry<String, Object> field : data.entrySet()) {
                if (field.getValue() == null) continue;
                if (LocalStore.USER_CLASS.equals(className) && field.getKey().equals("password")) continue;
                json.put(field.getKey(), LocalStore.encode(field.getValue()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
