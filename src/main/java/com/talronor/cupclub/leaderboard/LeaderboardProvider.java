/*
 * Contract for the four leaderboard data streams; MAIN, CHAMPIONS and LUCKY_WINS identify which
 * leaderboard is requested or displayed.
 */
package com.talronor.cupclub.leaderboard;

import com.talronor.proxyapi.data.response.LeaderboardItem;
import com.talronor.proxyapi.data.response.Season;

import java.util.List;

import rx.Observable;

public interface LeaderboardProvider {

    int MAIN = 1;
    int CHAMPIONS = 2;
    int LUCKY_WINS = 3;

    Observable<Season> getGlobalLeaderboard();

    Observable<List<LeaderboardItem>> getUserLeaderboard();

    Observable<List<LeaderboardItem> > getChampionsLeaderboard();

    Observable<List<LeaderboardItem>> getLuckyWinsLeaderboard();

}
