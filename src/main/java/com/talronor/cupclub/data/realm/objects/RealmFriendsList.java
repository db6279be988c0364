/*
 * Realm record that holds one list of stored friends under a fixed primary key.
 */
package com.talronor.cupclub.data.realm.objects;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmFriendsList extends RealmObject {

    @PrimaryKey
    private String id;

    private RealmList<RealmFriend> friendsList;

    /**
     * Starts with an empty list, so getFriendsList does not return null on a new object.
     */
    public RealmFriendsList() {
        super();
        this.setFriendsList(new RealmList<RealmFriend>());
    }

    public RealmFriendsList(RealmList<RealmFriend> realmFriends) {
        super();
        this.setFriendsList(new RealmList<RealmFriend>());
        // single stored list, always under the same key
        this.id = "1";
        // The given list replaces the empty one set above, so a null argument leaves the field
        // null.
        this.setFriendsList(realmFriends);
    }

    public RealmList<RealmFriend> getFriendsList() {
        return friendsList;
    }

    public void setFriendsList(RealmList<RealmFriend> friendsList) {
        this.friendsList = friendsList;
    }
}
