// Stand-in for Realm's native engine (which has no JVM build): conditions are tested against the
// stored objects' fields. Field names may follow links ("categories.id"): a condition on a list
// matches when any of its objects matches.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    // Conditions ANDed within a group; or() starts the next group.
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        return add(fieldName, fieldValue -> casing == Case.INSENSITIVE && fieldValue != null && value != null
                ? !((String) fieldValue).equalsIgnoreCase(value)
                : !Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    /**
     * The matches are copied into a new list when findAll is called, so these results are a fixed
     * snapshot of the store. In Realm, RealmResults are live and update themselves as the stored
     * objects change. The same is true of findFirst and findAllSorted, which build on this method.
     */
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : realm.objects(clazz)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        return new RealmResults<>(realm, found);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        RealmResults<E> results = findAll();
        Comparator<E> byField = (a, b) -> compare(Realm.getField(a, fieldName), Realm.getField(b, fieldName));
        results.list.sort(sortOrder == Sort.DESCENDING ? byField.reversed() : byField);
        return results;
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        String[] path = fieldName.split("\\.");
        groups.get(groups.size() - 1).add(object -> anyMatches(object, path, 0, test));
        return this;
    }

    private boolean matches(Object object) {
        for (List<Predicate<Object>> group : groups) {
            boolean all = true;
            for (Predicate<Object> condition : group) {
                all = all && condition.test(object);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static boolean anyMatches(Object object, String[] path, int index, Predicate<Object> test) {
        Object value = Realm.getField(object, path[index]);
        if (index == path.length - 1) {
            return test.test(value);
        }
        if (value instanceof RealmList) {
            for (Object linked : (RealmList<?>) value) {
                if (anyMatches(linked, path, index + 1, test)) {
                    return true;
                }
            }
            return false;
        }
        return value != null && anyMatches(value, path, index + 1, test);
    }

    // Nulls sort first in ascending order.
    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
