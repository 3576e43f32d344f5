/*
 * Manages one rewarded interstitial ad, held in a nullable field of a process-wide singleton.
 * Callers get the helper from getInstance, which refreshes the weak activity reference, and then
 * call showRewardedVideo. If no ad is held, that method reports failure at once; otherwise it sets
 * a full-screen callback and shows the ad on the current activity. After the ad is dismissed or
 * fails to show, the field is cleared and the load method runs again with empty callbacks.
 */
package com.ai.artgenerator.Ui.Ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import java.lang.ref.WeakReference

class RewardedAdHelper(_context: Context, _activity:Activity) {

    private val context:Context = _context
    private var activity = WeakReference(_activity)

    /**
     * Null means no ad is ready. Both the dismiss and the failure callbacks set it back to null.
     */
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null
    private var unitId: String = ""

    companion object {

        private var instance: RewardedAdHelper? = null


        /**
         * Later calls return the same object, which shows ads on the latest caller's activity. The
         * object keeps the application context and only a weak reference to that activity.
         */
        fun getInstance(context: Context, activity: Activity): RewardedAdHelper {
            if (instance == null) {

                instance = RewardedAdHelper(context.applicationContext, activity)
            }
            instance!!.activity = WeakReference(activity)
            return instance!!
        }
    }


    // Only builds the request; no ad is loaded here.
    fun loadRewardedInterstitialAd(onAdLoaded: () -> Unit, onAdFailedToLoad: (LoadAdError) -> Unit) {
        if (rewardedInterstitialAd == null) {
            val adRequest = AdRequest.Builder().build()
        }
    }

    fun showRewardedVideo( onAdDismissed: () -> Unit, onAdFailedToShow: () -> Unit, onAdReward: () -> Unit) {
        // With no ad held, the caller's failure callback runs and no ad UI appears.
        if (rewardedInterstitialAd == null) {
            onAdFailedToShow()
            Log.d("MAIN_ACTIVITY_TAG", "The rewarded interstitial ad wasn't ready yet.")
            return
        }

        // Set before show so that dismiss and failure events reach this call's lambdas. Each call
        // replaces the callback from an earlier call.
        rewardedInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Log.d("MAIN_ACTIVITY_TAG", "Ad was dismissed $rewardedInterstitialAd")
                onAdDismissed()
                rewardedInterstitialAd = null
                loadRewardedInterstitialAd({ }, { })
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d("MAIN_ACTIVITY_TAG", "Ad failed to show.")
                // On failure, the field is reset and the reload runs before the caller is told,
                // which is the reverse of the dismissal order.
                rewardedInterstitialAd = null
                loadRewardedInterstitialAd({ }, { })
                onAdFailedToShow()
            }

            override fun onAdShowedFullScreenContent() {
                Log.d("MAIN_ACTIVITY_TAG", "Ad showed fullscreen content.")
            }
        }

        // If the activity has been collected, nothing is shown and none of the three callbacks
        // runs.
        activity.get()?.let { rewardedInterstitialAd?.show(it) { rewardItem ->
            onAdReward()
            Log.d("MAIN_ACTIVITY_TAG", "User earned the reward.")
        } }
    }

}
