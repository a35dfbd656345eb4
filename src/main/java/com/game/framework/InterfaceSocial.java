package com.game.framework;

import java.util.Hashtable;

/**
 * Social plugin contract, covering sign-in, leaderboards and achievements.
 */
public interface InterfaceSocial {
    public int PluginType = 4;

    /**
     * Function for thirdParty login
     */
    void signIn();

    /**
     * Function for thirdParty logout
     */
    void signOut();

    /**
     * Function for showLeaderboard
     * @param leaderboardId
     */
    void showLeaderboard(String leaderboardId);

    /**
     * Function for showAchievements
     */
    void showAchievements();

    /**
     * Function for submitScore
     * @param leaderboardId
     * @param score
     */
    void submitScore(String leaderboardId, long score);

    /**
     * Function for unlockAchievement
     * @param achievementInfo
     */
    void unlockAchievement(Hashtable<String, String> achievementInfo);

    /**
     * Function for setDebugMode
     * @param pluginDebug
     */
    void setDebugMode(boolean pluginDebug);

    /**
     * Function for getSDKVersion
     */
    String getSDKVersion();

    /**
     * Function for getPluginVersion
     */
    String getPluginVersion();
}
