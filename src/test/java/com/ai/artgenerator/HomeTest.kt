/*
 * Tests the Home prompt screen. The counter shows length/500 and turns red past 500. Generate is
 * refused with a toast while staying on Home for an empty, overlong, prohibited or offline prompt.
 * A prohibited word is highlighted in any case. A prompt stored before launch is validated like a
 * typed one. Subscribers' aspect ratios set the image size. Requests go to the harness's stub
 * server, which keeps the last request.
 */
package com.ai.artgenerator

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ai.artgenerator.Ui.core.ApplicationClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest : AppHarness() {

    @Test
    fun goodPromptOpensResultAndTheCounterShowsItsLength() {
        val main = launchMain()
        val prompt = "a red fox asleep in the snow"
        typePrompt(main, prompt)
        val counter = main.view<TextView>(R.id.txv_counter)
        assertEquals(View.VISIBLE, counter.visibility)
        // The counter text is the prompt length over the 500 limit.
        assertEquals("${prompt.length}/500", counter.text.toString())

        tap(main, R.id.btn_generate)
        assertEquals(R.id.resultFragment, main.nav.currentDestination!!.id)
        // The request is sent asynchronously, so the test polls until the stub server has seen it.
        waitFor("the request of the prompt") { server.lastRequest()["prompt"] == prompt }
    }

    @Test
    fun generateIsStoppedByEmptyOverlongProhibitedAndOfflinePrompts() {
        val main = launchMain()
        val counter = main.view<TextView>(R.id.txv_counter)
        val red = main.getColor(android.R.color.holo_red_light)
        // Each refusal must show its toast and leave the app on Home.
        fun generateToasts(text: String) {
            tap(main, R.id.btn_generate)
            assertEquals(text, ShadowToast.getTextOfLatestToast())
            assertEquals(R.id.homeFragment, main.nav.currentDestination!!.id)
        }

        generateToasts("Please enter the Prompt")

        // 501 characters is one over the limit: the counter turns red and Generate is refused. At
        // exactly 500 the color is back to normal.
        typePrompt(main, "a".repeat(501))
        assertEquals("501/500", counter.text.toString())
        assertEquals(red, counter.currentTextColor)
        generateToasts("The input limit exceeds.")
        typePrompt(main, "a".repeat(500))
        assertEquals("500/500", counter.text.toString())
        assertNotEquals(red, counter.currentTextColor)

        // any listed word, in any case, is highlighted and blocks
        val word = main.resources.getStringArray(R.array.prohibitedWords).last()
        // The uppercase word still matches the list.
        typePrompt(main, "a ${word.uppercase()} at noon")
        val text = main.view<EditText>(R.id.edt_prompt).text
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals(Color.RED, span.foregroundColor)
        // The red span covers only the word: it starts at 2, after "a ", and ends at 2 plus the
        // word's length.
        assertEquals(2 to 2 + word.length, text.getSpanStart(span) to text.getSpanEnd(span))
        generateToasts("Please remove  the Prohibited word")

        // the clear button empties the prompt and hides the counter
        tap(main, R.id.btn_clear)
        assertEquals("", main.view<EditText>(R.id.edt_prompt).text.toString())
        assertEquals(View.GONE, counter.visibility)
        generateToasts("Please enter the Prompt")

        typePrompt(main, "a quiet harbour")
        val connectivity = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).clearAllNetworks()
        // A valid prompt is still refused while no network is available.
        generateToasts("Please check the internet connection")
    }

    @Test
    fun aStoredPromptOnANewHomeIsCheckedAsATypedOne() {
        val word = RuntimeEnvironment.getApplication().resources.getStringArray(R.array.prohibitedWords).first()
        // Set before launch, so the new Home starts with the prompt: its length is counted and the
        // prohibited word blocks Generate.
        ApplicationClass.app_prompt = "a $word at noon"
        val main = launchMain()
        assertEquals("${ApplicationClass.app_prompt.length}/500", main.view<TextView>(R.id.txv_counter).text.toString())
        tap(main, R.id.btn_generate)
        assertEquals("Please remove  the Prohibited word", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.homeFragment, main.nav.currentDestination!!.id)
    }

    @Test
    fun subscriberAspectRatiosSetTheImageSize() {
        subscribe()
        val main = launchMain()
        val ratios = main.view<RecyclerView>(R.id.rcv_devices)
        // Same sizes as on Home edit, picked in another order; the stored position follows the
        // last pick.
        pickRatio(ratios, 5, 512, 682) // 3:4
        pickRatio(ratios, 4, 512, 409) // 5:4
        pickRatio(ratios, 2, 512, 910) // 9:16
        pickRatio(ratios, 3, 512, 288) // 16:9
        assertEquals(3, ApplicationClass.app_aspect_ratio_position)
        pickRatio(ratios, 0, 512, 512) // 1:1
        assertEquals(0, ApplicationClass.app_aspect_ratio_position)
    }
}
