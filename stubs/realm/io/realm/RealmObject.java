// Stand-in for Realm's native engine (which has no JVM build): base class of the model classes.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
