/*
 * Lets the add-event screen reach the place, event and inbox-message destinations. Each method
 * forwards its id straight to the shared HomeNavDirections factory method. The class holds no
 * state and cannot be instantiated.
 */
package prinomex.android.ui.fragment.event.add;

import androidx.annotation.NonNull;

import prinomex.android.HomeNavDirections;

public class AddEventFragmentDirections {
  private AddEventFragmentDirections() {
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
