// Stand-in for Realm (io.realm): its engine is native Android code and cannot run on the JVM.
package io.realm;

public interface RealmObjectSchema {
    RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes);

    RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema);

    RealmObjectSchema removeField(String fieldName);

    RealmObjectSchema renameField(String currentFieldName, String newFieldName);

    RealmObjectSchema transform(Function function);

    interface Function {
        void apply(DynamicRealmObject obj);
    }
}
