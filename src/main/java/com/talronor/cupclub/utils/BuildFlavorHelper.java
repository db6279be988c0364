/*
 * Fixed build switches: onlyMainBuild and hideOnRelease return true, while onlyTestBuild and
 * onlyDebugMode return false, so branches guarded by onlyDebugMode never run.
 */
package com.talronor.cupclub.utils;

public class BuildFlavorHelper {

    public static boolean onlyMainBuild() {
        return "dev".equals("dev");
    }

    public static boolean onlyTestBuild() {
        return false;
    }

    public static boolean onlyDebugMode() {
        return false;
    }

    public static boolean hideOnRelease() {
        return !onlyDebugMode() || "dev".equals("forTest");
    }
}
