/*
 * Tests the Home edit screen, reached from Result through the Edit heading and prefilled with the
 * last prompt. Generating there adds a second image to Result's variation strip. Prohibited words
 * are still caught after leaving and reopening the screen. Subscriber aspect ratios set the size
 * that is sent. The shared steps tap, typePrompt, pickRatio and generateFromHome drive the app's
 * own views and idle after each action.
 */
package com.ai.artgenerator

import android.graphics.Bitmap
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.ai.artgenerator.Ui.core.ApplicationClass
import com.makeramen.roundedimageview.RoundedDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeEditTest : AppHarness() {

    /**
     * Result wraps its image in a RoundedDrawable; the source bitmap is what gets compared.
     */
    private fun MainActivity.resultImage(): Bitmap =
        (view<ImageView>(R.id.img_result).drawable as RoundedDrawable).sourceBitmap

    /** Taps Generate on Home edit and waits for Result to hold the second image. */
    private fun generateFromEdit(main: MainActivity) {
        tap(main, R.id.btn_generate)
        // A count of 2 means the new image was added to the strip next to the first.
        waitFor("the second image on Result") { resultCount(main) == 2 }
    }

    @Test
    fun editedPromptGeneratesAgainAndResultShowsTheNewImage() {
        val main = launchMain()
        generateFromHome(main, "a castle on a hill")
        val first = main.resultImage()

        tap(main, R.id.txt_Edit_heading)
        assertEquals(R.id.homeEidtFragment, main.nav.currentDestination!!.id)
        // The edit screen opens prefilled with the prompt just generated.
        assertEquals("a castle on a hill", main.view<EditText>(R.id.edt_prompt).text.toString())
        typePrompt(main, "a castle under the sea")
        generateFromEdit(main)

        assertEquals(R.id.resultFragment, main.nav.currentDestination!!.id)
        assertEquals("a castle under the sea", server.lastRequest()["prompt"])
        // Result's keyword field shows the edited prompt.
        assertEquals("a castle under the sea", main.view<EditText>(R.id.edt_keyword).text.toString())
        val shown = main.resultImage()
        // Identity check: Result shows the very bitmap held in the global field.
        assertSame(ApplicationClass.saveGlobalBitMap, shown)
        // sameAs compares pixels, so the second generation must give a different image.
        assertFalse(shown.sameAs(first))
    }

    @Test
    fun aProhibitedPromptLeftOnHomeEditIsStillCaughtWhenItOpensAgain() {
        val main = launchMain()
        generateFromHome(main, "a castle on a hill")
        tap(main, R.id.txt_Edit_heading)
        val word = main.resources.getStringArray(R.array.prohibitedWords).first()
        typePrompt(main, "a $word on a hill")
        // Leaving and reopening keeps the typed text, and the check still runs on it.
        tap(main, R.id.img_back)
        tap(main, R.id.txt_Edit_heading)

        tap(main, R.id.btn_generate)
        assertEquals("Please remove  the Prohibited word", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.homeEidtFragment, main.nav.currentDestination!!.id)
        // No request was sent: the last one is still from the first generation.
        assertEquals("a castle on a hill", server.lastRequest()["prompt"])
    }

    @Test
    fun subscriberAspectRatiosOnHomeEditSetTheSizeSent() {
        subscribe()
        val main = launchMain()
        generateFromHome(main, "a kite over the dunes")
        tap(main, R.id.txt_Edit_heading)
        val ratios = main.view<RecyclerView>(R.id.rcv_devices)
        // Width stays 512 and height is truncated: 512*16/9=910.2 gives 910, 512*4/3=682.7 gives
        // 682, 512*4/5=409.6 gives 409.
        pickRatio(ratios, 2, 512, 910) // 9:16
        pickRatio(ratios, 5, 512, 682) // 3:4
        pickRatio(ratios, 4, 512, 409) // 5:4
        pickRatio(ratios, 0, 512, 512) // 1:1
        // The stored position follows the last pick.
        assertEquals(0, ApplicationClass.app_aspect_ratio_position)
        pickRatio(ratios, 3, 512, 288) // 16:9
        assertEquals(3, ApplicationClass.app_aspect_ratio_position)

        generateFromEdit(main)
        assertEquals("512" to "288", server.lastRequest()["width"] to server.lastRequest()["height"])
        // The shown image has the requested 512x288 size.
        assertEquals(512 to 288, main.resultImage().width to main.resultImage().height)
    }
}
