/*
 * Persists the premium flag and a plan number in the private AiArtPrefs preferences file.
 */
package com.ai.artgenerator.Ui.InAppPurchase

import android.content.Context
import android.content.SharedPreferences

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class SharedPrefUtils @Inject constructor( @ApplicationContext context: Context) {

    private val sharedPreferences = context.getSharedPreferences("AiArtPrefs", Context.MODE_PRIVATE)

    /**
     * Read fresh on every access and false by default; writes use apply, so they are saved
     * asynchronously.
     */
    var adsDisable: Boolean
        get() = sharedPreferences.getBoolean("PREMIUM", false)
        set(value) {
            sharedPreferences.edit().putBoolean("PREMIUM", value).apply()
        }

    /**
     * Defaults to 0 when never set.
     */
    var subscriptionPlan: Int
        get() = sharedPreferences.getInt("SubScriptionPlan", 0)
        set(value) {
            sharedPreferences.edit().putInt("SubScriptionPlan", value).apply()
        }

}
