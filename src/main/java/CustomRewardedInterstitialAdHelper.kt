import android.app.Activity
import android.content.Context
import android.util.Log
import com.ai.artgenerator.Ui.core.ApplicationClass
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import java.lang.ref.WeakReference

/**
 * Keeps the most recent successfully loaded ad between calls, until it is shown. A show uses
 * whatever the last load stored.
 */
class CustomRewardedInterstitialAdHelper(private val context: Context, activity: Activity) {
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null
    private var activity = WeakReference(activity)

    companion object {
        private var instance: CustomRewardedInterstitialAdHelper? = null
        /**
         * Later calls return the same object, which shows ads on the latest caller's activity. The
         * object keeps the application context and only a weak reference to that activity.
         */
        fun getInstance(context: Context, activity: Activity): CustomRewardedInterstitialAdHelper {
            if (instance == null) {
                instance = CustomRewardedInterstitialAdHelper(context.applicationContext, activity)
            }
            instance!!.activity = WeakReference(activity)
            return instance!!
        }
    }

    fun loadRewardedInterstitialAd(onAdLoaded: () -> Unit, onAdFailedToLoad: (LoadAdError) -> Unit) {
        val adRequest = AdRequest.Builder().build()
        RewardedInterstitialAd.load(context, ApplicationClass.key_admob_ad_unit_reward_id, adRequest, object : RewardedInterstitialAdLoadCallback() {
            override fun onAdLoaded(rewardedAd: RewardedInterstitialAd) {
                rewardedInterstitialAd = rewardedAd
                onAdLoaded()
                Log.d("REWARDINTER", "onAdLoaded: $rewardedInterstitialAd ")
            }

            // The field is left unchanged here, so an ad stored by an earlier load is still shown
            // later.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                onAdFailedToLoad(adError)
                Log.d("REWARDINTER", "onAdFailedToLoad: $rewardedInterstitialAd ")
            }
        })
    }

    fun showRewardedInterstitialAd(onAdDismissed: () -> Unit, onAdFailedToShow: () -> Unit, onRewarded: (RewardItem) -> Unit) {
        // When nothing is loaded, only onAdFailedToShow fires. No callback is attached and show is
        // never called.
        if (rewardedInterstitialAd == null) {
            onAdFailedToShow()
            return
        }

        // The callback is set before show, so dismissal and show failure reach the caller.
        rewardedInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                onAdDismissed()
                Log.d("REWARDINTER", "onAdShowing: $rewardedInterstitialAd ")
                // A shown ad cannot be shown again.
                rewardedInterstitialAd = null
                // Preload the next ad for a later show
                loadRewardedInterstitialAd({}, {})
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d("REWARDINTER", "onAdFailedToShow: $rewardedInterstitialAd ")
                onAdFailedToShow()
            }

            override fun onAdShowedFullScreenContent() {}
        }

        // onRewarded fires only when the user earns the reward, separately from onAdDismissed.
        activity.get()?.let { rewardedInterstitialAd?.show(it) { rewardItem -> onRewarded(rewardItem) } }
    }
}
