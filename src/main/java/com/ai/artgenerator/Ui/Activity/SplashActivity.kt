/*
 * Runs the splash screen: it initializes mobile ads, then chooses how to reach MainActivity. When
 * online, a subscription check reports back through onSubscribed. A subscribed user is sent on
 * after two seconds, and anyone else first gets an interstitial ad. When offline, the check is
 * skipped and only the two-second delay runs. The pause flag decides whether a loaded ad shows at
 * once or is deferred to onResume, and every path ends in startMainActivity.
 */
package com.ai.artgenerator.Ui.Activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ai.artgenerator.R
import com.ai.artgenerator.Ui.InAppPurchase.SharedPrefUtils
import com.ai.artgenerator.Ui.InAppPurchase.SubscriptionUtils
import com.ai.artgenerator.Ui.core.ApplicationClass
import com.ai.artgenerator.databinding.SplashLayoutBinding
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class SplashActivity : AppCompatActivity(), SubscriptionUtils.OnSubscriptionCallbacks {

    lateinit var binding: SplashLayoutBinding
    private lateinit var sharedPrefUtils: SharedPrefUtils
    private var subscriptionUtils: SubscriptionUtils? = null
    /**
     * Set in onPause and cleared in onResume, so it is true only while the activity is in the
     * background.
     */
    private var isPaused = false
    // The delayed start, removed in onDestroy so a splash the user left opens nothing.
    private val startHandler = Handler(Looper.getMainLooper())
    private val delayedStart = Runnable { startMainActivity() }

    var mInterstitialAd: InterstitialAd? = null
    val mTag = "SplashActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)


        MobileAds.initialize(this@SplashActivity) {}
        MobileAds.setAppMuted(true)
        sharedPrefUtils = SharedPrefUtils(this@SplashActivity)

        // Offline users skip the subscription check and reach MainActivity after 2000 ms.
        if (ApplicationClass.isInternetAvailable(this@SplashActivity)) {
            // This activity is passed as the callback receiver, so the check's result arrives in
            // onSubscribed.
            subscriptionUtils = SubscriptionUtils(this@SplashActivity, sharedPrefUtils, this@SplashActivity, this@SplashActivity)
            subscriptionUtils?.establishConnection()
        } else {
            startHandler.postDelayed(delayedStart, 2000L)
        }
    }

    private fun loadAndShowInterstitialAd() {
        val adRequest = AdRequest.Builder().build()

        // Every outcome leads to MainActivity: a failed load, a dismissed ad and a failed show
        // each call startMainActivity.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.e(mTag, "Loading Interstitial ad failed to load: $loadAdError")
                mInterstitialAd = null
                startMainActivity()
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d(mTag, "Loading Interstitial ad loaded")
                mInterstitialAd = interstitialAd
                mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {

                    override fun onAdDismissedFullScreenContent() {
                        mInterstitialAd = null
                        startMainActivity()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        startMainActivity()
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Clearing the ad once it is on screen means a later onResume check finds
                        // nothing and does not show it a second time.
                        mInterstitialAd = null
                        binding.blankScreen.visibility = View.VISIBLE
                        Log.d(mTag, "Loading Interstitial ad was shown")

                    }
                }

                // While paused, the ad is shown from onResume instead
                if (!isPaused) {
                    showInterstitial()
                }
            }
        })

        Log.d(mTag, "Loading Interstitial ad requested")
    }

    private fun showInterstitial() {

        if (mInterstitialAd != null) {
            mInterstitialAd?.show(this@SplashActivity)
        }
    }

    internal fun startMainActivity() {
        ApplicationClass.isAppOpen = 0
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        // Finishing the splash removes it from the back stack, so pressing back in MainActivity
        // does not return here.
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onDestroy() {
        super.onDestroy()
        startHandler.removeCallbacks(delayedStart)
    }

    override fun onResume() {
        super.onResume()
        if (isPaused) {
            isPaused = false
            // This runs only after a pause. One second later it shows the ad if a load finished
            // while paused and the ad has not been shown yet.
            android.os.Handler(Looper.myLooper()!!).postDelayed({ if (mInterstitialAd != null) showInterstitial() }, 1000L)
        }
    }

    /**
     * When b is false, the interstitial is loaded and shown on the main thread before moving on.
     * When b is true, no ad is requested and the same two-second delayed start is used.
     */
    override fun onSubscribed(b: Boolean) {
        if (!b) {
            runOnUiThread { loadAndShowInterstitialAd() }
        } else {
            startHandler.postDelayed(delayedStart, 2000L)
        }
    }
}
