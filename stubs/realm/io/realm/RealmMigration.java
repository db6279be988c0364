// Stand-in for Realm's native engine (which has no JVM build): the in-memory store has no schema
// to migrate, so a migration is only a marker.
package io.realm;

public interface RealmMigration {
}
