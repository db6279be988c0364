package com.talronor.cupclub.data.realm;

import io.realm.Realm;
import io.realm.RealmObject;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

import rx.Observable;

/**
 * Stores response objects as their Realm models and reads them back converted. A response T
 * becomes its model R through R's constructor taking a T; convert() turns R back into a T. Every
 * call opens the default instance and closes it before returning.
 */
@EBean
public class RealmDataManager {

    /**
     * Replaces the stored object with the same primary key; a model without one is added.
     */
    public <T, R extends RealmObject & ConvertibleRealmObject<T>> void save(T data, Class<R> realmClass) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(toRealmObject(data, realmClass));
        realm.commitTransaction();
        realm.close();
    }

    public <T, R extends RealmObject & ConvertibleRealmObject<T>> void save(List<T> data, Class<R> realmClass) {
        List<R> realmObjects = new ArrayList<>();
        for (T item : data) {
            realmObjects.add(toRealmObject(item, realmClass));
        }
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(realmObjects);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Emits every stored object converted, then completes; with nothing stored it completes
     * without emitting, not with an error.
     */
    public <T, R extends RealmObject & ConvertibleRealmObject<T>> Observable<T> get(Class<R> realmClass) {
        return Observable.from(getConvertedFromRealm(realmClass));
    }

    /**
     * Emits the object stored under the id converted, or null when there is none.
     */
    public <T, R extends RealmObject & ConvertibleRealmObject<T>> Observable<T> get(String id, Class<R> realmClass) {
        Realm realm = Realm.getDefaultInstance();
        R realmObject = realm.where(realmClass).equalTo("id", id).findFirst();
        T result = realmObject == null ? null : realmObject.convert();
        realm.close();
        return Observable.just(result);
    }

    public <T, R extends RealmObject & ConvertibleRealmObject<T>> List<T> getConvertedFromRealm(Class<R> realmClass) {
        Realm realm = Realm.getDefaultInstance();
        List<T> result = new ArrayList<>();
        for (R realmObject : realm.where(realmClass).findAll()) {
            result.add(realmObject.convert());
        }
        realm.close();
        return result;
    }

    public void clear(Class<? extends RealmObject> realmClass) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> realm1.delete(realmClass));
        realm.close();
    }

    private <T, R> R toRealmObject(T data, Class<R> realmClass) {
        for (Constructor<?> constructor : realmClass.getConstructors()) {
            Class<?>[] parameterTypes = constructor.getParameterTypes();
            if (parameterTypes.length == 1 && parameterTypes[0].isInstance(data)) {
                try {
                    return realmClass.cast(constructor.newInstance(data));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new IllegalArgumentException(realmClass.getSimpleName() + " has no constructor taking "
                + data.getClass().getSimpleName());
    }
}
