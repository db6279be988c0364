/*
 * Finds which of two runtime permissions, fine location and external-storage write, the app still
 * lacks, and says whether a request is needed at all.
 */
package com.talronor.cupclub.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {

    /**
     * Request code for a multi-permission request, so the result callback can recognise it.
     */
    public static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    public static boolean isPermissionNeeded(Context context) {
        // Below API 23 permissions are granted at install time, so this is false there whatever
        // the list holds.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && needsMapPermissions(context);
    }

    private static boolean needsMapPermissions(Context context) {
        return !mapPermissionsList(context).isEmpty();
    }

    /**
     * Holds only the permissions not yet granted, in a fixed order; an empty list means both are
     * granted.
     */
    public static List<String> mapPermissionsList(Context context) {
        List<String> permissions = new ArrayList<>();
        if (checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return permissions;
    }

    /**
     * Returns true when the permission is missing, not when it is granted.
     */
    private static boolean checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }
}
