/*
 * Stand-in for Google Mobile Ads' rewarded-ad load callback (not served here).
 */
package com.google.android.gms.ads.rewarded;

public class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd ad) {
    }
}
