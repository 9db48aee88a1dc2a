// Stand-in for React Native's Promise (com.facebook.react:react-android): the answer a native
// module method gives to a JS call.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);
}
