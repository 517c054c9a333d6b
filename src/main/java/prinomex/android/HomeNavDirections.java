/*
 * Builds NavDirections objects for three global actions, each taking one non-null string id. A
 * caller gets an instance from a static factory and passes it to a NavController, which reads
 * getActionId to pick the destination and getArguments for the bundle. The instances hold only a
 * final string, so one can be reused for several navigations.
 */
package prinomex.android;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

/**
 * Global actions of the home_nav graph. Each action carries its one required string argument under
 * the key the destination's Args class reads.
 */
public class HomeNavDirections {
  /**
   * Never instantiated; the class only hosts the static factories.
   */
  private HomeNavDirections() {
  }

  @NonNull
  public static ActionGlobalPlaceFragment actionGlobalPlaceFragment(@NonNull String placeId) {
    return new ActionGlobalPlaceFragment(placeId);
  }

  @NonNull
  public static ActionGlobalEventFragment actionGlobalEventFragment(@NonNull String eventId) {
    return new ActionGlobalEventFragment(eventId);
  }

  @NonNull
  public static ActionGlobalViewInboxMessageFragment actionGlobalViewInboxMessageFragment(@NonNull String itemId) {
    return new ActionGlobalViewInboxMessageFragment(itemId);
  }

  public static class ActionGlobalPlaceFragment implements NavDirections {
    @NonNull
    private final String placeId;

    /**
     * The annotation is not enforced at run time, so a null from unchecked code fails here rather
     * than at the destination.
     */
    private ActionGlobalPlaceFragment(@NonNull String placeId) {
      if (placeId == null) {
        throw new IllegalArgumentException("Argument \"placeId\" is marked as non-null but was passed a null value.");
      }
      this.placeId = placeId;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A new bundle is built on every call, so changing it does not affect later navigations.
      Bundle __result = new Bundle();
      __result.putString("placeId", placeId);
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_placeFragment;
    }
  }

  public static class ActionGlobalEventFragment implements NavDirections {
    @NonNull
    private final String eventId;

    private ActionGlobalEventFragment(@NonNull String eventId) {
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      this.eventId = eventId;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      __result.putString("eventId", eventId);
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_eventFragment;
    }
  }

  public static class ActionGlobalViewInboxMessageFragment implements NavDirections {
    @NonNull
    private final String itemId;

    private ActionGlobalViewInboxMessageFragment(@NonNull String itemId) {
      if (itemId == null) {
        // The message and the bundle key use item_id, not the field name itemId, so whoever reads
        // the bundle must use item_id.
        throw new IllegalArgumentException("Argument \"item_id\" is marked as non-null but was passed a null value.");
      }
      this.itemId = itemId;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      __result.putString("item_id", itemId);
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_viewInboxMessageFragment;
    }
  }
}
