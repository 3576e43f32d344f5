/*
 * Robolectric tests follow the subscription paths of MainActivity against the billing stubs, whose
 * store lets no purchase complete and holds only what a test adds to StoreAccount.purchases. Each
 * test seeds StoreAccount or the stored prefs first and then calls launchMain, so the app's
 * start-up purchase check sees that state. Tests then observe shown dialogs, log lines,
 * SharedPrefUtils flags and the ApplicationClass size fields. Together they cover the price
 * dialog, a cancelled purchase, a paid subscription that unlocks aspect ratios, a pending-only
 * purchase that clears a stored plan, prices that are not yet loaded, and how often home offers
 * the subscription.
 */
package com.ai.artgenerator

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.ai.artgenerator.Ui.InAppPurchase.SharedPrefUtils
import com.ai.artgenerator.Ui.InAppPurchase.SubscriptionUtils
import com.ai.artgenerator.Ui.core.ApplicationClass
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.StoreAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest : AppHarness() {

    /**
     * A computed property: each use builds a fresh SharedPrefUtils, so every read reflects what
     * the app has stored by then.
     */
    private val prefs get() = SharedPrefUtils(RuntimeEnvironment.getApplication())

    /** The subscription dialogs showing now. */
    private fun offers(): List<Dialog> =
        ShadowDialog.getShownDialogs().filter { it.isShowing && it.findViewById<View>(R.id.btn_subscribe) != null }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The idle after the click lets the app's handling of the tap run before the test checks the
     * result.
     */
    private fun MainActivity.tapRatio(position: Int) {
        view<RecyclerView>(R.id.rcv_devices).clickItem(position)
        idle(100)
    }

    /**
     * For example, 512 by 288 gives "512x288".
     */
    private fun size() = "${ApplicationClass.app_image_width}x${ApplicationClass.app_image_height}"

    /**
     * The state word goes into both purchaseState and the token, so "PURCHASED" gives the token
     * "tok-PURCHASED", which acknowledgePurchase then matches.
     */
    private fun purchase(state: String) =
        Purchase("""{"productId":"ai_subscription","purchaseToken":"tok-$state","purchaseState":"$state"}""", "sig")

    @Test
    fun dialogShowsThePricesAndAnUnpaidSubscribeUnlocksNothing() {
        val main = launchMain()
        main.view<View>(R.id.toolbar_txt_billing).performClick()
        // single() fails when no dialog, or more than one, is showing.
        val dialog = offers().single()
        assertEquals(
            listOf("2.99", "USD", "7.99", "USD", "39.99", "USD"),
            listOf(R.id.txt_weekly_value, R.id.txt_weekly_currency, R.id.txt_monthly_value,
                R.id.txt_monthly_currency, R.id.txt_yearly_value, R.id.txt_yearly_currency).map { dialog.text(it) }
        )

        // The stub BillingClient answers any launched flow with USER_CANCELED, code 1, posted to
        // the main looper, and idle(100) delivers it.
        dialog.findViewById<View>(R.id.btn_subscribe).performClick()
        idle(100)
        assertFalse(dialog.isShowing)
        // the purchase flow was launched, and the store answered that the user cancelled it
        assertTrue(ShadowLog.getLogsForTag("SubscriptionUtils").any { it.msg == "Purchase not completed: 1" })
        assertFalse(prefs.adsDisable)

        main.tapRatio(3) // 16:9
        assertEquals(1, offers().size)
        // Without a subscription, the tap opens the offer and leaves the ratio unchanged, so the
        // size stays square and the position stays 0.
        assertEquals("512x512", size())
        assertEquals(0, ApplicationClass.app_aspect_ratio_position)
    }

    @Test
    fun aPaidSubscriptionIsRecordedAcknowledgedAndUnlocksTheRatios() {
        val paid = purchase("PURCHASED")
        StoreAccount.purchases.add(paid)
        val main = launchMain()
        assertTrue(prefs.adsDisable)
        // The app acknowledged the purchase: the stub marks the held purchase whose token matches.
        assertTrue(paid.isAcknowledged)

        main.tapRatio(3) // 16:9
        // 16:9 at width 512 gives a height of 512 × 9 / 16 = 288.
        assertEquals("512x288", size())
        assertEquals(3, ApplicationClass.app_aspect_ratio_position)
        assertEquals(emptyList<Dialog>(), offers())
    }

    @Test
    fun aStoredSubscriptionWithOnlyAPendingPurchaseIsCleared() {
        // A subscription is stored before launch, but the store holds only a pending purchase, so
        // the launch check must undo it.
        prefs.adsDisable = true
        prefs.subscriptionPlan = 3
        StoreAccount.purchases.add(purchase("PENDING"))
        val main = launchMain()
        assertFalse(prefs.adsDisable)
        assertEquals(0, prefs.subscriptionPlan)

        main.tapRatio(3)
        assertEquals("512x512", size())
        assertEquals(1, offers().size)
    }

    @Test
    fun proBeforeThePricesAreLoadedOpensNoDialogButLoadsThem() {
        val main = launchMain()
        // Clearing the weekly price makes the app treat the prices as not yet loaded.
        SubscriptionUtils.weeklySubValue = null
        main.view<View>(R.id.toolbar_txt_billing).performClick()
        assertEquals(emptyList<Dialog>(), offers())

        // The stub posts its product answer to the main looper, so the prices arrive only after
        // this idle.
        idle(100)
        assertEquals("2.99", SubscriptionUtils.weeklySubValue)
        main.view<View>(R.id.toolbar_txt_billing).performClick()
        assertEquals(1, offers().size)
    }

    @Test
    fun homeOffersTheSubscriptionOncePerRunAndNeverToASubscriber() {
        // Leaving for the history tab and coming back re-enters home, where the offer decision
        // runs again.
        fun MainActivity.backToHome() {
            findViewById<View>(R.id.HistoryFragment).performClick(); idle(300)
            findViewById<View>(R.id.homeFragment).performClick(); idle(300)
        }
        StoreAccount.purchases.add(purchase("PURCHASED"))
        val subscriber = launchMain()
        assertTrue(prefs.adsDisable)
        // The launch loaded the prices, so entering home again would show the offer if the app
        // allowed one for a subscriber.
        subscriber.backToHome() // prices are loaded now
        assertEquals(emptyList<Dialog>(), offers())

        // A second MainActivity in the same test, now without any purchase.
        StoreAccount.purchases.clear()
        val main = launchMain()
        assertFalse(prefs.adsDisable)
        main.backToHome()
        // Home showed the offer once; after it is cancelled, a later return to home shows nothing.
        offers().single().findViewById<View>(R.id.img_cancel).performClick()
        main.backToHome()
        assertEquals(emptyList<Dialog>(), offers())
    }
}
