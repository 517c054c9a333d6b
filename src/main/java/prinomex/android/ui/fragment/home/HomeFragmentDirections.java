/*
 * Offers the home screen two global actions: opening a place's event list by placeId, or opening
 * the settings screen. Both delegate directly to the NavGraphDirections factories and keep no
 * state.
 */
package prinomex.android.ui.fragment.home;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import prinomex.android.NavGraphDirections;

public class HomeFragmentDirections {
  private HomeFragmentDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalPlaceEventListFragment actionGlobalPlaceEventListFragment(
      @NonNull String placeId) {
    return NavGraphDirections.actionGlobalPlaceEventListFragment(placeId);
  }

  @NonNull
  public static NavDirections actionGlobalSettingsFragment() {
    return NavGraphDirections.actionGlobalSettingsFragment();
  }
}
