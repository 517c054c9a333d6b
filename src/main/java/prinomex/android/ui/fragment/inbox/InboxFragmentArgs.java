/*
 * Carries an optional item_id string for the inbox screen, converting between a Bundle and a typed
 * accessor. A missing key leaves the map empty and getItemId returns null; a stored null is also
 * accepted. The Builder starts empty and can set or clear the id before build copies its map.
 */
package prinomex.android.ui.fragment.inbox;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class InboxFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private InboxFragmentArgs() {
  }

  private InboxFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static InboxFragmentArgs fromBundle(@NonNull Bundle bundle) {
    InboxFragmentArgs __result = new InboxFragmentArgs();
    bundle.setClassLoader(InboxFragmentArgs.class.getClassLoader());
    // There is no else branch, so an absent key is allowed. A null value read here is still
    // stored, which leaves the key present.
    if (bundle.containsKey("item_id")) {
      String itemId;
      itemId = bundle.getString("item_id");
      __result.arguments.put("item_id", itemId);
    }
    return __result;
  }

  @Nullable
  public String getItemId() {
    return (String) arguments.get("item_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the key only if it was present, so an absent id stays absent after a round trip
    // instead of becoming an explicit null.
    if (arguments.containsKey("item_id")) {
      String itemId = (String) arguments.get("item_id");
      __result.putString("item_id", itemId);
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
    InboxFragmentArgs that = (InboxFragmentArgs) object;
    // An instance with item_id explicitly null differs from one with no item_id, even though both
    // getters return null.
    if (arguments.containsKey("item_id") != that.arguments.containsKey("item_id")) {
      return false;
    }
    if (getItemId() != null ? !getItemId().equals(that.getItemId()) : that.getItemId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Both of those cases hash to 31. This is allowed, since unequal objects may share a hash.
    result = 31 * result + (getItemId() != null ? getItemId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InboxFragmentArgs{" +
        "itemId=" + getItemId() +
        "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(InboxFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public InboxFragmentArgs build() {
      InboxFragmentArgs result = new InboxFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setItemId(@Nullable String itemId) {
      // Passing null still records the key, which toBundle then writes as a null string.
      this.arguments.put("item_id", itemId);
      return this;
    }

    @Nullable
    public String getItemId() {
      return (String) arguments.get("item_id");
    }
  }
}
