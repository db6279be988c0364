package com.talronor.proxyapi.data.response;

import java.util.List;

/**
 * The current season's name and its global leaderboard.
 */
public class Season {

    private String season;
    private List<LeaderboardItem> leaderboard;

    public String getSeason() {
        return season;
    }

    public List<LeaderboardItem> getLeaderboard() {
        return leaderboard;
    }
}
