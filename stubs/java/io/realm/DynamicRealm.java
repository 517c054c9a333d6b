// Stand-in for Realm (io.realm): its engine is native Android code and cannot run on the JVM.
package io.realm;

/** Schema access for a migration; nothing runs one here. */
public interface DynamicRealm {
    RealmSchema getSchema();
}
