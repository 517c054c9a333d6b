/*
 * Gives the settings screen access to the graph's global navigation actions by passing each call
 * straight to NavGraphDirections. The private constructor keeps this a holder of static methods
 * only.
 */
package prinomex.android.ui.fragment.settings;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import prinomex.android.NavGraphDirections;

public class SettingsFragmentDirections {
    private SettingsFragmentDirections() {
    }

    @NonNull
    public static NavGraphDirections.ActionGlobalPlaceEventListFragment actionGlobalPlaceEventListFragment(@NonNull String placeId) {
        return NavGraphDirections.actionGlobalPlaceEventListFragment(placeId);
    }

    @NonNull
    public static NavDirections actionGlobalSettingsFragment() {
        return NavGraphDirections.actionGlobalSettingsFragment();
    }
}
