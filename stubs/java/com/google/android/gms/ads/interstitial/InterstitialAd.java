/* Stand-in for Google Mobile Ads (not served here; see README): no ad service is reached. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    /** With no ad service to ask, every load reports a network failure. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "No ad service reachable for " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(error));
    }

    public abstract void show(Activity activity);
}
