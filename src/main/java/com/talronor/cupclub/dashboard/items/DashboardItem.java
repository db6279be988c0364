package com.talronor.cupclub.dashboard.items;

/**
 * Type keys, matched against the API's type string in BaseDashboardItem and against item types in
 * the delegates' icon and text switches.
 */
public interface DashboardItem {
    String DEFAULT = "default";
    String LAST_CHALLENGE = "lastChallenge";
    String LAST_CHALLENGE_STAT = "lastChallengeStat";
    String CHECK_IN = "checkIn";
    String LEADERBOARD_UP = "leaderboardUp";
    String ACHIEVEMENT_EARN = "achievementEarn";
    String INVITE_FRIENDS = "inviteFriends";
}
