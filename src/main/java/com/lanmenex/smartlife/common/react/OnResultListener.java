package com.lanmenex.smartlife.common.react;

/**
 * What becomes of a device panel (React Native package) asked for: the download's progress, the
 * package ready to open or an error, then completion.
 */
public interface OnResultListener {

    void onProgress(long total, long current, int percent);

    void onSuccess(PackageInfo info);

    void onError(int code, String message);

    void onComplete();
}
