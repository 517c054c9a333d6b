/*
 * Exposes three global navigation actions from the event screen. Each method forwards its id
 * argument unchanged to the matching HomeNavDirections factory and returns that factory's action.
 * The private constructor keeps the class from being instantiated.
 */
package prinomex.android.ui.fragment.event;

import androidx.annotation.NonNull;

import prinomex.android.HomeNavDirections;

public class EventFragmentDirections {
  private EventFragmentDirections() {
  }

  @NonNull
  public static HomeNavDirections.ActionGlobalPlaceFragment actionGlobalPlaceFragment(
      @NonNull String placeId) {
    return HomeNavDirections.actionGlobalPlaceFragment(placeId);
  }

  @NonNull
  public static HomeNavDirections.ActionGlobalEventFragment actionGlobalEventFragment(
      @NonNull String eventId) {
    return HomeNavDirections.actionGlobalEventFragment(eventId);
  }

  @NonNull
  public static HomeNavDirections.ActionGlobalViewInboxMessageFragment actionGlobalViewInboxMessageFragment(
      @NonNull String itemId) {
    return HomeNavDirections.actionGlobalViewInboxMessageFragment(itemId);
  }
}
