/*
 * Holds the title, description and icon strings of a reward's payload so Realm can store them
 * inside RealmReward. The RewardObject constructor copies the three fields straight from the API
 * object. There is no convert() back, so reads go through the getters.
 */
package com.talronor.cupclub.data.realm.objects;

import com.talronor.proxyapi.data.response.RewardObject;

import io.realm.RealmObject;

public class RealmRewardObject extends RealmObject {

    private String title;
    private String desc;
    private String icon;

    public RealmRewardObject() {
    }

    /**
     * rewardObject must be non-null; all three values are read from it directly.
     */
    public RealmRewardObject(RewardObject rewardObject) {
        this.title = rewardObject.getTitle();
        this.desc = rewardObject.getDesc();
        this.icon = rewardObject.getIcon();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
