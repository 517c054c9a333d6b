/*
 * Builds the directions for two global actions: one carries a place id in its bundle, the other
 * carries only an action id.
 */
package prinomex.android;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Global actions of the nav_graph graph, which the main_container host runs.
 */
public class NavGraphDirections {
  private NavGraphDirections() {
  }

  @NonNull
  public static ActionGlobalPlaceEventListFragment actionGlobalPlaceEventListFragment(@NonNull String placeId) {
    return new ActionGlobalPlaceEventListFragment(placeId);
  }

  @NonNull
  public static NavDirections actionGlobalSettingsFragment() {
    // ActionOnlyNavDirections holds no arguments, so the settings destination receives an empty
    // bundle.
    return new ActionOnlyNavDirections(R.id.action_global_settingsFragment);
  }

  public static class ActionGlobalPlaceEventListFragment implements NavDirections {
    @NonNull
    private final String placeId;

    private ActionGlobalPlaceEventListFragment(@NonNull String placeId) {
      // Rejects null at run time, since the annotation alone is not checked.
      if (placeId == null) {
        throw new IllegalArgumentException("Argument \"placeId\" is marked as non-null but was passed a null value.");
      }
      this.placeId = placeId;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Uses the same placeId key as the home graph's place action.
      __result.putString("placeId", placeId);
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_placeEventListFragment;
    }
  }
}
