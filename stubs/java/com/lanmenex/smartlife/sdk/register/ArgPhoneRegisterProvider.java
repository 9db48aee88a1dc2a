// Stand-in for the cloud SDK's phone registration provider (selects phone-number registration).
package com.lanmenex.smartlife.sdk.register;

public class ArgPhoneRegisterProvider {
}
