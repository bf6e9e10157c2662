package com.evtatec.nebo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evtatec.nebo.preview";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "myscriptPreview";
  public static final int VERSION_CODE = 3187;
  public static final String VERSION_NAME = "1.6.3";
  public static final String CLIPBOARD_AUTHORITY = "com.evtatec.nebo.preview.clipboard";
  public static final String FLAVOR_custo = "myscript";
  public static final String FLAVOR_edition = "preview";
}
