package com.chartboost.sdk;

import android.util.Log;

/**
 * Stand-in for the Chartboost ad service, which is not rebuilt here: it shows no ad and only logs
 * each request with its location, under the tag "Chartboost".
 */
public class Chartboost {

    public static void showInterstitial(String location) {
        Log.i("Chartboost", "showInterstitial " + location);
    }

    public static void showRewardedVideo(String location) {
        Log.i("Chartboost", "showRewardedVideo " + location);
    }
}
