package com.lorsano;

/**
 * Supplies ad unit ids, intervals and timeouts in milliseconds, prompt texts and reward values.
 * The on* methods are event callbacks.
 */
public interface AdConfig {
    String getAdExtra(String screenName);

    long getAdIntervalMillis();

    /**
     * adType is one of "banner", "interstitial" or "rewardedVideo".
     */
    String getAdId(String screenName, String adType);

    String getBannerPosition();

    String getGameActivityName();

    int getInitialCoins();

    String getRequiredVideoMessage(int amount);

    String getRewardMessage(String screenName);

    int getRewardAmount();

    String getScreenName();

    String getTrackingId();

    String getVideoNotReadyMessage();

    long getVideoTimeoutMillis();

    String getWatchVideoMessage(String screenName);

    boolean isDebugEnabled();

    boolean isRewardEnabled();

    boolean isVideoAdEnabled();

    void onAdLoaded();

    void onAdShown(String adType);

    void onGameEnd();

    void onGameStart();

    void onRewardedVideoClosed();

    /**
     * Whether ads start in the game's onCreate; otherwise they start on its first resume.
     */
    boolean shouldInitAdsOnCreate();

    /**
     * Called just before the splash opens the game activity.
     */
    void prepare();

    int getBannerHeight();

    /**
     * Tick of the timed interstitial loop in milliseconds; zero or less turns the loop off.
     */
    int getInterstitialThreadTime();

    void onAdsInitialized();

    boolean isBannerEnabled();

    /**
     * key is "videoCountRewarded" or "videoCountRewardFinish".
     */
    String getMessage(String key);

    void giveVideoCountReward();

    void giveVideoReward(String screenName);

    void onNoVideoReward();

    /**
     * Least time between two rewards paid through an interstitial; zero or less turns that off.
     */
    long getVideoRewardInterval();
}
