// Stand-in for Realm's native engine (which has no JVM build): sort order of findAllSorted.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
