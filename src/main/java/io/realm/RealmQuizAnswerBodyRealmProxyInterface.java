package io.realm;

/**
 * Quiz answer counts proxy; both are primitive ints, so never null.
 */
public interface RealmQuizAnswerBodyRealmProxyInterface {
    int realmGet$correct();
    void realmSet$correct(int correct);
    int realmGet$wrong();
    void realmSet$wrong(int wrong);
}
