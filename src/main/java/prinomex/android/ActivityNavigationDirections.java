/*
 * Cannot be instantiated; actionGlobalMainActivity wraps R.id.action_global_mainActivity in an
 * ActionOnlyNavDirections, which carries no arguments.
 */
package prinomex.android;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class ActivityNavigationDirections {

  private ActivityNavigationDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalMainActivity() {
    return new ActionOnlyNavDirections(R.id.action_global_mainActivity);
  }
}
