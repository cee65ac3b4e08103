/*
 * Wraps utilcode's permission request so that callers get a single callback carrying the granted,
 * denied and permanently denied lists.
 */
package com.zallerex.base.base;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

/**
 * Asks for permission groups named as in utilcode's PermissionConstants, such as "STORAGE" and
 * "CAMERA". Only permissions the manifest declares are asked for.
 */
public class PermissionManager {

    public interface PermissionCallback {
        void onGranted(@NonNull List<String> permissionsGranted);

        void onDenied(@NonNull List<String> permissionsDenied, @NonNull List<String> permissionsDeniedForever);
    }

    public static void requestPermissions(final PermissionCallback callback, String... groups) {
        PermissionUtils.permission(groups).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> granted) {
                callback.onGranted(granted);
            }

            @Override
            public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                // FullCallback hands over the permanently denied list first. The arguments are
                // swapped here so that PermissionCallback receives the plain denials first and the
                // permanent ones second.
                callback.onDenied(denied, deniedForever);
            }
        }).request();
    }
}
