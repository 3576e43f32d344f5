/*
 * Keeps shared, process-wide state for two kinds of Google Mobile Ads rewarded ads: a rewarded
 * interstitial and a rewarded video. Each is held in a nullable field. A load call fills the
 * field, and the field is cleared around a show. Callers load first with
 * loadRewardedInterstitialAd or loadRewardedAds, then show later with showRewardedAd or
 * showRewardAds. Both show methods check isNetworkAvailable before touching the held ad. After a
 * show, another ad is requested so that a later show can find one, and every screen sees the same
 * held ads and flags.
 */
package com.ai.artgenerator.Ui.Ads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object RewardedAdsHelper {
    private var timeRemaining: Long = 0

   private val adRequest: AdRequest = AdRequest.Builder().build()
     /**
      * Set to true by a successful rewarded interstitial load.
      */
     var isRewardedAdsLoaded = false
    internal const val REWARDED_AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917"
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    var isLoadingRewardedAds = false
    private const val MAIN_ACTIVITY_TAG = "RewardedMainActivity"
    var isShowingRewarded = false
    /**
     * Wall-clock milliseconds, taken from Calendar, of the latest rewarded interstitial show,
     * dismissal or show failure.
     */
    internal var interstitialTimeElapsed: Long = 0L

    // Rewarded Interstitial
    fun loadRewardedInterstitialAd(activity: Activity) {
        // A load starts only when no interstitial is held. The loading flag is raised before the
        // request and lowered by either callback.
        if (rewardedInterstitialAd == null) {
            isLoadingRewardedAds = true
            val adRequest = AdRequest.Builder().build()
            // The load is posted to the main dispatcher, since the Mobile Ads SDK expects load
            // calls on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                RewardedInterstitialAd.load(
                    activity,
                    REWARDED_AD_UNIT_ID,
                    adRequest,
                    object : RewardedInterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            super.onAdFailedToLoad(adError)
                            isLoadingRewardedAds = false
                            // On failure the field stays null, so the next call to this method
                            // tries again.
                            rewardedInterstitialAd = null
                            Log.d(MAIN_ACTIVITY_TAG, "Error: ${adError.message}")
                        }

                        override fun onAdLoaded(ad: RewardedInterstitialAd) {
                            Log.d(MAIN_ACTIVITY_TAG, "Rewarded Ad was loaded.")
                            rewardedInterstitialAd = ad
                            isLoadingRewardedAds = false
                            isRewardedAdsLoaded = true
                            super.onAdLoaded(ad)
                        }
                    })
            }
        }
    }

    /**
     * dismissCallback always receives 0. It runs when the user earns the reward, when the ad fails
     * to show, or at once when offline. A plain dismissal does not call it, and with a network but
     * no held ad nothing runs at all.
     */
    fun showRewardedAd(activity: Activity, dismissCallback: (Int) -> Unit) {
        if (isNetworkAvailable(activity)) {
            if (rewardedInterstitialAd != null) {
                LoadingDialog.showAdLoadingDialog(activity)
                LoadingDialog.hideLoadingDialog(activity)
                rewardedInterstitialAd?.let { ad ->
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        // Dismissal clears the held ad and immediately requests the next one with
                        // the same activity, so a shown ad is never reused.
                        override fun onAdDismissedFullScreenContent() {
                            isShowingRewarded = false
                            rewardedInterstitialAd = null
                            loadRewardedInterstitialAd(activity)
                            interstitialTimeElapsed = Calendar.getInstance().timeInMillis
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            rewardedInterstitialAd = null
                            loadRewardedInterstitialAd(activity)
                            interstitialTimeElapsed = Calendar.getInstance().timeInMillis
                            dismissCallback.invoke(0)
                        }

                        override fun onAdShowedFullScreenContent() {
                            isShowingRewarded = true
                            interstitialTimeElapsed = Calendar.getInstance().timeInMillis
                        }
                    }
                    // The lambda is the reward listener, so the callback fires when the reward is
                    // earned, which can happen before the ad is dismissed.
                    ad.show(activity) {
                        dismissCallback.invoke(0)
                    }
                }
            }
        } else {
            LoadingDialog.hideLoadingDialog(activity)
            dismissCallback.invoke(0)
        }
    }

    /**
     * Returns true only if there is an active network whose capabilities include Wi-Fi, cellular
     * or Ethernet transport. A missing network or a missing capabilities object yields false.
     */
    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    // Rewarded Video
    private var mRewardedAd: RewardedAd? = null
     /**
      * Counts consecutive failed rewarded video loads. It is reset to 0 on a successful load and
      * on a dismissal.
      */
     var adsLoadTry = 0
    fun loadRewardedAds(context: Context) {
        // The held ad's callback reloads through the application, so it keeps no activity alive.
        val appContext = context.applicationContext
        RewardedAd.load(context, REWARDED_AD_UNIT_ID, adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    // The check runs before the increment. Failures seen with adsLoadTry at 0 and
                    // at 1 each start another load, and the third failure sees 2 and stops, so one
                    // call makes at most three attempts.
                    if (adsLoadTry < 2) {
                        loadRewardedAds(context)
                    }
                    mRewardedAd = null
                    adsLoadTry += 1
                    Log.d("REWARDTEST", "onAdFailedToLoad: $mRewardedAd Count: $adsLoadTry")

                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    super.onAdLoaded(rewardedAd)
                    mRewardedAd = rewardedAd
                    adsLoadTry = 0
                    Log.d("REWARDTEST", "onAdLoaded: $mRewardedAd")
                    // Each dismissal reloads, so another ad is fetched after every view.
                    // showRewardAds replaces this callback and preloads at the show instead.
                    rewardedAd.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                adsLoadTry = 0
                                loadRewardedAds(appContext)
                            }
                        }
                }
            })
    }

    fun showRewardAds(
        activity: Activity,
        onAdDismissed: () -> Unit,
        onAdFailedToShow: () -> Unit,
    ) {
        // The caller hears back only through onAdDismissed or onAdFailedToShow, and only for the
        // paths below.
        if (isNetworkAvailable(activity)) {
            if (mRewardedAd != null) {
                // A shown ad cannot be shown again, so it is dropped before the show and a second
                // call before the reload finishes starts a load instead.
                val shownAd = mRewardedAd!!
                mRewardedAd = null
                // The caller hears of this ad's own dismissal or show failure.
                shownAd.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            onAdDismissed.invoke()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            onAdFailedToShow.invoke()
                        }
                    }
                // The reward listener is empty, so the caller learns of dismissal or show failure
                // but not of the reward itself.
                shownAd.show(activity) { }
                // Preloads the next ad; its outcome is not the shown ad's, so the caller is not
                // told of it.
                RewardedAd.load(activity, REWARDED_AD_UNIT_ID, adRequest,
                    object : RewardedAdLoadCallback() {
                        // A preload failure just leaves the field null, with no retry here, unlike
                        // the counted retries in loadRewardedAds.
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            mRewardedAd = null

                        }

                        override fun onAdLoaded(rewardedAd: RewardedAd) {
                            super.onAdLoaded(rewardedAd)
                            mRewardedAd = rewardedAd
                        }
                    })
            } else {
                // With a network but no held ad, only a load is started and neither caller
                // callback runs.
                loadRewardedAds(activity)
            }
        } else {
            // When offline, the caller is told of a failure to show and no ad request is made.
            onAdFailedToShow.invoke()
        }
    }

}
