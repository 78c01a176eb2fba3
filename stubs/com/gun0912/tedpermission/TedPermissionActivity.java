// Stand-in for TedPermission's TedPermissionActivity: requests the permissions from the intent, tells the listener on top of N and finishes.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class TedPermissionActivity extends Activity {
    public static final int REQUEST_CODE = 10;
    /**
     * The listeners, pushed by the caller before it starts this activity.
     */
    public static Deque<PermissionListener> N;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> denied = denied();
        if (denied.isEmpty()) {
            report(denied);
        } else {
            requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        report(denied());
    }

    /**
     * The permissions of the intent that are not granted now.
     */
    public final List<String> denied() {
        List<String> denied = new ArrayList<>();
        String[] permissions = getIntent().getStringArrayExtra("permissions");
        if (permissions != null) {
            for (String permission : permissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        return denied;
    }

    public final void report(List<String> denied) {
        if (N != null && !N.isEmpty()) {
            PermissionListener listener = N.pop();
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(denied);
            }
        }
        finish();
    }
}
