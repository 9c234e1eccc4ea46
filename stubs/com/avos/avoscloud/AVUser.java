// Stand-in for the LeanCloud SDK and its cloud: keeps the data in a local store
// (files/avoscloud/store.json in the app's private files folder). SMS codes are not sent:
// each is written to the log (tag "AVOSCloud").
package com.avos.avoscloud;

/** A "_User" record; the password is kept in the record, the current user's id in the store. */
public class AVUser extends AVObject {

    public AVUser() {
        super(LocalStore.USER_CLASS);
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public String getUsername() {
        return getString("username");
    }

    public void setPassword(String password) {
        put("password", password);
    }

    /** The same instance until the current user changes; kept across restarts. */
    public static AVUser getCurrentUser() {
        return LocalStore.currentUser();
    }

    /** Creates the user (214 when the username is taken), makes it current and sends a code to its phone. */
    public void signUpInBackground(final SignUpCallback callback) {
        AVException error = null;
        try {
            LocalStore.save(this);
            LocalStore.setCurrentUser(this);
            String phone = getString("mobilePhoneNumber");
            if (phone != null) LocalStore.sendCode(phone);
        } catch (AVException e) {
            error = e;
        }
        final AVException e = error;
        LocalStore.post(new Runnable() {
            @Override
            public void run() {
                callback.done(e);
            }
        });
    }

    public static void logInInBackground(String username, String password, LogInCallback<AVUser> callback) {
        try {
            answer(LocalStore.logIn(username, password), null, callback);
        } catch (AVException e) {
            answer(null, e, callback);
        }
    }

    /** Hands the logged-in user, or the error, to the callback later on the main looper. */
    private static void answer(final AVUser user, final AVException e, final LogInCallback<AVUser> callback) {
        LocalStore.post(new Runnable() {
            @Override
            public void run() {
                callback.done(user, e);
            }
        });
    }

    public static void logOut() {
        LocalStore.setCurrentUser(null);
    }

    /** Makes a new 6-digit code for the phone of a registered user and writes it to the log. */
    public static void requestMobilePhoneVerifyInBackground(String phone, final RequestMobileCodeCallback callback) {
        AVException error = null;
        try {
            LocalStore.sendCode(phone);
        } catch (AVException e) {
            error = e;
        }
        final AVException e = error;
        LocalStore.post(new Runnable() {
            @Override
            public void run() {
                callback.done(e);
            }
        });
    }

    /** Logs in the user of this phone when the code is the one last sent to it (603 if not) and marks the phone verified. */
    public static void signUpOrLoginByMobilePhoneInBackground(String phone, String code, LogInCallback<AVUser> callback) {
        try {
            answer(LocalStore.verifyCode(phone, code), null, callback);
        } catch (AVException e) {
            answer(null, e, callback);
        }
    }
}
