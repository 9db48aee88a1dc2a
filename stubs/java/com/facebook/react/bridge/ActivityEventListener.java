// Stand-in for React Native's ActivityEventListener (com.facebook.react:react-android): activity
// results and new intents of the host activity, as native modules hear them.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Intent;

public interface ActivityEventListener {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
