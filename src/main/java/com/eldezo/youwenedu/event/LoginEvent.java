/*
 * Carries a token string from a successful login to whoever receives the event; the value is fixed
 * in the constructor.
 */
package com.eldezo.youwenedu.event;

/**
 * 登录成功事件
 */
public class LoginEvent {
    private String token;

    public LoginEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
