/*
 * Checks the advanced settings screen, reached from home through txt_see_more, with MainActivity
 * running under Robolectric on AppHarness. The first test sets seed, CFG, steps and negative
 * prompt there, goes back, generates from home, and compares the fields of the last request the
 * test server received. The second test checks each seek bar's ends against the values stored on
 * ApplicationClass, checks that the seed is trimmed, and checks that reopening the screen shows
 * the stored values again.
 */
package com.ai.artgenerator

import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.ai.artgenerator.Ui.core.ApplicationClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdvanceSettingTest : AppHarness() {

    /**
     * Looked up on each call through the fragment shown now, so these helpers follow the screen
     * after it is reopened.
     */
    private fun MainActivity.cfg() = view<SeekBar>(R.id.colorSeekBar_cfg)
    private fun MainActivity.steps() = view<SeekBar>(R.id.colorSeekBar_step)
    private fun MainActivity.text(id: Int) = view<TextView>(id).text.toString()

    private fun MainActivity.leave() {
        // idle() runs the main looper so that the back navigation finishes before the next
        // assertion.
        onBackPressed()
        idle()
    }

    @Test
    fun settingsChosenThereAreSentWithTheNextGeneration() {
        val main = launchMain()
        tap(main, R.id.txt_see_more)
        assertEquals(R.id.advanceSettingFragment, main.nav.currentDestination!!.id)
        main.view<EditText>(R.id.edt_seed).setText("4242")
        main.cfg().progress = 11
        main.steps().progress = 15
        main.view<EditText>(R.id.edt_prompt).setText("blurry, dark")
        // The shown CFG is progress + 1 (11 gives 12), and the shown steps value is progress + 10
        // (15 gives 25).
        assertEquals("12" to "25", main.text(R.id.txt_cfg_scale_value) to main.text(R.id.txt_step_value))
        main.leave()
        assertEquals(R.id.homeFragment, main.nav.currentDestination!!.id)

        generateFromHome(main, "a windmill in a field")
        // The request is read by the API's field names, and each value is compared as a string.
        val sent = server.lastRequest()
        assertEquals(
            listOf("a windmill in a field", "4242", "12", "25", "blurry, dark"),
            listOf("prompt", "seed", "cfg_scale", "steps", "negative_prompt").map { sent[it] })
    }

    @Test
    fun barsSpanTheirRangesAndTheScreenReopensAtTheStoredValues() {
        val main = launchMain()
        tap(main, R.id.txt_see_more)
        // opens at the defaults: CFG 7, steps 30, empty seed
        assertEquals("7" to "30", main.text(R.id.txt_cfg_scale_value) to main.text(R.id.txt_step_value))
        // The defaults 7 and 30 sit at progress 6 and 20, matching CFG = progress + 1 and steps =
        // progress + 10.
        assertEquals(6 to 20, main.cfg().progress to main.steps().progress)

        main.cfg().progress = 0
        main.steps().progress = 0
        // The bars' minimum gives CFG 1 and steps 10.
        assertEquals(1 to 10, ApplicationClass.app_cfg_scale to ApplicationClass.app_steps)
        main.cfg().progress = main.cfg().max
        main.steps().progress = main.steps().max
        // The bars' maximum gives CFG 20 and steps 50, so the bars' max values are 19 and 40.
        assertEquals(20 to 50, ApplicationClass.app_cfg_scale to ApplicationClass.app_steps)
        main.view<EditText>(R.id.edt_seed).setText(" 99 ")
        // The stored seed is the typed text with its spaces trimmed.
        assertEquals("99", ApplicationClass.app_seed)
        main.leave()

        tap(main, R.id.txt_see_more)
        // Reopening reads the values back from ApplicationClass rather than going back to the
        // defaults.
        assertEquals("20" to "50", main.text(R.id.txt_cfg_scale_value) to main.text(R.id.txt_step_value))
        assertEquals(19 to 40, main.cfg().progress to main.steps().progress)
        assertEquals("99", main.text(R.id.edt_seed))
    }
}
