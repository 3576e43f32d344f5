package com.ai.artgenerator

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.ai.artgenerator.Ui.InAppPurchase.SharedPrefUtils
import com.ai.artgenerator.Ui.core.ApplicationClass
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.StoreAccount
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment

/** Steps the home, model/style, settings and edit tests share; each runs the app's own views. */

/** Makes the user a subscriber: the store account owns the subscription and the flag is set. */
fun subscribe() {
    StoreAccount.purchases.add(Purchase("""{"productId":"ai_subscription","purchaseToken":"t"}""", ""))
    SharedPrefUtils(RuntimeEnvironment.getApplication()).adsDisable = true
}

fun AppHarness.tap(main: MainActivity, id: Int) {
    main.view<View>(id).performClick()
    idle()
}

fun AppHarness.typePrompt(main: MainActivity, text: String) {
    main.view<EditText>(R.id.edt_prompt).setText(text)
    idle()
}

/** Taps the aspect ratio at [position] in [ratios] and checks the image size it stores. */
fun AppHarness.pickRatio(ratios: RecyclerView, position: Int, width: Int, height: Int) {
    ratios.clickItem(position)
    idle()
    assertEquals(width to height, ApplicationClass.app_image_width to ApplicationClass.app_image_height)
}

/** The number of images in the Result screen's variation strip (0 while not on Result). */
fun AppHarness.resultCount(main: MainActivity): Int =
    if (main.nav.currentDestination?.id != R.id.resultFragment) 0
    else main.view<RecyclerView>(R.id.rcv_variation).adapter?.itemCount ?: 0

/** Types [prompt] on Home, taps Generate and waits for Result to show the first image. */
fun AppHarness.generateFromHome(main: MainActivity, prompt: String) {
    typePrompt(main, prompt)
    tap(main, R.id.btn_generate)
    waitFor("the first image on Result") { resultCount(main) == 1 }
}
