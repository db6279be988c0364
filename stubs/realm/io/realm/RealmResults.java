// Stand-in for Realm's native engine (which has no JVM build): the stored objects a query found.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    final List<E> list;

    RealmResults(Realm realm, List<E> list) {
        this.realm = realm;
        this.list = list;
    }

    @Override
    public E get(int location) {
        return list.get(location);
    }

    @Override
    public int size() {
        return list.size();
    }

    /**
     * Removes these objects from the store; returns false when there was nothing to remove.
     */
    public boolean deleteAllFromRealm() {
        if (list.isEmpty()) {
            return false;
        }
        realm.remove(list);
        list.clear();
        return true;
    }
}
