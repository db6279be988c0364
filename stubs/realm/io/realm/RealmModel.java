// Stand-in for Realm's native engine (which has no JVM build): marks a model class.
package io.realm;

public interface RealmModel {
}
