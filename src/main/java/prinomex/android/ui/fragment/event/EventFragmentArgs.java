/*
 * Carries the single required eventId string into the event screen and back out as a Bundle.
 * fromBundle reads and checks the key, toBundle writes it back under the same "eventId" key, and
 * the Builder assembles an instance in code. All three work on one untyped map keyed by argument
 * name. Equality and hashing depend only on that map's eventId entry, so two instances holding the
 * same id compare equal.
 */
package prinomex.android.ui.fragment.event;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EventFragmentArgs implements NavArgs {
  /**
   * Keys are argument names as stored in the Bundle. Every path that creates an instance leaves
   * "eventId" present and non-null.
   */
  private final HashMap arguments = new HashMap();

  private EventFragmentArgs() {
  }

  private EventFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static EventFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EventFragmentArgs __result = new EventFragmentArgs();
    // The class loader is set on the bundle before any value is read from it.
    bundle.setClassLoader(EventFragmentArgs.class.getClassLoader());
    // A missing key and a null value both fail with IllegalArgumentException, so a returned
    // instance always has a usable id.
    if (bundle.containsKey("eventId")) {
      String eventId;
      eventId = bundle.getString("eventId");
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("eventId", eventId);
    } else {
      throw new IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getEventId() {
    return (String) arguments.get("eventId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is always present for instances built here. The output bundle reads back through
    // fromBundle under the same key.
    if (arguments.containsKey("eventId")) {
      String eventId = (String) arguments.get("eventId");
      __result.putString("eventId", eventId);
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
    EventFragmentArgs that = (EventFragmentArgs) object;
    // Presence is compared before value, so an absent key and a stored null are told apart.
    if (arguments.containsKey("eventId") != that.arguments.containsKey("eventId")) {
      return false;
    }
    if (getEventId() != null ? !getEventId().equals(that.getEventId()) : that.getEventId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and multiplies by 31, so a null id would hash to 31 * 1 + 0 = 31.
    result = 31 * result + (getEventId() != null ? getEventId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EventFragmentArgs{" +
        "eventId=" + getEventId() +
        "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Requires the id up front, so build() cannot produce an instance missing it.
     */
    public Builder(@NonNull String eventId) {
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventId", eventId);
    }

    /**
     * Copies the entries, so later setEventId calls on this builder leave the original untouched.
     */
    public Builder(EventFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public EventFragmentArgs build() {
      // The private constructor copies the map with putAll, so reusing the builder after build()
      // does not change the built instance.
      EventFragmentArgs result = new EventFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setEventId(@NonNull String eventId) {
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventId", eventId);
      return this;
    }

    @NonNull
    public String getEventId() {
      return (String) arguments.get("eventId");
    }
  }
}
