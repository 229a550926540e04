/*
 * Stand-in for Google Mobile Ads' ad listener (not served here).
 */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
