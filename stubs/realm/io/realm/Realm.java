// Stand-in for Realm's native engine (which has no JVM build): a plain in-memory store with the
// members this app calls. Objects are kept per model class, keyed by their @PrimaryKey field.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Realm {

    // One store per configuration path, shared by every instance that uses that configuration.
    private static final Map<String, Map<Class<?>, List<Object>>> STORES = new HashMap<>();
    static File filesDir;
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<Object>> store;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration) {
        synchronized (STORES) {
            store = STORES.computeIfAbsent(configuration.path, path -> new HashMap<>());
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(defaultConfiguration);
    }

    // Nothing to release: the data lives in the shared store.
    public void close() {
    }

    /**
     * Only a flag is set here, and no write in this stub checks it. Realm instead takes the write
     * lock and throws IllegalStateException when managed data is changed outside a transaction.
     */
    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            // When the transaction throws, the stub still ends the transaction here and keeps
            // every change already made. Realm instead cancels the transaction, rolling those
            // changes back, before rethrowing.
            commitTransaction();
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        synchronized (store) {
            store.remove(clazz);
        }
    }

    /**
     * Stores a copy of the object graph (linked objects and lists too, each in its own class, an
     * existing object with the same primary key being updated) and returns the stored object.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        synchronized (store) {
            return copy(object, new IdentityHashMap<>(), true);
        }
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        synchronized (store) {
            Map<Object, Object> copies = new IdentityHashMap<>();
            for (E object : objects) {
                stored.add(copy(object, copies, true));
            }
        }
        return stored;
    }

    /**
     * Returns a deep copy that is not tied to the store.
     */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        synchronized (store) {
            return copy(realmObject, new IdentityHashMap<>(), false);
        }
    }

    /**
     * Returns deep copies that are not tied to the store.
     */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> detached = new ArrayList<>();
        synchronized (store) {
            Map<Object, Object> copies = new IdentityHashMap<>();
            for (E object : realmObjects) {
                detached.add(copy(object, copies, false));
            }
        }
        return detached;
    }

    @SuppressWarnings("unchecked")
    <E> List<E> objects(Class<E> clazz) {
        synchronized (store) {
            return new ArrayList<>((List<E>) store.getOrDefault(clazz, new ArrayList<>()));
        }
    }

    void remove(Collection<?> objects) {
        Set<Object> removed = Collections.newSetFromMap(new IdentityHashMap<>());
        removed.addAll(objects);
        synchronized (store) {
            for (List<Object> table : store.values()) {
                table.removeIf(removed::contains);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <E> E copy(E object, Map<Object, Object> copies, boolean toRealm) {
        if (copies.containsKey(object)) {
            return (E) copies.get(object);
        }
        Object target = null;
        if (toRealm) {
            List<Object> table = store.computeIfAbsent(object.getClass(), clazz -> new ArrayList<>());
            for (Object stored : table) {
                if (stored == object) {
                    return object;
                }
            }
            Field key = primaryKey(object.getClass());
            if (key != null) {
                for (Object stored : table) {
                    if (Objects.equals(get(key, stored), get(key, object))) {
                        target = stored;
                    }
                }
            }
            // For a class with no @PrimaryKey, this stub adds a new stored object on every call.
            // Realm's copyToRealmOrUpdate throws IllegalArgumentException for such a class.
            if (target == null) {
                target = newInstance(object.getClass());
                table.add(target);
            }
        } else {
            // The stub copies any object, stored or not. Realm's copyFromRealm throws
            // IllegalArgumentException for an object that is not managed by a Realm.
            target = newInstance(object.getClass());
        }
        copies.put(object, target);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = copy(value, copies, toRealm);
            } else if (value instanceof RealmList) {
                RealmList<RealmModel> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add((RealmModel) copy(element, copies, toRealm));
                }
                value = list;
            }
            set(field, target, value);
        }
        return (E) target;
    }

    // Reflection helpers: the model classes keep their data in plain fields.

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object getField(Object object, String name) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(name)) {
                return get(field, object);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + object.getClass().getSimpleName());
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
