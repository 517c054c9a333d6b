/*
 * Carries the required item_id string that picks which inbox message to open, moving it between a
 * Bundle and typed code. fromBundle rejects a bundle that lacks the key or holds null there. The
 * Builder demands the id in its constructor and in setItemId, and toBundle writes it back under
 * "item_id". The Bundle key is the underscore form "item_id" while the accessor is getItemId, so
 * any Bundle filled by hand must use the underscore key to satisfy fromBundle.
 */
package prinomex.android.ui.fragment.inbox.message;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ViewInboxMessageFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ViewInboxMessageFragmentArgs() {
  }

  private ViewInboxMessageFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ViewInboxMessageFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ViewInboxMessageFragmentArgs __result = new ViewInboxMessageFragmentArgs();
    bundle.setClassLoader(ViewInboxMessageFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("item_id")) {
      String itemId;
      itemId = bundle.getString("item_id");
      // A key present with a null value is rejected just like a missing key, since getItemId is
      // declared non-null.
      if (itemId == null) {
        throw new IllegalArgumentException("Argument \"item_id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("item_id", itemId);
    } else {
      throw new IllegalArgumentException("Required argument \"item_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getItemId() {
    return (String) arguments.get("item_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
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
    ViewInboxMessageFragmentArgs that = (ViewInboxMessageFragmentArgs) object;
    if (arguments.containsKey("item_id") != that.arguments.containsKey("item_id")) {
      return false;
    }
    // Because item_id is never null in instances built here, this reduces to a plain equals on the
    // two ids.
    if (getItemId() != null ? !getItemId().equals(that.getItemId()) : that.getItemId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For the id "a", the hash is 31 * 1 + 97 = 128.
    result = 31 * result + (getItemId() != null ? getItemId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ViewInboxMessageFragmentArgs{" +
        "itemId=" + getItemId() +
        "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull String itemId) {
      if (itemId == null) {
        throw new IllegalArgumentException("Argument \"item_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item_id", itemId);
    }

    /**
     * Starting from an existing instance lets a caller change the id with setItemId while keeping
     * the original unchanged, since the entries are copied.
     */
    public Builder(ViewInboxMessageFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ViewInboxMessageFragmentArgs build() {
      // build can be called repeatedly; each call copies the builder's current map into a new
      // instance.
      ViewInboxMessageFragmentArgs result = new ViewInboxMessageFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setItemId(@NonNull String itemId) {
      if (itemId == null) {
        throw new IllegalArgumentException("Argument \"item_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item_id", itemId);
      return this;
    }

    @NonNull
    public String getItemId() {
      return (String) arguments.get("item_id");
    }
  }
}
