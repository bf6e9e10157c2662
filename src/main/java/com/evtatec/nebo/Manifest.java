/*
 * Holds the app's cloud-to-device messaging permission name as a constant.
 */
package com.evtatec.nebo;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.evtatec.nebo.preview.permission.C2D_MESSAGE";
  }
}
