/*
 * Holds the signed-in user's profile and third-party login identifiers. It is filled either from a
 * server JSON reply or from saved SharedPreferences. The IAccount methods map onto fields in a way
 * their names do not suggest: getUsername returns bid, getToken returns thumb and getUserId
 * returns nickname. Neither loader touches loggedIn, so it stays false until setLoggedIn is
 * called. account and password come only from preferences or setters.
 */
package com.privetix.paidashi.domain;

import android.content.SharedPreferences;

import com.privetix.system.beans.account.IAccount;

import org.json.JSONException;
import org.json.JSONObject;

public class Account implements IAccount {
    private boolean loggedIn = false;

    private String bid;
    private String account = null;
    private String password = null;
    private String thumb;
    private String email;
    private String nickname;
    private int lastLoginType;
    private long expires;
    private long lastLoginTime;
    private String openidQq;
    private String tokenQq;
    private String openidFb;
    private String tokenFb;
    private String openidGg;
    private String tokenGg;
    /**
     * Kept as text, exactly as the JSON or the preferences hold it, and never parsed as a number.
     */
    private String idolCount;

    public String getIdolCount() {
        return idolCount;
    }

    public String getTokenGg() {
        return tokenGg;
    }

    public void setTokenGg(String tokenGg) {
        this.tokenGg = tokenGg;
    }

    public String getOpenidGg() {
        return openidGg;
    }

    public void setOpenidGg(String openidGg) {
        this.openidGg = openidGg;
    }

    @Override
    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    @Override
    public String getUsername() {
        return bid;
    }

    /**
     * @param bid the bid to set
     */
    public void setBid(String bid) {
        this.bid = bid;
    }

    /**
     * @param thumb the thumb to set
     */
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * @param email the email to set
     */
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getToken() {
        return thumb;
    }

    /**
     * @param nickname the nickname to set
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * @param time the lastLoginTime to set
     */
    public void setLastLoginTime(long time) {
        this.lastLoginTime = time;
    }

    /**
     * @param type the lastLoginType to set
     */
    public void setLastLoginType(int type) {
        this.lastLoginType = type;

    }

    public int getLastLoginType() {
        return this.lastLoginType;
    }

    @Override
    public String getUserId() {
        return nickname;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOpenidQq() {
        return openidQq;
    }

    public void setOpenidQq(String openidQq) {
        this.openidQq = openidQq;
    }

    public String getTokenQq() {
        return tokenQq;
    }

    public void setTokenQq(String tokenQq) {
        this.tokenQq = tokenQq;
    }

    public String getOpenidFb() {
        return openidFb;
    }

    public void setOpenidFb(String openidFb) {
        this.openidFb = openidFb;
    }

    public String getTokenFb() {
        return tokenFb;
    }

    public void setTokenFb(String tokenFb) {
        this.tokenFb = tokenFb;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    /**
     * Only a JSONObject is read; any other argument, including null, leaves every field unchanged.
     * bid and nickname are required, and getString throws JSONException when either is missing. A
     * missing nickname throws after bid, email and thumb have already been replaced, which leaves
     * the object partly updated.
     */
    public void updateFromJson(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject data = (JSONObject) json;
            bid = data.getString("bid");
            if (data.has("email")) {
                email = data.getString("email");
            }
            // thumbFileName wins over avatar. When neither key is present, thumb is cleared to
            // null. In contrast, email, expires and idolCount keep their old values when their
            // keys are absent.
            if (data.has("thumbFileName")) {
                thumb = data.getString("thumbFileName");
            } else if (data.has("avatar")) {
                thumb = data.getString("avatar");
            } else {
                thumb = null;
            }
            nickname = data.getString("nickname");
            if (data.has("expires")) {
                expires = data.getLong("expires");
            }
            if (data.has("idolCount")) {
                idolCount = data.getString("idolCount");
            }
        }
    }

    /**
     * Reads every field except loggedIn. A missing key yields null for strings and 0 for numbers,
     * so empty preferences leave the account blank. The third-party keys use underscores
     * ("openid_qq", "token_fb") while the others are camel case, so whatever writes these
     * preferences must use exactly the same spelling.
     */
    public void loadFromPreferences(SharedPreferences prefs) {
        bid = prefs.getString("bid", null);
        account = prefs.getString("account", null);
        email = prefs.getString("email", null);
        lastLoginTime = prefs.getLong("lastLoginTime", 0);
        lastLoginType = prefs.getInt("lastLoginType", 0);
        nickname = prefs.getString("nickname", null);
        openidQq = prefs.getString("openid_qq", null);
        tokenQq = prefs.getString("token_qq", null);
        openidFb = prefs.getString("openid_fb", null);
        tokenFb = prefs.getString("token_fb", null);
        openidGg = prefs.getString("openid_gg", null);
        tokenGg = prefs.getString("token_gg", null);
        password = prefs.getString("password", null);
        thumb = prefs.getString("thumb", null);
        expires = prefs.getLong("expires", 0);
        idolCount = prefs.getString("idolCount", null);
    }
}
