package prinomex.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "prinomex.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prinomex";
  public static final int VERSION_CODE = 41;
  public static final String VERSION_NAME = "1.6.13";
  public static final String API_URL = "http://www.eventguide.example/";
  public static final int BANNER_ZONE_ID = 30;
  public static final int[] CITIES_IN_PANEL = new int[]{2661,2662,2663};
}
