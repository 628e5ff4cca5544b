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
}
