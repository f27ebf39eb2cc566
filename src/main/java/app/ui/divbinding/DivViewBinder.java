/*
 * setLoginDetails writes the user's details, saveLogin later sets the logged-in flag, and the
 * getters read values back with empty or false defaults. Name, mobile and email are encrypted on
 * write and decrypted on read; the reward credit is an int counted down one at a time.
 */
package app.ui.divbinding;

import android.content.Context;
import android.content.SharedPreferences;

import app.ui.MultiRoleHandler;
import security.TextCipher;

/**
 * The app's settings store: login details, flags and reward credits, kept in one
 * SharedPreferences file. secondary is the preferences, editor writes to them; primary is the AES
 * helper for stored values and cipher encrypts with it.
 */
public class DivViewBinder {

    public MultiRoleHandler primary;
    public SharedPreferences secondary;
    public SharedPreferences.Editor editor;
    public TextCipher cipher;

    public DivViewBinder(Context context) {
        // Every instance opens the same private file, and the platform shares one preferences
        // object per name, so separate binders see each other's applied writes.
        secondary = context.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
        editor = secondary.edit();
        primary = new MultiRoleHandler(context);
        // The method reference binds this primary, so writes through cipher and reads through
        // decrypted use the same helper.
        cipher = primary::encryptPayload;
    }

    /**
     * All fields go in one chained edit with a single apply, which updates memory at once and
     * writes the file in the background; islogged is left unchanged.
     */
    public void setLoginDetails(String id, String name, String mobile, String email, String gender,
                                String image, String authId, boolean remember, String password, String loginType) {
        editor.putString("id", id).putString("name", cipher.encrypt(name))
                .putString("mobile", cipher.encrypt(mobile)).putString("email", cipher.encrypt(email)).putString("gender", gender).putString("image", image)
                .putString("auth_id", authId).putBoolean("rem", remember).putString("pass", password)
                .putString("loginType", loginType).apply();
    }

    // The server confirmed the stored login.
    public void saveLogin() {
        editor.putBoolean("islogged", true).apply();
    }

    public boolean isLoggedIn() {
        return secondary.getBoolean("islogged", false);
    }

    public boolean isRemember() {
        return secondary.getBoolean("rem", false);
    }

    /**
     * Returns an empty string when no login has been stored; ProfileUpdateTask sends this value.
     */
    public String getUserId() {
        return secondary.getString("id", "");
    }

    // Name, email and mobile are stored encrypted (see setLoginDetails); these read them back.
    public String getName() {
        return decrypted("name");
    }

    public String getEmail() {
        return decrypted("email");
    }

    public String getMobile() {
        return decrypted("mobile");
    }

    private String decrypted(String key) {
        return primary.decryptPayload(secondary.getString(key, ""));
    }

    public String getPassword() {
        return secondary.getString("pass", "");
    }

    public int getRewardCredit() {
        return secondary.getInt("reward_credit", 0);
    }

    /**
     * Reads the credit, which is 0 when unset, and writes it back one lower, so from 0 the stored
     * credit becomes -1.
     */
    public void decrementRewardCredit() {
        editor.putInt("reward_credit", getRewardCredit() - 1).apply();
    }
}
