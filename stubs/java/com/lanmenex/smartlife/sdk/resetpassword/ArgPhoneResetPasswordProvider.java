// Stand-in for the cloud SDK's phone password-reset provider (selects phone-number reset).
package com.lanmenex.smartlife.sdk.resetpassword;

public class ArgPhoneResetPasswordProvider {
}
