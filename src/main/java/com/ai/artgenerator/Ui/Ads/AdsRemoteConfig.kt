/*
 * Loads ad unit IDs and ad on/off flags from Firebase Remote Config into publicly writable
 * companion-object fields, so every instance and caller shares one set of values.
 * fetchFirebaseConfig checks connectivity, then fetches and activates with a zero minimum
 * interval. On success it copies the values into the fields and saves them to SharedPreferences. A
 * false result, a failed fetch or an exception leads to a single retry 1.5 seconds later on the
 * main looper; if that retry also fails, the fields are reloaded from the saved preferences
 * instead. setTestAds overwrites the same fields with fixed values.
 */
package com.ai.artgenerator.Ui.Ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdsRemoteConfig(val context: Context) {

    fun fetchFirebaseConfig(
    ) {

        // Without a Wi-Fi or cellular connection nothing is fetched or loaded, so the fields keep
        // whatever they already hold, which on a fresh process is empty IDs and all flags true.
        if (!isInternetConnected(context)) {
            return
        }
        else{
            try {
                val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                val configSettings = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build()
                mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)

                val task = mFirebaseRemoteConfig.fetchAndActivate()
                // fetchAndActivate yields true only when this call activated newly fetched values,
                // so a false result, as when nothing new was activated, also goes down the retry
                // path.
                task.addOnSuccessListener { isFetchSuccessful ->
                    if (isFetchSuccessful) {

                        Log.e("REMOTE CONFIGS FETCH", "fetchFirebaseConfig...1")
                        val fetchedValues = mFirebaseRemoteConfig.getAll()
                        // An empty result leaves the fields and the stored preferences untouched.
                        if (fetchedValues.isNotEmpty()) {
                            setConfigValues(mFirebaseRemoteConfig)
                        }
                    }
                    else {
                        Log.e("REMOTE CONFIGS RE-FETCH", "Failed to fetch config values after retrying...")
                        // The coroutine only reaches withDelay, which posts to the main looper, so
                        // the delayed retry itself runs on the main thread, as it does from the
                        // failure listener.
                        CoroutineScope(Dispatchers.IO).launch {
                            retryFetchFirebaseConfig()
                        }

                    }
                }.addOnFailureListener { e ->
                    // A failed fetch, for example without a network, gets the same single retry.
                    Log.e("TAG-CONFIG", "REMOTE CONFIGS Error fetching config: ${e.message}")
                    retryFetchFirebaseConfig()
                }
            }catch (e: Exception) {
                Log.e("TAG-CONFIG", "REMOTE CONFIGS Error fetching config: ${e.message}")
                // Exceptions thrown while setting up or starting the fetch, rather than reported
                // through the task, also get the one retry.
                retryFetchFirebaseConfig()
            }
        }
    }

    /**
     * Only one retry is made. A false result, a failed fetch or an exception here falls back to the
     * stored preferences, and nothing is scheduled again.
     */
    private fun retryFetchFirebaseConfig() {
        // The retry body runs on the main thread once RETRY_DELAY_MS of 1500 ms has passed;
        // nothing tracks or cancels it.
        withDelay(RETRY_DELAY_MS) {
           try {
                val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                val configSettings = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build()
                mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)

                val task = mFirebaseRemoteConfig.fetchAndActivate()
                task.addOnSuccessListener { isFetchSuccessful ->
                    if (isFetchSuccessful) {
                        Log.e("REMOTE CONFIGS FETCH", "fetchFirebaseConfig...retry")
                        val fetchedValues = mFirebaseRemoteConfig.getAll()
                        if (fetchedValues.isNotEmpty()) {
                            setConfigValues(mFirebaseRemoteConfig)
                        }
                    }
                        else{
                            // Fall back to the last stored values
                            Log.e("REMOTE-CONFIG","Record Not fetched")
                            getKeysPreferences()
                        }
                }.addOnFailureListener { e ->
                    Log.e("TAG-CONFIG", "REMOTE CONFIGS RE-FETCH, Error fetching config after retry: ${e.message}")
                    getKeysPreferences()
                }
            }catch (e: Exception) {
               Log.e("TAG-CONFIG", "REMOTE CONFIGS RE-FETCH, Error fetching config after retry: ${e.message}")
               getKeysPreferences()
            }
        }
    }

    /**
     * Firebase returns an empty string or false for keys it does not define. The fields are
     * assigned one by one, so if a read throws midway, the earlier fields keep their new values,
     * the later ones keep their old ones, nothing is stored, and the exception is swallowed.
     */
    private fun setConfigValues(mFirebaseRemoteConfig: FirebaseRemoteConfig) {

        try {
            interstitialAd = mFirebaseRemoteConfig.getString("key_admob_interstitial_ad_id_all")
            nativeAd = mFirebaseRemoteConfig.getString("key_admob_native_ad_id_all")
            rewardedInterstitialVideoAd = mFirebaseRemoteConfig.getString("key_admob_rewarded_video_ad_id_all")
            key_generate_main_interstitial_enable=  mFirebaseRemoteConfig.getBoolean("key_generate_main_interstitial")
            key_generate_main_rewarded_interstitial_enable=  mFirebaseRemoteConfig.getBoolean("key_generate_main_rewarded_interstitial")
            key_generate_variation_rewarded_interstitial_enable=  mFirebaseRemoteConfig.getBoolean("key_generate_variation_rewarded_interstitial")
            key_generate_variation_interstitial_enable=  mFirebaseRemoteConfig.getBoolean("key_generate_variation_interstitial")
            key_inspiration_native_enable=  mFirebaseRemoteConfig.getBoolean("key_inspiration_native")
            key_generate_prompt_interstitial_enable=  mFirebaseRemoteConfig.getBoolean("key_generate_prompt_interstitial")

            // Storing happens only after all nine reads have succeeded, so the preferences always
            // receive a full set taken from one fetch.
            setKeysPreferences()
            Log.e("CONFIGS-FETCHED", "AD-IDS ARE FETCHED FROM CONFIG")

            setLog()

        }catch (_:Exception){}

    }

    /**
     * All three IDs and all six flags go into a single error-level log entry, one per line, so the
     * active values can be checked after either a fetch or a fallback.
     */
    private fun setLog() {
        Log.e(
            "TAG_FIREBASE_CONFIG",
            "main_reward->" + key_generate_main_rewarded_interstitial_enable +
                    ",\nmain_interstitial->" + key_generate_main_interstitial_enable +
                    ",\ngenerate_variation_reward_interstitial->" + key_generate_variation_rewarded_interstitial_enable+
                    ",\ngenerate_variation->" + key_generate_variation_interstitial_enable+
                    ",\ngenerate_prompt_interstitial->" + key_generate_prompt_interstitial_enable+
                    ",\ninspiration_native->" + key_inspiration_native_enable+
                    ",\nAdIds:\nNative. " + nativeAd +
                    "\nRewardedVideo. " + rewardedInterstitialVideoAd +
                    "\nInterstitial. " + interstitialAd + "\n"
        )
    }

    /**
     * Each call creates its own Handler bound to the main looper, so block runs on the main thread
     * after delay milliseconds whatever thread calls this; no reference is kept, so the post
     * cannot be removed.
     */
    fun withDelay(delay: Long, block: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({
            block()
        }, delay)
    }

    /**
     * The values are set only in memory and never written to preferences, so a fetch or fallback
     * that completes later replaces them; the rewarded flags are set false here while the other
     * flags are set true.
     */
    fun setTestAds(){
        interstitialAd="ca-app-pub-3940256099942544/1033173712"
        rewardedInterstitialVideoAd="ca-app-pub-3940256099942544/5354046379"
        nativeAd="ca-app-pub-3940256099942544/2247696110"
        key_generate_main_interstitial_enable=true
        key_generate_main_rewarded_interstitial_enable=false
        key_generate_variation_rewarded_interstitial_enable=false
        key_generate_variation_interstitial_enable=true
        key_inspiration_native_enable=true
        key_generate_prompt_interstitial_enable=true
    }

    /**
     * The preference keys must match the strings read back in getKeysPreferences. apply() commits
     * the in-memory store at once and writes to disk in the background, so a read in the same
     * process sees the new values.
     */
    private fun setKeysPreferences() {
        val sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("interstitialAd", interstitialAd)
        editor.putString("nativeAd", nativeAd)
        editor.putString("rewardedInterstitialVideoAd", rewardedInterstitialVideoAd)
        editor.putBoolean("key_generate_main_interstitial_enable",key_generate_main_interstitial_enable)
        editor.putBoolean("key_generate_main_rewarded_interstitial_enable",key_generate_main_rewarded_interstitial_enable)
        editor.putBoolean("key_generate_variation_rewarded_interstitial_enable",key_generate_variation_rewarded_interstitial_enable)
        editor.putBoolean("key_generate_variation_interstitial_enable",key_generate_variation_interstitial_enable)
        editor.putBoolean("key_inspiration_native_enable",key_inspiration_native_enable)
        editor.putBoolean("key_generate_prompt_interstitial_enable",key_generate_prompt_interstitial_enable)
        editor.apply()
        Log.e("TAG_FIREBASE_CONFIG", "STORED in Configuration")
    }

    /**
     * Keys that were never stored fall back to an empty string and false. For example, if no fetch
     * has ever succeeded on this device, a failed retry leaves all three IDs empty and all six
     * flags false, unlike the companion defaults of true.
     */
    private fun getKeysPreferences() {
        Log.e("TAG_FIREBASE_CONFIG", "Check in preference")

        val sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        interstitialAd=sharedPreferences.getString("interstitialAd","")
        nativeAd=sharedPreferences.getString("nativeAd","")
        rewardedInterstitialVideoAd=sharedPreferences.getString("rewardedInterstitialVideoAd","")
        key_generate_main_interstitial_enable=sharedPreferences.getBoolean("key_generate_main_interstitial_enable",false)
        key_generate_main_rewarded_interstitial_enable=sharedPreferences.getBoolean("key_generate_main_rewarded_interstitial_enable",false)
        key_generate_variation_rewarded_interstitial_enable=sharedPreferences.getBoolean("key_generate_variation_rewarded_interstitial_enable",false)
        key_generate_variation_interstitial_enable=sharedPreferences.getBoolean("key_generate_variation_interstitial_enable",false)
        key_inspiration_native_enable=sharedPreferences.getBoolean("key_inspiration_native_enable",false)
        key_generate_prompt_interstitial_enable=sharedPreferences.getBoolean("key_generate_prompt_interstitial_enable",false)
        Log.e("TAG_FIREBASE_CONFIG", "GETTING FROM PREFERENCES")
        setLog()
    }

    companion object {

        /**
         * These live in the companion object, so they are process-wide and start as empty IDs and
         * enabled flags until a fetch, the preference fallback or setTestAds replaces them. The
         * IDs are nullable because SharedPreferences.getString returns String?.
         */
        var nativeAd: String? = ""
        var rewardedInterstitialVideoAd: String? = ""
        var interstitialAd: String? = ""
        var key_generate_main_interstitial_enable: Boolean = true
        var key_generate_main_rewarded_interstitial_enable: Boolean = true
        var key_generate_variation_rewarded_interstitial_enable: Boolean = true
        var key_generate_variation_interstitial_enable: Boolean = true
        var key_inspiration_native_enable: Boolean = true
        var key_generate_prompt_interstitial_enable: Boolean = true

        private const val RETRY_DELAY_MS = 1500L
        private const val APP_PURCHASED = "APP_PURCHASED"
        private const val PREFERENCE_NAME = "ADS_AI_GENERATOR"

        fun isInternetConnected(context: Context): Boolean {
            try {
                // A missing ConnectivityManager makes this cast throw, which the catch below turns
                // into a false result.
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork

                if (network != null)
                {
                    // When no capabilities are available for the network, the !! throws, and that
                    // exception is also caught, logged and mapped to false.
                    connectivityManager.getNetworkCapabilities(network)!!.let {cap ->
                        return when {
                            // Only Wi-Fi and cellular count as connected, so a network with only
                            // Ethernet or another transport returns false; the check looks at
                            // transport type alone and does not test whether the network can
                            // actually reach the internet.
                            cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                            else -> false
                        }
                    }
                }
            }
            catch (e : Exception)
            {
                Log.e("TAG", "isInternetConnected() hit a null")
            }
            return false
        }
    }
}
