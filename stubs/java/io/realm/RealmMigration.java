// Stand-in for Realm (io.realm): its engine is native Android code and cannot run on the JVM.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
