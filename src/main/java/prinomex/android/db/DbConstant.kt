/*
 * Holds the Realm database file name and its schema version number.
 */
package prinomex.android.db

object DbConstant {
    const val DB_NAME = "MemelioDB"
    const val SCHEMA_VERSION = 6L
}
