package com.lorremex.askdrazkaar.askdoctoronline.Notification;

/**
 * A device's push token, stored under Tokens/&lt;uid&gt;.
 */
public class Token {
    private String token;

    public Token(String token) {
        this.token = token;
    }

    public Token() {
    }

    public String getToken() {
        return token;
    }
}
