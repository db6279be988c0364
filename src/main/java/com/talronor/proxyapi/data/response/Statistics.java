/*
 * Gathers a user's friend, success-story and reward counts together with the duel record, the
 * favourite categories and the latest badge. The constructor sets all of them once, and they are
 * only read afterwards.
 */
package com.talronor.proxyapi.data.response;

import com.talronor.proxyapi.data.response.challenges.Category;

import java.util.List;

public class Statistics {

    private int friends;
    private Duels duels;
    /**
     * The field and its getter getSuccess_story share the underscored spelling.
     */
    private int success_story;
    private int rewards;
    private List<Category> categories;
    private LastBadgeInformation lastBadgeInformation;

    public Statistics(int friends, Duels duels, int success_story, int rewards, List<Category> categories,
                      LastBadgeInformation lastBadgeInformation) {
        this.friends = friends;
        this.duels = duels;
        this.success_story = success_story;
        this.rewards = rewards;
        // Stores the caller's list reference, so later changes to that list show through
        // getCategories.
        this.categories = categories;
        this.lastBadgeInformation = lastBadgeInformation;
    }

    public int getFriends() {
        return friends;
    }

    public Duels getDuels() {
        return duels;
    }

    public int getSuccess_story() {
        return success_story;
    }

    public int getRewards() {
        return rewards;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public LastBadgeInformation getLastBadgeInformation() {
        return lastBadgeInformation;
    }
}
