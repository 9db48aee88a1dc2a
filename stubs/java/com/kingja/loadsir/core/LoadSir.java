// Stand-in for LoadSir of LoadSir (com.kingja.loadsir, not served): wraps a view so that state
// layouts (loading, ...) can be shown in its place.
package com.kingja.loadsir.core;

import android.view.View;

public class LoadSir {
    private static final LoadSir DEFAULT = new LoadSir();

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    /**
     * @param target a view that has a parent
     */
    public LoadService register(View target) {
        return new LoadService(target);
    }
}
