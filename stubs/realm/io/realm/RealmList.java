// Stand-in for Realm's native engine (which has no JVM build): a plain list of linked objects.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E extends RealmModel> extends AbstractList<E> {

    private final List<E> list = new ArrayList<>();

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return list.get(location);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void add(int location, E object) {
        list.add(location, object);
    }

    @Override
    public E set(int location, E object) {
        return list.set(location, object);
    }

    @Override
    public E remove(int location) {
        return list.remove(location);
    }
}
