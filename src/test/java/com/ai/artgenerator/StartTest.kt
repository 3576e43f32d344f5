/*
 * Two Robolectric tests check app start-up, using the waitFor and idle helpers from AppHarness.
 * The first runs the splash to its hand-over, builds MainActivity from the intent the splash
 * started, and checks that home is the current destination and the shown fragment. It also checks
 * that a remote-config flag reached AdsRemoteConfig. The second removes every network and checks
 * that the splash waits about two seconds before starting MainActivity.
 */
package com.ai.artgenerator

import android.content.Context
import android.net.ConnectivityManager
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.ai.artgenerator.Ui.Activity.SplashActivity
import com.ai.artgenerator.Ui.Ads.AdsRemoteConfig
import com.ai.artgenerator.Ui.Fragments.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest : AppHarness() {

    @Test
    fun splashWithNoAdOpensMainActivityShowingHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The test waits for the splash to finish itself, then reads the intent it started.
        waitFor("MainActivity to start") { splash.isFinishing }
        // nextStartedActivity removes the intent from the shadow's queue as it returns it.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        // MainActivity is built from the splash's own intent, so it gets the same extras a real
        // hand-over would pass.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle(500)
        assertEquals(R.id.homeFragment, main.nav.currentDestination!!.id)
        assertTrue(main.shown is HomeFragment)
        // the remote config stand-in's values reached AdsRemoteConfig at start
        assertFalse(AdsRemoteConfig.key_generate_main_rewarded_interstitial_enable)
    }

    @Test
    fun offlineSplashOpensMainActivityAfterTwoSeconds() {
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no network left, the splash takes its offline path, which starts MainActivity on a
        // timer.
        shadowOf(connectivity).clearAllNetworks()
        // not made visible: the splash's looping animation would run the looper's clock ahead
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().start().resume().get()
        idle(1900)
        // peekNextStartedActivity leaves the queue as it is, so the read after the next idle still
        // finds the intent once it is started.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        idle(200)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
