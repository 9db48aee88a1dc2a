// Stand-in for React Native's JavaScriptModule (com.facebook.react:react-android): marks an
// interface whose calls go from native code to JS.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
