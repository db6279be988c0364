/*
 * Pairs a leaderboard screen with its presenter. The presenter is typed to its view, is attached
 * and detached explicitly, and drives the title, the code-selected main list and the leaders list.
 */
package com.talronor.cupclub.leaderboard;

import com.talronor.proxyapi.data.response.LeaderboardItem;

import java.util.List;

interface LeaderboardContract {
    interface View {
        void setTitle(String text);

        void setLeaderboard(List<LeaderboardItem> items, int whichLeaderboard);

        void showLeaderboard(boolean show);

        void setLeaders(List<LeaderboardItem> leaders);

        void showLeaders(boolean show);

        void handleRadioButtonClick();
    }


    interface Presenter<T extends View> {

        void init();

        void attachView(T view);

        void switchLeaderboard(int whichLeaderboard);

        void detachedView(T view);
    }
}
