// Stand-in for Callback of LoadSir (com.kingja.loadsir, not served): one state a LoadService can
// show over its target, drawn from the layout the subclass names.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {

    /**
     * @return the layout of this state
     */
    protected abstract int onCreateView();

    public View getRootView(Context context) {
        return LayoutInflater.from(context).inflate(onCreateView(), null);
    }
}
