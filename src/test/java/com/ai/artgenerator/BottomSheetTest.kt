/*
 * Drives the two bottom sheets of the main navigation graph, each opened by navigating to its
 * destination and found as the nav host's newest child fragment. The subscription row closes the
 * sheet back to Home and shows the subscription dialog with the weekly price. If that price is not
 * loaded yet, the row loads it instead. On the edit sheet, Watch Ad sends a generation request
 * through the view model and pops back. Offline, it only shows a toast and leaves the sheet in
 * place.
 */
package com.ai.artgenerator

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.ai.artgenerator.Ui.Fragments.BottomSheetEditHomeFragment
import com.ai.artgenerator.Ui.Fragments.BottomSheetFragment
import com.ai.artgenerator.Ui.InAppPurchase.SubscriptionUtils
import com.ai.artgenerator.Ui.api.Utils.MyViewModel
import com.ai.artgenerator.Ui.api.Utils.Resource
import com.ai.artgenerator.Ui.core.ApplicationClass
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
class BottomSheetTest : AppHarness() {

    /**
     * Pairs of navigation destination and expected sheet class; the subscription tests run the
     * same steps on both.
     */
    private val sheets = listOf(
        R.id.bottomSheetFragment to BottomSheetFragment::class.java,
        R.id.bottomSheet to BottomSheetEditHomeFragment::class.java
    )

    /** Navigates to the sheet destination and returns the sheet the nav host shows. */
    private fun MainActivity.openSheet(destination: Int, type: Class<out DialogFragment>): DialogFragment {
        nav.navigate(destination)
        // Gives navigation and the dialog time to show before the fragment list is read.
        idle(300)
        val host = supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        // The last child fragment is the destination just added, which is the sheet.
        val sheet = host.childFragmentManager.fragments.last() as DialogFragment
        assertEquals(type, sheet.javaClass)
        assertTrue(sheet.requireDialog().isShowing)
        // variation_bottom_sheet
        assertTrue(sheet.requireView().findViewById<View>(R.id.btn_watch_ad).isShown)
        return sheet
    }

    private fun subscriptionDialogs() =
        ShadowDialog.getShownDialogs().filter { it.isShowing && it.findViewById<View>(R.id.btn_subscribe) != null }

    private fun MainActivity.assertClosed(sheet: DialogFragment) {
        // Once dismissed, the dialog may be null; null counts as not showing.
        assertFalse(sheet.dialog?.isShowing ?: false)
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
    }

    @Test
    fun eachSheetOpensAndItsSubscriptionRowOpensTheDialogAndClosesTheSheet() {
        val main = launchMain()
        for ((destination, type) in sheets) {
            val sheet = main.openSheet(destination, type)
            sheet.requireView().findViewById<View>(R.id.layout_subscription).performClick()
            idle(300)
            main.assertClosed(sheet)
            // Exactly one subscription dialog must be up. Cancelling it below keeps the next
            // pass's single() valid.
            val dialog = subscriptionDialogs().single()
            assertEquals("2.99", dialog.findViewById<TextView>(R.id.txt_weekly_value).text.toString())
            dialog.findViewById<View>(R.id.img_cancel).performClick()
        }
    }

    @Test
    fun editSheetWatchAdSendsTheRequestAndPopsBack() {
        val main = launchMain()
        // Punctuation in the prompt is dropped, not replaced: "red-fox: at #dawn!" is sent as
        // "redfox at dawn".
        ApplicationClass.app_prompt = "red-fox: at #dawn!"
        // With the fixed width of 512, height 288 is the 16:9 size; it is checked on the request.
        ApplicationClass.app_image_height = 288
        val sheet = main.openSheet(R.id.bottomSheet, BottomSheetEditHomeFragment::class.java)
        sheet.requireView().findViewById<View>(R.id.btn_watch_ad).performClick()
        idle(300)
        main.assertClosed(sheet)

        val model = ViewModelProvider(main)[MyViewModel::class.java]
        // Waits until the generation response succeeds before reading the request the stub server
        // received last.
        waitFor("the generated image") { model.imageByTextQuerryResponse.value is Resource.Success }
        val sent = server.lastRequest()
        assertEquals("redfox at dawn", sent["prompt"])
        assertEquals("512" to "288", sent["width"] to sent["height"])
    }

    @Test
    fun editSheetWatchAdOfflineOnlyAsksForTheInternet() {
        val main = launchMain()
        ApplicationClass.app_prompt = "a fox"
        val sheet = main.openSheet(R.id.bottomSheet, BottomSheetEditHomeFragment::class.java)
        val connectivity = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With every network removed, the app's connectivity check fails.
        shadowOf(connectivity).clearAllNetworks()
        sheet.requireView().findViewById<View>(R.id.btn_watch_ad).performClick()
        idle(300)

        assertEquals("Please check the internet connection", ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.requireDialog().isShowing)
        assertEquals(R.id.bottomSheet, main.nav.currentDestination!!.id)
        // The response is still null, so no request was started.
        assertNull(ViewModelProvider(main)[MyViewModel::class.java].imageByTextQuerryResponse.value)
    }

    @Test
    fun subscriptionRowBeforeThePricesAreLoadedClosesTheSheetAndLoadsThem() {
        val main = launchMain()
        for ((destination, type) in sheets) {
            val sheet = main.openSheet(destination, type)
            // Clearing the price sends the row down the path that loads prices instead of opening
            // the dialog.
            SubscriptionUtils.weeklySubValue = null
            sheet.requireView().findViewById<View>(R.id.layout_subscription).performClick()
            // Right after the click, before idle, no subscription dialog is shown.
            assertEquals(emptyList<Any>(), subscriptionDialogs())
            idle(300)
            main.assertClosed(sheet)
            // After idle the weekly price has been loaded.
            assertEquals("2.99", SubscriptionUtils.weeklySubValue)
        }
    }
}
