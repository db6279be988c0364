/*
 * Builds preset BotPlayer opponents, each with a fixed avatar index and name, passing constant
 * inputs through BotMathUtils for leaderboard position and level. Only the user bot draws on
 * stored data, using the global rank of the first RealmProfile.
 */
package com.talronor.cupclub.challenges.connection.bot;

import android.util.Log;

import com.talronor.cupclub.data.realm.objects.RealmProfile;

import io.realm.Realm;

class BotProvider {

    public static final String TAG = BotProvider.class.getSimpleName();

    static BotPlayer createTestBotPlayer(){
        BotPlayer bot = new BotPlayer();
        bot.setAvatar(3);
        bot.setDisplayedName("Frank Robot");
        bot.setLeaderBoardPosition(BotMathUtils.calculateBotLeaderboardPosition(123));
        bot.setLevel(BotMathUtils.calculateBotLevel(13));
        return bot;
    }

    static BotPlayer createUserBotPlayer() {
        // Needs a stored profile in the default Realm; with none, findFirst returns null and the
        // getLevel call below throws NullPointerException.
        Realm realm = Realm.getDefaultInstance();
        RealmProfile myProfile = realm.where(RealmProfile.class).findFirst();
        Log.d(TAG, "createUserBotPlayer: " + myProfile);
        Log.d(TAG, "createUserBotPlayer:" + myProfile.getLevel());

        BotPlayer bot = new BotPlayer();
        bot.setAvatar(1);
        bot.setDisplayedName("Bot from Computer City");
        bot.setLeaderBoardPosition(BotMathUtils.calculateBotLeaderboardPosition(myProfile.getPosition().getGlobal()));
        // The level input stays 15 whatever the profile holds; only the position follows the user.
        bot.setLevel(BotMathUtils.calculateBotLevel(15));
        return bot;
    }

    /**
     * Easy, medium and hard bots differ by level inputs 7, 15 and 30 and position inputs 999, 777
     * and 333.
     */
    static BotPlayer createEasyBot() {
        BotPlayer bot = new BotPlayer();
        bot.setAvatar(2);
        bot.setDisplayedName("Captain Loser");
        bot.setLeaderBoardPosition(BotMathUtils.calculateBotLeaderboardPosition(999));
        bot.setLevel(BotMathUtils.calculateBotLevel(7));
        return bot;
    }

    static BotPlayer createMediumBot(){
        BotPlayer bot = new BotPlayer();
        bot.setAvatar(3);
        bot.setDisplayedName("John Medium");
        bot.setLeaderBoardPosition(BotMathUtils.calculateBotLeaderboardPosition(777));
        bot.setLevel(BotMathUtils.calculateBotLevel(15));
        return bot;
    }

    static BotPlayer createHardBot(){
        BotPlayer bot = new BotPlayer();
        bot.setAvatar(4);
        bot.setDisplayedName("Bill Hard");
        bot.setLeaderBoardPosition(BotMathUtils.calculateBotLeaderboardPosition(333));
        bot.setLevel(BotMathUtils.calculateBotLevel(30));
        return bot;
    }
}
