// Stand-in for RxPermissions' Permission (com.github.tbruyelle:rxpermissions 0.10.x): the answer for
// one permission.
package com.tbruyelle.rxpermissions2;

import androidx.annotation.NonNull;

public class Permission {
    public final String name;
    public final boolean granted;
    /** Whether Android would show a rationale, i.e. the permission was denied but not for good. */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @NonNull
    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
