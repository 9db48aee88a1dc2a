// Stand-in for the cloud SDK's phone sign-in credentials.
package com.lanmenex.smartlife.sdk.login;

public class ArgPhoneAuthProvider extends ArgBaseAuthProvider {
    private final String userName;
    private final String password;
    private final String code;

    public ArgPhoneAuthProvider(String userName, String password, String code) {
        this.userName = userName;
        this.password = password;
        this.code = code;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getCode() {
        return code;
    }
}
