/*
 * Keeps an API Statistics snapshot in Realm and rebuilds it. The Statistics constructor copies the
 * counters and wraps duels, each category and the last badge in Realm counterparts. convert()
 * rebuilds Duels from won and lost, converts each category, rebuilds LastBadgeInformation from
 * name, date and icon, and assembles a new Statistics. Unlike the profile record, the key here is
 * a random UUID, so each constructed snapshot has its own key. convert() needs duels and
 * lastBadgeInformation to be set, which the no-argument constructor does not do.
 */
package com.talronor.cupclub.data.realm.objects;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.proxyapi.data.response.Duels;
import com.talronor.proxyapi.data.response.LastBadgeInformation;
import com.talronor.proxyapi.data.response.Statistics;
import com.talronor.proxyapi.data.response.challenges.Category;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RealmStatistics extends RealmObject implements ConvertibleRealmObject<Statistics> {

    @PrimaryKey
    private String id;
    private int friends;
    private RealmDuels duels;
    private int success_story;
    private int rewards;
    private RealmList<RealmCategory> categories = new RealmList<>();
    private RealmLastBadgeInformation lastBadgeInformation;

    public RealmStatistics() {
    }

    public RealmStatistics(Statistics statistics) {
        // A fresh UUID is drawn on each call, so two snapshots of identical statistics become
        // distinct rows and never replace each other by key.
        id = UUID.randomUUID().toString();
        setFriends(statistics.getFriends());
        RealmDuels realmDuels = new RealmDuels(statistics.getDuels());
        setDuels(realmDuels);
        setSuccess_story(statistics.getSuccess_story());
        setRewards(statistics.getRewards());

        // Precondition: statistics.getCategories() must be non-null. Categories are copied in
        // order into a new RealmList, and an empty list yields an empty RealmList.
        RealmList<RealmCategory> realmCategories = new RealmList<>();
        List<Category> categoryList = statistics.getCategories();

        for(Category category : categoryList){
            RealmCategory realmCategory = new RealmCategory(category);
            realmCategories.add(realmCategory);
        }

        setCategories(realmCategories);

        RealmLastBadgeInformation realmLastBadgeInformation = new RealmLastBadgeInformation(statistics.getLastBadgeInformation());
        setLastBadgeInformation(realmLastBadgeInformation);

    }

    public int getFriends() {
        return friends;
    }

    public void setFriends(int friends) {
        this.friends = friends;
    }

    public RealmDuels getDuels() {
        return duels;
    }

    public void setDuels(RealmDuels duels) {
        this.duels = duels;
    }

    public int getSuccess_story() {
        return success_story;
    }

    public void setSuccess_story(int success_story) {
        this.success_story = success_story;
    }

    public int getRewards() {
        return rewards;
    }

    public void setRewards(int rewards) {
        this.rewards = rewards;
    }

    public RealmList<RealmCategory> getCategories() {
        return categories;
    }

    public void setCategories(RealmList<RealmCategory> categories) {
        this.categories = categories;
    }

    public RealmLastBadgeInformation getLastBadgeInformation() {
        return lastBadgeInformation;
    }

    public void setLastBadgeInformation(RealmLastBadgeInformation lastBadgeInformation) {
        this.lastBadgeInformation = lastBadgeInformation;
    }

    /**
     * Returns plain API objects rebuilt field by field rather than the stored Realm ones. For
     * example, stored duels with won 3 and lost 1 become new Duels(3, 1). Categories keep their
     * stored order. Throws NullPointerException when duels or lastBadgeInformation is null.
     */
    @Override
    public Statistics convert() {
        Duels duels = new Duels(getDuels().getWon(), getDuels().getLost());

        List<Category> categories = new ArrayList<>();
        for(RealmCategory realmCategory : getCategories()){
            categories.add(realmCategory.convert());
        }

        LastBadgeInformation lastBadgeInformation = new LastBadgeInformation(getLastBadgeInformation().getName(), getLastBadgeInformation().getDate(), getLastBadgeInformation().getIcon());
        return new Statistics(getFriends(), duels, getSuccess_story(), getRewards(), categories, lastBadgeInformation);
    }
}
