/*
 * Fixed integer ids for bindable variable names, 0 to 9; InnerBrLookup in DataBinderMapperImpl
 * maps these numbers back to names.
 */
package prinomex.android;

public class BR {
  public static final int _all = 0;

  public static final int isLoading = 1;

  public static final int fragment = 2;

  public static final int datetime = 3;

  public static final int item = 4;

  public static final int city = 5;

  public static final int vm = 6;

  public static final int model = 7;

  public static final int place = 8;

  public static final int event = 9;
}
