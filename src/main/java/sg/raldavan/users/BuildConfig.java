package sg.raldavan.users;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "sg.raldavan.users";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1204;
  public static final String VERSION_NAME = "12.0.4";
}
