package com.talronor.cupclub.data.realm;

import io.realm.RealmMigration;

/**
 * Migration for the current schema version 0: there is no older schema, so nothing to migrate.
 */
public class LastRealmMigration implements RealmMigration {
}
