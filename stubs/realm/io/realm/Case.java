// Stand-in for Realm's native engine (which has no JVM build): string comparison of a query.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
