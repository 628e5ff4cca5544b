package com.game.fruitcut;

/**
 * Holds the ad it was created for.
 */
class InterstitialAdListener {
	final MelverioInterstitialAd ad;

	InterstitialAdListener(final MelverioInterstitialAd ad) {
		this.ad = ad;
	}
}
