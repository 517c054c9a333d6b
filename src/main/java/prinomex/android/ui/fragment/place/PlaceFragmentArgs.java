/*
 * Carries the place screen's argument between a Bundle and typed code. fromBundle checks placeId
 * and copies it into the arguments map, getPlaceId reads it back, and toBundle writes it out under
 * the same key. equals and hashCode compare only placeId, so two instances read from bundles with
 * the same id are equal.
 */
package prinomex.android.ui.fragment.place;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Holds the single "placeId" argument, written by HomeNavDirections.ActionGlobalPlaceFragment and
 * by the place deep link.
 */
public class PlaceFragmentArgs implements NavArgs {
  /**
   * Map keyed by argument name. The private constructor leaves it empty, and only fromBundle fills
   * it.
   */
  private final HashMap arguments = new HashMap();

  private PlaceFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PlaceFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PlaceFragmentArgs __result = new PlaceFragmentArgs();
    // Set before reading, so the bundle unparcels its values with this app's class loader.
    bundle.setClassLoader(PlaceFragmentArgs.class.getClassLoader());
    // A missing key and a null value both throw, so an instance built here always holds a non-null
    // placeId.
    if (bundle.containsKey("placeId")) {
      String placeId;
      placeId = bundle.getString("placeId");
      if (placeId == null) {
        throw new IllegalArgumentException("Argument \"placeId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("placeId", placeId);
    } else {
      throw new IllegalArgumentException("Required argument \"placeId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getPlaceId() {
    return (String) arguments.get("placeId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes nothing when the key is absent, although every instance built by fromBundle has it.
    if (arguments.containsKey("placeId")) {
      String placeId = (String) arguments.get("placeId");
      __result.putString("placeId", placeId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PlaceFragmentArgs that = (PlaceFragmentArgs) object;
    if (arguments.containsKey("placeId") != that.arguments.containsKey("placeId")) {
      return false;
    }
    if (getPlaceId() != null ? !getPlaceId().equals(that.getPlaceId()) : that.getPlaceId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Equal ids give equal hashes, which matches equals. For example, placeId "101" hashes to 31 +
    // "101".hashCode().
    result = 31 * result + (getPlaceId() != null ? getPlaceId().hashCode() : 0);
    return result;
  }
}
