/*
 * Realm-stored holder for a list of RealmSuccess objects under a string primary key. The
 * no-argument constructor leaves id null, and the list constructor always sets id to "1".
 */
package com.talronor.cupclub.data.realm.objects;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmSuccessStoryList extends RealmObject {

    @PrimaryKey
    private String id;

    private RealmList<RealmSuccess> successList;

    public RealmSuccessStoryList() {
        successList = new RealmList<>();
    }

    public RealmSuccessStoryList(RealmList<RealmSuccess> realmSuccess) {
        successList = new RealmList<>();
        id = "1";
        // Keeps the caller's list object as is, so passing null leaves successList null.
        this.successList = realmSuccess;
    }

    public RealmList<RealmSuccess> getSuccessList() {
        return successList;
    }

    public void setSuccessList(RealmList<RealmSuccess> successList) {
        this.successList = successList;
    }


}
