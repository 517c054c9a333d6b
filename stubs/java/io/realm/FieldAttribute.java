// Stand-in for Realm (io.realm): its engine is native Android code and cannot run on the JVM.
package io.realm;

public enum FieldAttribute {
    REQUIRED
}
