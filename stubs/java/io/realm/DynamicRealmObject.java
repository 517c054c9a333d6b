// Stand-in for Realm (io.realm): its engine is native Android code and cannot run on the JVM.
package io.realm;

public interface DynamicRealmObject {
    void set(String fieldName, Object value);

    void setBoolean(String fieldName, boolean value);

    int getInt(String fieldName);
}
