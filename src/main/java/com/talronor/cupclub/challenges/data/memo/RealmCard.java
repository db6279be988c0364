/*
 * Persists a memo card as a Realm object that holds its id and the id of its set, copied from the
 * response Card and rebuilt by convert.
 */
package com.talronor.cupclub.challenges.data.memo;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.proxyapi.data.response.challenges.Card;

import io.realm.RealmObject;

public class RealmCard extends RealmObject implements ConvertibleRealmObject<Card> {

    private int id;
    private int setId;

    public RealmCard() { }

    public RealmCard(Card card) {
        this.id = card.getId();
        this.setId = card.getSetId();
    }

    public int getId() { return id; }

    public int getSetId() { return setId; }

    public Card convert() {
        return new Card(id, setId);
    }
}
