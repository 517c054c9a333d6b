/*
 * Static factories for the navigation actions shared across the home graph. Each one only forwards
 * its id to the matching HomeNavDirections method, so the result is the same whichever screen
 * builds it.
 */
package prinomex.android.ui.fragment;

import androidx.annotation.NonNull;

import prinomex.android.HomeNavDirections;

public class EventListFragmentDirections {
  /**
   * Private because the class only holds static factory methods.
   */
  private EventListFragmentDirections() {
  }

  @NonNull
  public static HomeNavDirections.ActionGlobalPlaceFragment actionGlobalPlaceFragment(@NonNull String placeId) {
    return HomeNavDirections.actionGlobalPlaceFragment(placeId);
  }

  @NonNull
  public static HomeNavDirections.ActionGlobalEventFragment actionGlobalEventFragment(@NonNull String eventId) {
    return HomeNavDirections.actionGlobalEventFragment(eventId);
  }

  @NonNull
  public static HomeNavDirections.ActionGlobalViewInboxMessageFragment actionGlobalViewInboxMessageFragment(
      @NonNull String messageId) {
    return HomeNavDirections.actionGlobalViewInboxMessageFragment(messageId);
  }
}
