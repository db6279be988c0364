/*
 * Contract for stored models that can turn themselves back into their response-model type T.
 */
package com.talronor.cupclub.data.realm;

public interface ConvertibleRealmObject<T> {
    T convert();
}
