/*
 * Persists the image of one memo card set in Realm, pairing a set id with its setImg string, both
 * copied from SetImage and rebuilt in convert.
 */
package com.talronor.cupclub.challenges.data.memo;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.proxyapi.data.response.challenges.SetImage;

import io.realm.RealmObject;

public class RealmSetImage extends RealmObject implements ConvertibleRealmObject<SetImage> {

    private int setId;
    private String setImg ;

    public RealmSetImage() { }

    public RealmSetImage(SetImage setImage) {
        this.setId = setImage.getSetId();
        this.setImg = setImage.getSetImg();
    }

    public SetImage convert() {
        return new SetImage(setId, setImg);
    }
}
