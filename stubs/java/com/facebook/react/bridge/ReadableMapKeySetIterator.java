// Stand-in for React Native's ReadableMapKeySetIterator (com.facebook.react:react-android).
package com.facebook.react.bridge;

public interface ReadableMapKeySetIterator {
    boolean hasNextKey();

    String nextKey();
}
