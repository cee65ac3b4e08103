/*
 * Plain holder for the user's mobile number and session token.
 */
package com.zallerex.reader.http.user;

/**
 * The logged-in user as the login reply gives it; the token goes in the X-TOKEN header.
 */
public class UserInfo {
    private String mobile;
    private String token;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
