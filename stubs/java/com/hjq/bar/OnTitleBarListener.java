// Stand-in for the listener of the TitleBar library (com.hjq.bar, not served): the clicks on the
// bar's left and right views.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {
    void onLeftClick(View v);

    void onRightClick(View v);
}
