/*
 * A single Robolectric run that starts the app the way a user would. It starts ImageApiServer on a
 * free port, points ApiModule's base-URL system property at it, launches SplashActivity and polls
 * until it starts MainActivity. It then builds MainActivity from that intent, idles until Home
 * shows, prints every visible text on the screen and in any showing dialog, and renders the window
 * to a PNG file.
 */
package com.ai.artgenerator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import apiserver.ImageApiServer
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.ai.artgenerator.Ui.Activity.SplashActivity
import com.rehthinkdev.chatgpt.api.ApiModule
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`), left out of the test suite: starts
 * the stand-in image API, launches SplashActivity, runs it until MainActivity shows Home, prints
 * what the screen shows and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class StartApp {

    @Test
    fun start() {
        // Port 0 lets the system pick a free port; baseUrl() reports the one in use.
        val server = ImageApiServer.start(0)
        // Set before any activity is built.
        System.setProperty(ApiModule.BASE_URL_PROPERTY, server.baseUrl())
        val looper = shadowOf(Looper.getMainLooper())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next = shadowOf(splash).nextStartedActivity
        // Up to 100 rounds, each moving the main looper on by 100 ms and sleeping 10 ms of real
        // time so background threads can progress.
        for (i in 0 until 100) {
            if (next != null) break
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
            next = shadowOf(splash).nextStartedActivity
        }
        assertNotNull("SplashActivity did not open MainActivity", next)
        // Built from the intent SplashActivity started, so whatever that intent carries reaches
        // MainActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Two seconds of looper time with short real sleeps, so Home can finish loading before it
        // is read.
        for (i in 0 until 20) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertEquals(R.id.homeFragment, main.findNavController(R.id.main_nav_host).currentDestination?.id)

        println("Screen: ${main.title}")
        printTexts(main.window.decorView)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("Dialog:")
            printTexts(it.window!!.decorView)
        }
        val root = main.window.decorView
        // The bitmap takes the decor view's laid-out size, set by the w360dp-h760dp qualifiers.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        // PNG at quality 100; the path is relative to the working directory.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
        server.stop()
    }

    private fun printTexts(view: View) {
        // Views not shown, and with them their whole subtrees, are skipped.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
