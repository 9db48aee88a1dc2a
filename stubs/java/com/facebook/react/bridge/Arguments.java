// Stand-in for React Native's Arguments (com.facebook.react:react-android): makes the maps and
// arrays native modules hand back to JS, here plain Java ones instead of native-backed ones.
package com.facebook.react.bridge;

public class Arguments {

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }
}
