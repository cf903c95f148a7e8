package com.velravik.sdk.platform.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user of this run, and the last user who logged in, kept in SharedPreferences so that the
 * next start can log in again.
 */
public class UserCache {

    private static final String PREFS = "velravik_user";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_PERFECT = "is_perfect";
    private static final String KEY_AUTO_PAY = "auto_pay";

    private static UserCache cache;

    private final SharedPreferences prefs;
    private User user = new User(null, null, null, null, false, 0);

    private UserCache(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Starts the cache of a new application run: no user is current until one logs in.
     */
    public static void init(Context context) {
        cache = new UserCache(context);
    }

    public static UserCache getCache() {
        return cache;
    }

    /**
     * The user of this run; its account name is null until a user logs in.
     */
    public User getUser() {
        return user;
    }

    /**
     * The last user saved, from an earlier run too, or null if none was ever saved.
     */
    public User getLastestLoginUser() {
        if (!prefs.contains(KEY_ACCOUNT)) {
            return null;
        }
        return new User(prefs.getString(KEY_TOKEN, null), prefs.getString(KEY_ACCOUNT, null),
                prefs.getString(KEY_PASSWORD, null), prefs.getString(KEY_USER_ID, null),
                prefs.getBoolean(KEY_LOGIN, false), prefs.getInt(KEY_PERFECT, 0));
    }

    public void saveUser(String token, String accountName, String password, String userId, boolean login, int is_perfect) {
        user = new User(token, accountName, password, userId, login, is_perfect);
        prefs.edit().putString(KEY_TOKEN, token).putString(KEY_ACCOUNT, accountName)
                .putString(KEY_PASSWORD, password).putString(KEY_USER_ID, userId)
                .putBoolean(KEY_LOGIN, login).putInt(KEY_PERFECT, is_perfect).apply();
    }

    /**
     * Ends the login: the saved user stays for the login form, but is no longer logged in.
     */
    public void logout() {
        user = new User(null, null, null, null, false, 0);
        prefs.edit().putBoolean(KEY_LOGIN, false).apply();
    }

    public boolean isAutoPay() {
        return prefs.getBoolean(KEY_AUTO_PAY, false);
    }

    public void setAutoPay(boolean autoPay) {
        prefs.edit().putBoolean(KEY_AUTO_PAY, autoPay).apply();
    }
}
