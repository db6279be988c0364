package com.talronor.cupclub.data.realm;

/**
 *  Marker interface for Realm models.
 */
public interface IRealmCascade {
}
