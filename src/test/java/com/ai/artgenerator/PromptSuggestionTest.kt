/*
 * Robolectric tests of the prompt-suggestion screen: from Home the user opens it, types a prompt,
 * picks how many suggestions to ask for and taps Generate. On success the app moves to the list
 * destination; tapping a suggestion opens Result and generates an image from it. Other tests cover
 * the 500-character limit on a stored prompt, a second tap while a request hangs, an answer that
 * arrives while the activity is stopped, and a failed request. Requests run off the main thread,
 * so waitFor polls until the expected state appears.
 */
package com.ai.artgenerator

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.ai.artgenerator.Ui.api.Utils.MyViewModel
import com.ai.artgenerator.Ui.api.Utils.Resource
import com.ai.artgenerator.Ui.core.ApplicationClass
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PromptSuggestionTest : AppHarness() {

    /** From Home, opens "Generate Prompt", types [prompt], picks the count at [countIndex] and taps Generate. */
    private fun MainActivity.requestSuggestions(prompt: String, countIndex: Int) {
        // Opens the prompt-suggestion screen from Home; the assertion below checks that the
        // destination is the input screen.
        view<View>(R.id.tvt_generatePrompt).performClick()
        idle()
        assertEquals(R.id.generatePromptFragment, nav.currentDestination!!.id)
        view<EditText>(R.id.edt_generate_prompt).setText(prompt)
        // countIndex picks a row in the count list; index 2 asks for three suggestions, as the
        // first test checks in num_return_sequences.
        view<RecyclerView>(R.id.rcv_no_prompt).clickItem(countIndex)
        view<Button>(R.id.btn_generate).performClick()
    }

    @Test
    fun threeSuggestionsAreListedAndTappingOneOpensResultWithIt() {
        val main = launchMain()
        main.requestSuggestions("a fox in the snow", 2)
        // generatePrompt, the list of suggestions, is a separate destination from
        // generatePromptFragment, the input screen.
        waitFor("the suggestion list") { main.nav.currentDestination!!.id == R.id.generatePrompt }
        idle()
        with(server.lastRequest()) {
            assertEquals("3", get("num_return_sequences"))
            assertEquals("a fox in the snow", get("prompt"))
        }

        // Laid out by hand so all three rows have view holders to read.
        val list = main.view<RecyclerView>(R.id.rcv_prompt).apply { measure(0, 0); layout(0, 0, 1080, 2000) }
        assertEquals(3, list.adapter!!.itemCount)
        val texts = (0 until 3).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txt_title).text.toString()
        }
        // The three suggestions must be distinct, and each must start with the typed prompt
        // followed by a comma and a space.
        assertEquals(3, texts.toSet().size)
        texts.forEach { assertTrue(it, it.startsWith("a fox in the snow, ")) }

        list.clickItem(1)
        idle()
        assertEquals(R.id.resultFragment, main.nav.currentDestination!!.id)
        // The prompt stored and sent is the suggestion with every comma removed.
        val chosen = texts[1].replace(",", "")
        assertEquals(chosen, ApplicationClass.app_prompt)
        waitFor("the image request of the chosen prompt") {
            server.lastRequest()["prompt"] == chosen && ApplicationClass.saveGlobalBitMap != null
        }
    }

    @Test
    fun aStoredOverlongPromptIsCheckedWhenTheScreenOpens() {
        // 501 characters, one over the 500 limit, is stored before the screen opens.
        ApplicationClass.app_prompt = "a".repeat(501)
        val main = launchMain()
        main.view<View>(R.id.tvt_generatePrompt).performClick()
        idle()
        val counter = main.view<TextView>(R.id.txv_counter)
        assertEquals(View.VISIBLE, counter.visibility)
        // The counter shows as soon as the screen opens, filled from the stored prompt; Generate
        // then refuses with a toast.
        assertEquals("501/500", counter.text.toString())
        main.view<Button>(R.id.btn_generate).performClick()
        assertEquals("The input limit exceeds.", ShadowToast.getTextOfLatestToast())
    }

    /** Runs the main looper task by task until the screen shows the Loading of its request. */
    private fun MainActivity.untilLoadingShows() {
        // Runs one task at a time, so the test stops as soon as the shimmer shows, before the
        // answer can be delivered.
        while (view<View>(R.id.shimmer_view_container).visibility != View.VISIBLE) shadowOf(Looper.getMainLooper()).runOneTask()
    }

    @Test
    fun aSecondQuickTapLeavesNoLoadingDialogOpen() {
        // a server that takes both requests and answers neither until it closes
        ServerSocket(0).use { silent ->
            withApiAt(silent.localPort) {
                // The ServerSocket is bound but never accepts, so both requests wait without an
                // answer until the socket is closed.
                val main = launchMain()
                main.requestSuggestions("a fox in the snow", 0)
                idle()
                // A second Generate while the first request is still waiting.
                main.view<Button>(R.id.btn_generate).performClick()
                idle()
                // Closing the socket makes the waiting requests fail, which produces the failure
                // toast.
                silent.close()
                waitFor("the failure toast") { ShadowToast.getTextOfLatestToast() == "Something wrong ,Go back and try again" }
                // Neither request may leave a loading dialog showing.
                assertTrue("a loading dialog left open", ShadowDialog.getShownDialogs().none { it.isShowing })
            }
        }
    }

    @Test
    fun suggestionsThatArriveWhileTheAppIsAwayOpenTheListOnReturn() {
        // Built by hand so the test holds the controller and can drive the lifecycle.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        idle(500)
        main.requestSuggestions("a fox in the snow", 0)
        main.untilLoadingShows()
        // The LiveData of the view model scoped to the shown fragment, observed directly so the
        // test can see the answer while the UI is stopped.
        val suggestions = ViewModelProvider(main.shown)[MyViewModel::class.java].textQueryPromptList
        // Stops the activity while the request is in flight, so the Success is posted while
        // nothing is started.
        controller.pause().stop()
        waitFor("the answer while stopped") { suggestions.value is Resource.Success }

        controller.start()
        // Once the activity is back in the foreground, the stored Success must still move the app
        // to the list.
        controller.resume()
        idle()
        assertEquals(R.id.generatePrompt, main.nav.currentDestination!!.id)
    }

    @Test
    fun failedRequestShowsAToastAndStaysOnTheScreen() {
        // With the server down, the request fails, a toast shows, the input screen stays and the
        // loading dialog is closed.
        withDeadServer {
            val main = launchMain()
            main.requestSuggestions("a fox in the snow", 0)
            waitFor("the failure toast") { ShadowToast.getTextOfLatestToast() == "Something wrong ,Go back and try again" }
            assertEquals(R.id.generatePromptFragment, main.nav.currentDestination!!.id)
            assertFalse("loading dialog left open", ShadowDialog.getLatestDialog().isShowing)
            // The input views in group_show stay visible so the user can try again.
            assertEquals(View.VISIBLE, main.view<View>(R.id.group_show).visibility)
        }
    }
}
