/*
 * Upgrades an older Realm database schema to the current one, one version step at a time. The
 * switch enters at the step right after the stored version and falls through to the last case, so
 * one call brings any older version forward. getInstance hands out one shared instance, created
 * lazily with double-checked locking.
 */
package prinomex.android.db;

import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

@Deprecated
public class DBMigration implements RealmMigration {

  private static final String TAG = "DBMirgation";

  private static volatile DBMigration sInstance;

  /**
   * The volatile field and the second null check inside the lock make concurrent first calls
   * create just one instance.
   */
  public static DBMigration getInstance() {
    if (sInstance == null) {
      synchronized (DBMigration.class) {
        if (sInstance == null) {
          sInstance = new DBMigration();
        }
      }
    }

    return sInstance;
  }

  @Override
  public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    Log.d(TAG, "Migration started...");
    Log.d(TAG, "Old version = " + oldVersion + " New version = " + newVersion);

    // Math.toIntExact throws ArithmeticException if oldVersion + 1 does not fit in an int.
    RealmSchema schema = realm.getSchema();

    // Cases fall through, so every later migration step is applied as well
    switch (Math.toIntExact(oldVersion + 1)) {
      // oldVersion 0 enters here and runs all five steps; oldVersion 2 enters at case 3 and runs
      // 3, 4 and 5; oldVersion 5 or higher matches no case and changes nothing.
      case 1:
        // Existing rows get 1, since a required Integer field needs a value in each row.
        schema.get("Place").addField("mIsVisible", Integer.class, FieldAttribute.REQUIRED)
            .transform(obj -> obj.set("mIsVisible", 1));

        Log.i(TAG, "Migration from " + oldVersion + " completed");

      case 2:
        schema.get("Place")
            .addField("mCityId", String.class)
            .transform(obj -> obj.set("mCityId", null));

        Log.i(TAG, "Migration from " + oldVersion + " to " + (oldVersion + 1) + " completed");

      case 3:
        // The integer column is replaced by a boolean through a temporary field: each row's 1
        // becomes true and any other value false, and the temporary field then takes the old name.
        schema.get("Place")
            .addField("isVsible_tmp", boolean.class)
            .transform(obj -> obj.setBoolean("isVsible_tmp", obj.getInt("mIsVisible") == 1))
            .removeField("mIsVisible")
            .renameField("isVsible_tmp", "mIsVisible");

        // image creating
        RealmObjectSchema imageInfo = schema
            .create("ImageInfo")
            .addField("mUrl", String.class)
            .addField("mWidth", int.class)
            .addField("mHeight", int.class);
        // All three fields of ImageGroup link to the ImageInfo class created just above.
        RealmObjectSchema imageGroup = schema
            .create("ImageGroup")
            .addRealmObjectField("mThumbnail", imageInfo)
            .addRealmObjectField("mMedium", imageInfo)
            .addRealmObjectField("mLarge", imageInfo);
        // place logo migration
        schema
            .get("Place")
            .addRealmObjectField("mLogo", imageGroup)
            .transform(obj -> obj.set("mLogo", null))
            .removeField("mLogoName");

        // The Event cover URL column is dropped and the new cover group starts null, the same way
        // the Place logo name was replaced above.
        schema
            .get("Event")
            .addRealmObjectField("mCoverTemp", imageGroup)
            .transform(obj -> obj.set("mCoverTemp", null))
            .removeField("mCoverUrl")
            .renameField("mCoverTemp", "mCover");

        Log.i(TAG, "Migration from " + oldVersion + " to " + (oldVersion + 1) + " completed");

      case 4:
        schema.get("Place")
            .addField("mFacebookId", String.class)
            .transform(obj -> obj.set("mFacebookId", null));
        schema.get("Event")
            .addField("mTicketUrl", String.class)
            .transform(obj -> obj.set("mTicketUrl", null));

        Log.i(TAG, "Migration from " + oldVersion + " to " + (oldVersion + 1) + " completed");

      case 5:
        schema.get("Event")
            .addField("mUrl", String.class)
            .transform(obj -> obj.set("mUrl", null));

        Log.i(TAG, "Migration from " + oldVersion + " to " + (oldVersion + 1) + " completed");
    }
    // Reached for every old version, including one that matched no case.
    Log.i(TAG, "All changes applied. Current database version is " + newVersion);
  }
}
