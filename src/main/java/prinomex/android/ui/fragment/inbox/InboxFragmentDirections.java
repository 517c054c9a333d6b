/*
 * Gives the inbox screen the shared global actions to a place, an event or an inbox message. Each
 * is a static pass-through that hands its id to HomeNavDirections and returns the resulting action
 * object.
 */
package prinomex.android.ui.fragment.inbox;

import androidx.annotation.NonNull;

import prinomex.android.HomeNavDirections;

public class InboxFragmentDirections {
  private InboxFragmentDirections() {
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
