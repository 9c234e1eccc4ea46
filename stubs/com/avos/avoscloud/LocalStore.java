// Stand-in for the LeanCloud SDK and its cloud: keeps the data in a local store
// (files/avoscloud/store.json in the app's private files folder).
package com.avos.avoscloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * The "cloud": one JSON document {"classes": {className: [record...]}, "currentUser": id,
 * "smsCodes": {phone: code}}, written to disk after every change. Records keep objectId,
 * createdAt, updatedAt (ISO-8601 UTC) and the fields in their stored form.
 */
final class LocalStore {
    static final String USER_CLASS = "_User";
    private static final Random RANDOM = new Random();

    private static File folder;
    private static JSONObject root;
    private static AVUser currentUser;

    private LocalStore() {
    }

    // ---- loading and writing ----

    static synchronized void load(Context context) {
        folder = new File(context.getFilesDir(), "avoscloud");
        File file = new File(folder, "store.json");
        try {
            root = file.exists() ? new JSONObject(new String(readAll(file), "UTF-8")) : new JSONObject();
            if (!root.has("classes")) root.put("classes", new JSONObject());
            if (!root.has("smsCodes")) root.put("smsCodes", new JSONObject());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
        // keep the instance callers hold when the same user is still the current one
        if (currentUser != null && !currentUser.getObjectId().equals(root.optString("currentUser", null))) {
            currentUser = null;
        }
    }

    private static JSONObject root() {
        if (root == null) {
            if (AVOSCloud.applicationContext == null) {
                throw new IllegalStateException("AVOSCloud.initialize has not been called");
            }
            load(AVOSCloud.applicationContext);
        }
        return root;
    }

    private static void write() {
        File file = new File(folder, "store.json");
        folder.mkdirs();
        try {
            writeAll(file, root.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }

    static synchronized File filesFolder() {
        root();
        File dir = new File(folder, "files");
        dir.mkdirs();
        return dir;
    }

    // ---- objects ----

    static synchronized void save(AVObject object) throws AVException {
        JSONArray list = records(object.getClassName());
        boolean user = USER_CLASS.equals(object.getClassName());
        Object username = object.data.get("username");
        Date now = new Date();
        try {
            JSONObject record;
            if (object.objectId == null) {
                if (user && username != null && find(list, "username", username) != null) {
                    throw new AVException(214, "Username has already been taken.");
                }
                record = new JSONObject();
                record.put("objectId", randomHex(24));
                record.put("createdAt", iso(now));
            } else {
                record = find(list, "objectId", object.objectId);
                if (record == null) {
                    throw new AVException(101, "Object not found.");
                }
                JSONObject other = user && object.dirty.contains("username") && username != null
                        ? find(list, "username", username) : null;
                if (other != null && other != record) {
                    throw new AVException(214, "Username has already been taken.");
                }
            }
            for (String key : object.dirty) {
                Object value = object.data.get(key);
                if (value == null) record.remove(key);
                else record.put(key, encode(value));
            }
            record.put("updatedAt", iso(now));
            if (object.objectId == null) list.put(record);
            object.objectId = record.getString("objectId");
            object.createdAt = parseIso(record.getString("createdAt"));
            object.updatedAt = now;
            object.dirty.clear();
        } catch (JSONException e) {
            throw new AVException(107, e.getMessage());
        }
        // The whole document is rewritten on the caller's thread before any callback is posted,
        // while the SDK's InBackground calls do their work off the calling thread; here only the
        // callback is deferred.
        write();
    }

    static synchronized void delete(AVObject object) throws AVException {
        JSONArray list = records(object.getClassName());
        JSONArray kept = new JSONArray();
        boolean found = false;
        for (int i = 0; i < list.length(); i++) {
            JSONObject record = list.optJSONObject(i);
            if (record.optString("objectId").equals(object.objectId)) found = true;
            else kept.put(record);
        }
        if (!found) {
            throw new AVException(101, "Object not found.");
        }
        try {
            root().getJSONObject("classes").put(object.getClassName(), kept);
        } catch (JSONException e) {
            throw new AVException(107, e.getMessage());
        }
        if (USER_CLASS.equals(object.getClassName()) && object.objectId.equals(root.optString("currentUser", null))) {
            setCurrentUser(null);
        }
        write();
    }

    /** All records of a class matching every condition {key, op, value}, in creation order. */
    static synchronized List<AVObject> find(String className, List<Object[]> conditions) {
        List<AVObject> result = new ArrayList<>();
        JSONArray list = records(className);
        for (int i = 0; i < list.length(); i++) {
            JSONObject record = list.optJSONObject(i);
            boolean match = true;
            for (Object[] c : conditions) {
                if (!matches(fieldOf(record, (String) c[0]), (String) c[1], c[2])) {
                    match = false;
                    break;
                }
            }
            if (match) result.add(toObject(className, record));
        }
        return result;
    }

    private static boolean matches(Object actual, String op, Object wanted) {
        Integer c = compare(actual, wanted);
        switch (op) {
            case "==":
                return c != null && c == 0;
            case "!=":
                return c == null || c != 0;
            case ">=":
                return c != null && c >= 0;
            default:
                return c != null && c <= 0;
        }
    }

    /** Numbers numerically, dates by time, strings and booleans by value; null when not comparable. */
    private static Integer compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Date && b instanceof Date) {
            long x = ((Date) a).getTime(), y = ((Date) b).getTime();
            return x < y ? -1 : (x == y ? 0 : 1);
        }
        if (a instanceof String && b instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        if (a instanceof Boolean && b instanceof Boolean) {
            return a.equals(b) ? 0 : (Boolean) a ? 1 : -1;
        }
        return null;
    }

    private static Object fieldOf(JSONObject record, String key) {
        if ("createdAt".equals(key) || "updatedAt".equals(key)) {
            return parseIso(record.optString(key));
        }
        return decode(record.opt(key));
    }

    private static JSONArray records(String className) {
        JSONObject classes = root().optJSONObject("classes");
        JSONArray list = classes.optJSONArray(className);
        if (list == null) {
            list = new JSONArray();
            try {
                classes.put(className, list);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return list;
    }

    private static JSONObject find(JSONArray list, String key, Object value) {
        for (int i = 0; i < list.length(); i++) {
            JSONObject record = list.optJSONObject(i);
            Object v = record.opt(key);
            if (v != null && v.equals(value)) return record;
        }
        return null;
    }

    private static AVObject toObject(String className, JSONObject record) {
        AVObject object = USER_CLASS.equals(className) ? new AVUser() : new AVObject(className);
        Iterator<String> keys = record.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (key.equals("objectId")) object.objectId = record.optString(key);
            else if (key.equals("createdAt")) object.createdAt = parseIso(record.optString(key));
            else if (key.equals("updatedAt")) object.updatedAt = parseIso(record.optString(key));
            else if (USER_CLASS.equals(className) && key.equals("password")) continue;
            else object.data.put(key, decode(record.opt(key)));
        }
        return object;
    }

    // ---- users and SMS ----

    static synchronized AVUser currentUser() {
        if (currentUser == null) {
            String id = root().optString("currentUser", null);
            JSONObject record = id == null ? null : find(records(USER_CLASS), "objectId", id);
            if (record != null) currentUser = (AVUser) toObject(USER_CLASS, record);
        }
        return currentUser;
    }

    static synchronized void setCurrentUser(AVUser user) {
        currentUser = user;
        try {
            root().put("currentUser", user == null ? null : user.getObjectId());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        write();
    }

    static synchronized AVUser logIn(String username, String password) throws AVException {
        JSONObject record = find(records(USER_CLASS), "username", username);
        if (record == null) {
            throw new AVException(211, "Could not find user.");
        }
        if (password == null || !password.equals(record.opt("password"))) {
            throw new AVException(210, "The username and password mismatch.");
        }
        AVUser user = (AVUser) toObject(USER_CLASS, record);
        setCurrentUser(user);
        return user;
    }

    static synchronized void sendCode(String phone) throws AVException {
        if (phone == null || find(records(USER_CLASS), "mobilePhoneNumber", phone) == null) {
            throw new AVException(213, "Could not find user by mobile phone number.");
        }
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        try {
            root.getJSONObject("smsCodes").put(phone, code);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        write();
        // No text message goes out as it would from the real service, so the code can only be read
        // from logcat.
        Log.i("AVOSCloud", "SMS code for " + phone + ": " + code);
    }

    static synchronized AVUser verifyCode(String phone, String code) throws AVException {
        JSONObject codes = root().optJSONObject("smsCodes");
        JSONObject record = find(records(USER_CLASS), "mobilePhoneNumber", phone);
        // The real signUpOrLoginByMobilePhone signs up a new user for a number nobody has
        // registered; here such a phone fails with 603, the same as a wrong code.
        if (record == null || code == null || !code.equals(codes.optString(phone, null))) {
            throw new AVException(603, "Invalid SMS code.");
        }
        codes.remove(phone);
        try {
            record.put("mobilePhoneVerified", true);
            record.put("updatedAt", iso(new Date()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        AVUser user = (AVUser) toObject(USER_CLASS, record);
        setCurrentUser(user);
        return user;
    }

    // ---- helpers ----

    static Object encode(Object value) throws JSONException {
        if (value instanceof AVFile) {
            AVFile file = (AVFile) value;
            return new JSONObject().put("__type", "File").put("name", file.getName()).put("url", file.getUrl());
        }
        if (value instanceof Date) {
            return new JSONObject().put("__type", "Date").put("iso", iso((Date) value));
        }
        return value;
    }

    private static Object decode(Object value) {
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            if ("File".equals(json.optString("__type"))) {
                return new AVFile(json.optString("name"), json.optString("url"));
            }
            if ("Date".equals(json.optString("__type"))) {
                return parseIso(json.optString("iso"));
            }
        }
        return value == JSONObject.NULL ? null : value;
    }

    static String iso(Date date) {
        return isoFormat().format(date);
    }

    static Date parseIso(String text) {
        try {
            return isoFormat().parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static SimpleDateFormat isoFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    static String randomHex(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(Character.forDigit(RANDOM.nextInt(16), 16));
        return sb.toString();
    }

    static byte[] readAll(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            closeQuietly(in);
        }
    }

    static void writeAll(File file, byte[] bytes) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            closeQuietly(out);
        }
    }

    private static void closeQuietly(Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /** Delivers a callback later on the main looper, as the SDK does. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
