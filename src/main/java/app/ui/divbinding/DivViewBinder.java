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

    public Object primary;
    public Object secondary;
    public Object editor;
    public Object cipher;

    public DivViewBinder(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
        secondary = prefs;
        editor = prefs.edit();
        MultiRoleHandler aes = new MultiRoleHandler(context);
        primary = aes;
        cipher = (TextCipher) aes::encryptPayload;
    }

    private SharedPreferences prefs() {
        return (SharedPreferences) secondary;
    }

    public void setLoginDetails(String id, String name, String mobile, String email, String gender,
                                String image, String authId, boolean remember, String password, String loginType) {
        TextCipher c = (TextCipher) cipher;
        ((SharedPreferences.Editor) editor).putString("id", id).putString("name", c.encrypt(name))
                .putString("mobile", c.encrypt(mobile)).putString("email", c.encrypt(email)).putString("gender", gender).putString("image", image)
                .putString("auth_id", authId).putBoolean("rem", remember).putString("pass", password)
                .putString("loginType", loginType).apply();
    }

    // The server confirmed the stored login.
    public void saveLogin() {
        ((SharedPreferences.Editor) editor).putBoolean("islogged", true).apply();
    }

    public boolean isLoggedIn() {
        return prefs().getBoolean("islogged", false);
    }

    public boolean isRemember() {
        return prefs().getBoolean("rem", false);
    }

    public String getUserId() {
        return prefs().getString("id", "");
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
        return ((MultiRoleHandler) primary).decryptPayload(prefs().getString(key, ""));
    }

    public String getPassword() {
        return prefs().getString("pass", "");
    }

    public int getRewardCredit() {
        return prefs().getInt("reward_credit", 0);
    }

    public void decrementRewardCredit() {
        ((SharedPreferences.Editor) editor).putInt("reward_credit", getRewardCredit() - 1).apply();
    }
}
