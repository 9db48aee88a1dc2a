// Stand-in for Tencent MMKV's MMKVLogLevel (com.tencent:mmkv): the log levels SPUtils can pass on.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
