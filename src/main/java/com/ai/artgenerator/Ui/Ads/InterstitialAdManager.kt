/*
 * Keeps one shared manager that loads a single AdMob interstitial, holds it until it is shown, and
 * reports to a registered AdCallback when the ad closes or cannot be shown. loadInterstitialAd
 * starts a request only when no ad is held and none is in flight, and the load callback stores the
 * ad and attaches its full-screen callbacks. showInterstitial either shows the ad at once or, when
 * given an overlay, makes the overlay visible and posts the show after a delay in seconds. Once
 * the ad is shown the held reference is dropped, so the next load call fetches a fresh ad. Call
 * setCallbackListener before any show path that reports through adCallback.
 */
package com.ai.artgenerator.Ui.Ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialAdManager private constructor() {

    private var adCallback: AdCallback? = null
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * True from the request until either load callback runs, which keeps a second request from
     * starting while one is in flight.
     */
    private var isLoading: Boolean = false
    private var activityPaused: Boolean = false
    private var mLoadingAdLay: FrameLayout? = null

    companion object {
        private var instance: InterstitialAdManager? = null
        private const val TAG = "InterstitialAdManager"

        /**
         * Lives in the companion so callers can read it without the instance; it is set true when
         * an ad finishes loading and false once that ad is shown.
         */
        var isLoaded: Boolean = false

        /**
         * Creates the manager on first call, and every later call returns that same object.
         */
        fun instance(): InterstitialAdManager {
            if (instance == null) instance = InterstitialAdManager()
            return instance!!
        }
    }

    interface AdCallback {
        fun onAdClosed(isAdShowed: Boolean)
    }

    fun setCallbackListener(callback: AdCallback) {
        adCallback = callback
    }

    private fun initAdmobInterstitial(mContext: Context) {
        val adRequest = AdRequest.Builder().build()
        val adUnitId = "ca-app-pub-0000000000000000/0000000000"
        InterstitialAd.load(
            mContext,
            adUnitId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // The value true tells the caller that an ad was held and the show
                            // attempt has ended, whether it was dismissed or failed to show.
                            adCallback!!.onAdClosed(true)
                            Log.d(TAG, "Admob Interstitial was dismissed.")
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            adCallback!!.onAdClosed(true)
                            Log.d(TAG, "Admob Interstitial failed to show.")
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Dropping the reference here lets loadInterstitialAd request a new
                            // ad, since it only loads when mInterstitialAd is null.
                            mInterstitialAd = null
                            isLoaded = false
                            Log.d(TAG, "Admob Interstitial was shown.")
                        }
                    }
                    Log.d(TAG, "Admob Interstitial Loaded")

                    isLoading = false
                    isLoaded = true
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e(TAG, "Admob Interstitial Failed To Load: $loadAdError")
                    mInterstitialAd = null
                    isLoading = false
                }
            }
        )
        Log.d(TAG, "Admob Interstitial Requested")
        // Marks the request as in flight, and both load callbacks clear it.
        isLoading = true
    }

    // Hides the loading overlay one second later.
    private fun setLoadingViewVisibility() {
        Handler(Looper.myLooper()!!).postDelayed({ mLoadingAdLay!!.visibility = View.GONE }, 1000L)
    }


    fun loadInterstitialAd(activity: Activity) {
        // For example, when a second call comes while the first request is still pending,
        // isLoading is true, so only one request goes out.
        if (mInterstitialAd == null && !isLoading) {
            initAdmobInterstitial(activity)
        }
    }

    fun showInterstitial(activity: Activity) {
        // When no ad is held this does nothing, and no callback fires.
        if (mInterstitialAd != null) {
            mInterstitialAd!!.show(activity)
        }
    }

    // delay is given in seconds
    fun showInterstitial(activity: Activity, loadingAdLay: FrameLayout, delay: Long) {
        mLoadingAdLay = loadingAdLay
        if (mInterstitialAd != null) {
            mLoadingAdLay!!.visibility = View.VISIBLE
            showAdmobFullScreenAd(activity, delay)
        } else {
            // The value false tells the caller that no ad was available, so it can carry on at
            // once.
            adCallback!!.onAdClosed(false)
        }
    }

    private fun showAdmobFullScreenAd(context: Activity, delay:Long) {
        // The delay is in seconds: a delay of 2 posts the show 2000 ms later on the current
        // thread's looper.
        Handler(Looper.myLooper()!!).postDelayed({
            // While activityPaused is true the posted task does nothing, and no callback fires.
            if (!activityPaused) {
                if (mInterstitialAd != null) {
                    mInterstitialAd!!.show(context)
                } else
                    adCallback!!.onAdClosed(false)
            }

        }, delay*1000)
    }
}
