// Stand-in for TedPermission's PermissionListener: told the result of the permission request.
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {
    /**
     * All permissions were granted.
     */
    void onPermissionGranted();

    /**
     * Some were denied; the list holds them.
     */
    void onPermissionDenied(List<String> deniedPermissions);
}
