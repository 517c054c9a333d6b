/*
 * From the message-viewing screen, opens a place, an event or another inbox message. Each method
 * forwards the given id to the corresponding HomeNavDirections factory. No state is kept, and the
 * private constructor blocks instantiation.
 */
package prinomex.android.ui.fragment.inbox.message;

import androidx.annotation.NonNull;

import prinomex.android.HomeNavDirections;

public class ViewInboxMessageFragmentDirections {
  private ViewInboxMessageFragmentDirections() {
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
