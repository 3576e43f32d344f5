/*
 * Robolectric tests of MainActivity's outer shell: bottom navigation between the three top-level
 * screens, drawer rows, the back key and the rating dialog. Each test starts a fresh activity
 * through AppHarness's launchMain and drives it with the harness helpers (idle, tap,
 * generateFromHome) plus local ones. The local helpers open the drawer and run its slide to the
 * end, tap a row with real touch events, and find a showing dialog by its exact text. Assertions
 * read the NavController's current destination, dialog visibility, isFinishing, toasts and started
 * intents.
 */
package com.ai.artgenerator

import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.ai.artgenerator.Ui.Fragments.HistoryFragment
import com.ai.artgenerator.Ui.Fragments.HomeFragment
import com.ai.artgenerator.Ui.Fragments.InspirationFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainShellTest : AppHarness() {

    /**
     * Matched against a TextView's whole text, so the line break must be kept exactly as the
     * layout has it.
     */
    private val exitText = "Are you sure\nyou want to exit?"
    private val leaveText = "Leave this result and go back?"

    /** Runs the drawer's slide to its end, as frames would (Robolectric draws none). */
    private fun DrawerLayout.settle() = repeat(40) { idle(16); computeScroll() }

    /** Taps a drawer row the way a finger does: the rows are wired through a touch listener. */
    private fun MainActivity.tapDrawerRow(position: Int) {
        // The drawer must be open and settled before the lookup: findViewHolderForAdapterPosition
        // finds only rows that are laid out, and a null there makes the !! throw.
        findViewById<DrawerLayout>(R.id.main_drawer_layout).apply { openDrawer(GravityCompat.START); settle() }
        val rv = findViewById<RecyclerView>(R.id.navigation_rv)
        val row = rv.findViewHolderForAdapterPosition(position)!!.itemView
        // row.left and row.top are relative to the RecyclerView, so this is the row's centre in
        // the coordinates the RecyclerView's dispatchTouchEvent expects.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        // A DOWN and an UP at the same point, 50 ms apart, read as a tap; the closing idle() runs
        // whatever the tap posts, such as showing a dialog.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** The showing dialog whose layout holds [text], or null. */
    private fun shownDialogWith(text: String): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { d ->
            d.isShowing && d.window!!.decorView.hasText(text)
        }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches any view containing the text, ignoring
     * case, so the filter keeps only exact matches; the cast assumes every match is a TextView.
     */
    private fun View.hasText(text: String): Boolean {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.any { (it as TextView).text.toString() == text }
    }

    /**
     * Drains the looper after the click so dismissal and any navigation have happened before the
     * next assertion.
     */
    private fun Dialog.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun bottomNavigationSwitchesHomeInspirationHistory() {
        val main = launchMain()
        val bar = main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation_view)

        // Setting selectedItemId drives the same path as a tap; idle(500) lets the fragment
        // transaction and its transition finish before the destination is read.
        bar.selectedItemId = R.id.InspirationFragment
        idle(500)
        assertEquals(R.id.InspirationFragment, main.nav.currentDestination!!.id)
        assertTrue(main.shown is InspirationFragment)

        bar.selectedItemId = R.id.HistoryFragment
        idle(500)
        assertTrue(main.shown is HistoryFragment)

        bar.selectedItemId = R.id.homeFragment
        idle(500)
        assertTrue(main.shown is HomeFragment)
        assertEquals(View.VISIBLE, bar.visibility)
    }

    @Test
    fun quitAppRowAsksToExitAndYesFinishesTheActivity() {
        val main = launchMain()
        // Position 4 of the drawer list is the quit row; the exit dialog must show without the
        // activity finishing yet.
        main.tapDrawerRow(4)
        val dialog = shownDialogWith(exitText)!!
        assertFalse(main.isFinishing)

        dialog.click(R.id.btn_yes)
        assertFalse(dialog.isShowing)
        assertTrue(main.isFinishing)
    }

    @Test
    fun backClosesTheDrawerFirstAsksToExitOnTopLevelAndToLeaveResult() {
        val main = launchMain()
        val drawer = main.findViewById<DrawerLayout>(R.id.main_drawer_layout)

        // Home's toolbar icon opens the drawer; back closes it and asks nothing
        tap(main, R.id.img_back)
        drawer.settle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // With the drawer open, back only closes it, so the next assertion finds no exit dialog.
        main.onBackPressed()
        drawer.settle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertNull(shownDialogWith(exitText))

        // top level: the exit dialog; No keeps the app
        main.onBackPressed()
        // The second back, now on a top-level screen with the drawer closed, shows the exit
        // dialog; No dismisses it and the app keeps running.
        shownDialogWith(exitText)!!.click(R.id.btn_no)
        assertNull(shownDialogWith(exitText))
        assertFalse(main.isFinishing)

        // a screen neither top level nor Result: plain back
        tap(main, R.id.viewModel)
        assertEquals(R.id.modelFragment, main.nav.currentDestination!!.id)
        main.onBackPressed()
        idle()
        assertEquals(R.id.homeFragment, main.nav.currentDestination!!.id)
        assertNull(shownDialogWith(exitText))

        // Result: the leave dialog; No stays, Yes goes back to Home
        generateFromHome(main, "a lighthouse at dawn")
        // On Result, back shows the leave dialog rather than the exit dialog.
        main.onBackPressed()
        assertNull(shownDialogWith(exitText))
        shownDialogWith(leaveText)!!.click(R.id.btn_no)
        // No dismisses the leave dialog and keeps Result; only Yes navigates back to Home.
        assertEquals(R.id.resultFragment, main.nav.currentDestination!!.id)
        main.onBackPressed()
        shownDialogWith(leaveText)!!.click(R.id.btn_yes)
        assertEquals(R.id.homeFragment, main.nav.currentDestination!!.id)
        assertFalse(main.isFinishing)
    }

    @Test
    fun rateUsOpensTheStoreAboveThreeElseThanks() {
        val main = launchMain()
        // Drains the intents queued during launch, so the later null check sees only what the
        // rating dialog starts.
        while (shadowOf(main).nextStartedActivity != null) Unit

        // Position 1 is the rate row, which opens the rating dialog.
        main.tapDrawerRow(1)
        var dialog = ShadowDialog.getLatestDialog()
        // Setting the rating in code fires the bar's change listener; 3 is not above three, so the
        // dialog closes with a thank-you toast and nothing is started.
        dialog.findViewById<RatingBar>(R.id.rating_bar).rating = 3f
        idle()
        assertFalse(dialog.isShowing)
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)

        main.tapDrawerRow(1)
        dialog = ShadowDialog.getLatestDialog()
        // 4 is above three, so the dialog closes and an ACTION_VIEW intent to the store page is
        // started instead.
        dialog.findViewById<RatingBar>(R.id.rating_bar).rating = 4f
        idle()
        assertFalse(dialog.isShowing)
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.dav.ai.artgenerator", store.dataString)
    }
}
