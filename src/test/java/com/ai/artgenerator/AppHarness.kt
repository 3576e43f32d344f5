package com.ai.artgenerator

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import apiserver.ImageApiServer
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.ai.artgenerator.Ui.Adapter.HistoryAdapter
import com.ai.artgenerator.Ui.Ads.AdsRemoteConfig
import com.ai.artgenerator.Ui.InAppPurchase.SubscriptionUtils
import com.ai.artgenerator.Ui.core.ApplicationClass
import com.android.billingclient.api.StoreAccount
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.rehthinkdev.chatgpt.api.ApiModule
import java.net.ServerSocket
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/**
 * Shared set-up of the app tests: the stand-in image API (one per JVM, its URL handed to ApiModule
 * through the api.base.url setting), a fresh app-wide state for every test, and helpers that drive
 * the running app.
 */
@Config(qualifiers = "w360dp-h760dp")
abstract class AppHarness {

    companion object {
        val server: ImageApiServer by lazy {
            ImageApiServer.start(0).also { System.setProperty(ApiModule.BASE_URL_PROPERTY, it.baseUrl()) }
        }

        init {
            server
        }
    }

    /**
     * Lays the folders out as on a device, where the public Pictures folder lies inside the
     * external storage folder that FileProvider's external-path names, and empties FileProvider's
     * roots, which it keeps per authority for the whole JVM while each test gets new folders.
     */
    @Before
    fun deviceStorage() {
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        ShadowEnvironment.setExternalStorageDirectory(pictures.parentFile!!.toPath())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * The app's companions and the stand-ins' singletons live as long as the JVM, while each test
     * starts a new Application: put them back as a new process would have them.
     */
    @After
    fun resetProcessState() {
        with(ApplicationClass) {
            app_prompt = ""
            app_model = modelDataList[0].value
            app_model_display = modelDataList[0].title
            app_model_position = 0
            app_styles = styleDataList[0].value
            app_style_position = 0
            app_negative_prompt = ""
            app_seed = ""
            app_cfg_scale = 7
            app_steps = 30
            app_image_width = 512
            app_image_height = 512
            app_aspect_ratio_position = 0
            app_number_Of_Query = 0
            app_number_Of_Query_input = 1
            isCheckWordLimit = false
            isOnResumeSeeMore = false
            isAppOpen = 0
            inspirationIsLoadedFirstTime = 0
            saveGlobalBitMap = null
            (modelDataList + styleDataList).forEach { it.isSelected = false }
        }
        with(SubscriptionUtils) {
            weeklySubValue = null; weeklySubCunCode = null
            monthlySubValue = null; monthlySubCunCode = null
            yearlySubValue = null; yearlySubCunCode = null
        }
        with(AdsRemoteConfig) {
            key_generate_main_interstitial_enable = true
            key_generate_main_rewarded_interstitial_enable = true
            key_generate_variation_rewarded_interstitial_enable = true
            key_generate_variation_interstitial_enable = true
            key_inspiration_native_enable = true
            key_generate_prompt_interstitial_enable = true
        }
        FirebaseRemoteConfig::class.java.getDeclaredField("active").apply { isAccessible = true }
            .set(FirebaseRemoteConfig.getInstance(), emptyMap<String, Any>())
        HistoryAdapter.isSharing = false
        StoreAccount.purchases.clear()
    }

    /** Runs the main looper's due tasks after letting [millis] of its clock pass. */
    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Runs the main looper until [done] holds, giving background work (HTTP, file I/O) time. */
    fun waitFor(what: String, done: () -> Boolean) {
        repeat(400) {
            idle(50)
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /** Runs [block] with the app pointed at a closed port, as if the image API were down. */
    fun withDeadServer(block: () -> Unit) = withApiAt(ServerSocket(0).use { it.localPort }, block)

    /** Runs [block] with the app pointed at the image API on [port] of this machine. */
    fun withApiAt(port: Int, block: () -> Unit) {
        val previous = System.setProperty(ApiModule.BASE_URL_PROPERTY, "http://localhost:$port/")
        try {
            block()
        } finally {
            System.setProperty(ApiModule.BASE_URL_PROPERTY, previous)
        }
    }

    /**
     * The stream of the share chooser the activity starts next, waiting for it (a share may write
     * its file in the background).
     */
    fun MainActivity.sharedStream(): Uri {
        waitFor("the share chooser") { shadowOf(this).peekNextStartedActivity() != null }
        val chooser = shadowOf(this).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            .getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
    }

    fun launchMain(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(500)
        return activity
    }

    val MainActivity.nav: NavController get() = findNavController(R.id.main_nav_host)

    /** The fragment the nav host shows now. */
    val MainActivity.shown: Fragment
        get() {
            val host = supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
            return host.childFragmentManager.primaryNavigationFragment
                ?: host.childFragmentManager.fragments.last()
        }

    fun <T : View> MainActivity.view(id: Int): T = shown.requireView().findViewById(id)

    fun RecyclerView.clickItem(position: Int) {
        measure(0, 0)
        layout(0, 0, 1080, 2000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }
}
