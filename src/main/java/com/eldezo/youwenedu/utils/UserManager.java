/*
 * Keeps the logged-in user's token, account, profile and agency fields as key/value entries in one
 * private SharedPreferences file, reached through a single shared instance. Every getter and saver
 * goes through sp(), which looks the file up from App.context on each call, so App.context must be
 * set before any method here runs. String fields share put and get: put writes asynchronously with
 * apply(), and get returns null for a key that was never saved. The int fields memberId and sex
 * use putInt directly. Login state depends only on whether the token is non-empty, and logOut
 * wipes every key in the file at once.
 */
package com.eldezo.youwenedu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.eldezo.youwenedu.app.App;

/**
 * 登录用户信息（token、账号、机构信息）
 */
public class UserManager {

    private static final String NAME = "user_info";
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return App.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    private String get(String key) {
        return sp().getString(key, null);
    }

    public String getToken() {
        return get("token");
    }

    public void saveToken(String token) {
        put("token", token);
    }

    /**
     * Null and empty both count as logged out, so a token saved as an empty string reads as not
     * logged in.
     */
    public boolean isUserLogged() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * 退出登录：清除本地保存的用户信息
     */
    public void logOut() {
        // Clears all keys, including the int ones; afterwards getSex reads back its default 0 and
        // every string getter returns null.
        sp().edit().clear().apply();
    }

    public String getUserId() {
        return get("userId");
    }

    public void saveUserId(String userId) {
        put("userId", userId);
    }

    public void saveMemberId(int memberId) {
        sp().edit().putInt("memberId", memberId).apply();
    }

    public void saveMemberAccount(String account) {
        put("memberAccount", account);
    }

    public String getMemberAccount() {
        return get("memberAccount");
    }

    public void saveMemberName(String name) {
        put("memberName", name);
    }

    public String getMemberName() {
        return get("memberName");
    }

    public void saveNickName(String nickName) {
        put("nickName", nickName);
    }

    public void savePhone(String phone) {
        put("phone", phone);
    }

    /**
     * Returns 0 both when no sex was ever saved and after logOut.
     */
    public int getSex() {
        return sp().getInt("sex", 0);
    }

    public void saveSex(int sex) {
        sp().edit().putInt("sex", sex).apply();
    }

    public String getUserIcon() {
        return get("userIcon");
    }

    public void setUserIcon(String icon) {
        put("userIcon", icon);
    }

    public String getContactel() {
        return get("contactel");
    }

    public void saveContactel(String contactel) {
        put("contactel", contactel);
    }

    public void savePlayerLogo(String logo) {
        put("playerLogo", logo);
    }

    public void saveWechatQrCode(String qrCode) {
        put("wechatQrCode", qrCode);
    }

    public String getWebLogo() {
        return get("webLogo");
    }

    public void saveWebLogo(String logo) {
        put("webLogo", logo);
    }

    public String getAgencyName() {
        return get("agencyName");
    }

    public void saveAgencyName(String name) {
        put("agencyName", name);
    }
}
