// Stand-in for the cloud SDK's session record: the user id, the user's topic id and the tokens a
// sign-in issues (plain fields, so Gson can store and restore it).
package com.lanmenex.smartlife.sdk.login;

public class ArgAuthorization {
    private String uid;
    private String id;
    private String accessToken;
    private String refreshToken;
    /** Seconds the access token stays valid after sign-in. */
    private long expiresIn;

    public ArgAuthorization() {
    }

    public ArgAuthorization(ArgAuthorization other) {
        this.uid = other.uid;
        this.id = other.id;
        this.accessToken = other.accessToken;
        this.refreshToken = other.refreshToken;
        this.expiresIn = other.expiresIn;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /** The user's topic id. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
