/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant for code that refers to it.
 */
package com.talronor.cupclub;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.talronor.cupclub.permission.C2D_MESSAGE";
  }
}
