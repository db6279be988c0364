/*
 * Stores a challenge opponent's level as a Realm object and turns it back into a plain
 * ChallengeOpponentBody. The copying constructor reads the level from a ChallengeOpponentBody, and
 * convert builds a new ChallengeOpponentBody from the stored value.
 */
package com.talronor.cupclub.challenges.data.result;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.proxyapi.data.request.challenges.ChallengeOpponentBody;

import io.realm.RealmChallengeOpponentBodyRealmProxyInterface;
import io.realm.RealmObject;

public class RealmChallengeOpponentBody extends RealmObject implements ConvertibleRealmObject<ChallengeOpponentBody>,
        RealmChallengeOpponentBodyRealmProxyInterface {

    private int level;

    /**
     * No-argument constructor for Realm; level stays 0 until it is set.
     */
    public RealmChallengeOpponentBody() {
    }

    public RealmChallengeOpponentBody(ChallengeOpponentBody opponent) {
        realmSet$level(opponent.getLevel());
    }

    @Override
    public ChallengeOpponentBody convert() {
        return new ChallengeOpponentBody(realmGet$level());
    }

    @Override
    public int realmGet$level() {
        return level;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
    }

}
