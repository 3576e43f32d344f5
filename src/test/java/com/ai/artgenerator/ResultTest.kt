/*
 * Robolectric tests of the Result screen and of saving from it. A prompt typed on Home and a tap
 * on Generate open Result, which requests an image, shows it through a RoundedDrawable, keeps each
 * image in the variation strip and writes each one under filesDir/AiImages. The tests cover the
 * cleaned prompt and size that are sent, the file name stamp, regeneration and its failure, a
 * first failure shown in a dialog, a network lost as Result opens, and Save writing a watermarked
 * copy to Pictures and sharing it. They read the bitmap, the strip's item count and the dialogs
 * the shadows record.
 */
package com.ai.artgenerator

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.ai.artgenerator.Ui.core.ApplicationClass
import com.makeramen.roundedimageview.RoundedDrawable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ResultTest : AppHarness() {

    /**
     * The application context Robolectric runs the app in; its filesDir holds the images that are
     * kept.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The bitmap the result screen shows (its rounded image view wraps it in a RoundedDrawable). */
    private val MainActivity.shownBitmap get() = (view<ImageView>(R.id.img_result).drawable as? RoundedDrawable)?.sourceBitmap

    /**
     * The number of images in the variation strip.
     */
    private val MainActivity.variations get() = view<RecyclerView>(R.id.rcv_variation).adapter!!.itemCount

    /** The showing dialog that has a message (the error dialog), if any. */
    private fun messageDialog(): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView?>(android.R.id.message) != null }

    /** Types [prompt] on Home and taps Generate there, which opens Result. */
    private fun MainActivity.openResultWith(prompt: String) {
        // Typing and tapping Generate on Home must land on Result at once, before any image
        // arrives.
        typePrompt(this, prompt)
        tap(this, R.id.btn_generate)
        assertEquals(R.id.resultFragment, nav.currentDestination!!.id)
    }

    @Test
    fun generateShowsImageAtChosenRatioKeepsVariationsAndSavesEach() {
        // subscribe() unlocks the 9:16 ratio, which is open only to subscribers.
        subscribe()
        val main = launchMain()
        main.view<RecyclerView>(R.id.rcv_devices).clickItem(2) // 9:16, open to subscribers
        val prompt = "A lighthouse, on a cliff! at dusk: waves @ rocks/#sea \$gold - long_prompt text beyond seventy"
        // Truncated to whole seconds because the file name's stamp has one-second resolution.
        val started = System.currentTimeMillis() / 1000 * 1000
        main.openResultWith(prompt)
        waitFor("the image") { main.shownBitmap != null }

        val sent = server.lastRequest()
        // The listed characters are removed and "/" is kept; where a removed character stood
        // between two spaces, as "@" and "-" do, the two spaces remain.
        assertEquals("A lighthouse on a cliff at dusk waves  rocks/sea gold  longprompt text beyond seventy", sent["prompt"])
        // At 9:16 with a width of 512 the height is 512 × 16 / 9 = 910.2, sent as 910.
        assertEquals("512" to "910", sent["width"] to sent["height"])
        val first = main.shownBitmap!!
        assertEquals(512 to 910, first.width to first.height)
        assertEquals(1, main.variations)

        // saved as <first 70 chars of the prompt, stripped, '/' too>_<MMddyyyy>_<HHmmss>.jpg
        val saved = File(app.filesDir, "AiImages").listFiles()!!.single()
        // The name takes the first 70 characters of the typed prompt, which end at "long_pro", and
        // then cleans them, so the stem ends in "longpro" and "rocks/#sea" becomes "rockssea".
        val stem = "A lighthouse on a cliff at dusk waves  rockssea gold  longpro"
        val stamp = Regex("${Regex.escape(stem)}_(\\d{8}_\\d{6})\\.jpg").matchEntire(saved.name)!!.groupValues[1]
        val savedAt = SimpleDateFormat("MMddyyyy_HHmmss", Locale.getDefault()).parse(stamp)!!.time
        // The stamp must fall between the start of the request and now.
        assertTrue("$stamp not the time of saving", savedAt in started..System.currentTimeMillis())
        with(BitmapFactory.decodeFile(saved.path)) { assertEquals(512 to 910, width to height) }

        // regenerate from the result screen: the strip keeps both; tapping the first shows it again
        main.view<Button>(R.id.btn_generate).performClick()
        waitFor("the second image") { main.variations == 2 }
        // A second generation must give a different picture, and the strip then holds two.
        assertFalse("the same picture again", first.sameAs(main.shownBitmap))
        main.view<RecyclerView>(R.id.rcv_variation).clickItem(0)
        // Tapping the first variation shows the very same bitmap object again and makes it the
        // global bitmap too.
        assertSame(first, main.shownBitmap)
        assertSame(first, ApplicationClass.saveGlobalBitMap)
    }

    @Test
    fun failedFirstGenerationShowsErrorDialogWhoseOkLeavesResult() {
        withDeadServer {
            val main = launchMain()
            main.openResultWith("a quiet harbor")
            waitFor("the error dialog") { messageDialog() != null }
            val dialog = messageDialog()!!
            // The first generation fails with no image yet, so the error is shown in a dialog
            // titled Error and nothing is written to AiImages.
            assertEquals("Error", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
            assertEquals("Something wrong ,Go back and try again", dialog.findViewById<TextView>(android.R.id.message).text.toString())
            assertNull(main.shownBitmap)
            assertEquals(0, File(app.filesDir, "AiImages").listFiles().orEmpty().size)

            // button1 is the dialog's positive button; OK leaves Result and returns to Home.
            dialog.findViewById<Button>(android.R.id.button1).performClick()
            idle()
            assertEquals(R.id.homeFragment, main.nav.currentDestination!!.id)
        }
    }

    @Test
    fun failedRegenerationKeepsThePreviousImageWithAToast() {
        val main = launchMain()
        main.openResultWith("a quiet harbor")
        waitFor("the image") { main.shownBitmap != null }
        val first = main.shownBitmap

        // Set before regenerating so only the second request carries the width the server refuses.
        ApplicationClass.app_image_width = 4096 // the server answers 400 to a width over 2048
        main.view<Button>(R.id.btn_generate).performClick()
        waitFor("the failure toast") { ShadowToast.getTextOfLatestToast() == "Something wrong ,Go back and try again" }
        assertEquals("4096", server.lastRequest()["width"])
        // On a failed regeneration the previous image, the strip and the input views stay, and a
        // toast is shown rather than a dialog.
        assertSame(first, main.shownBitmap)
        assertEquals(1, main.variations)
        assertEquals(View.VISIBLE, main.view<View>(R.id.group_show).visibility)
        assertNull(messageDialog())
        assertEquals(R.id.resultFragment, main.nav.currentDestination!!.id)
    }

    @Test
    fun resultLeftBeforeAnyImageIsShownAgainOnReturnAndGeneratesThere() {
        val main = launchMain()
        typePrompt(main, "a quiet harbor")
        val connectivity = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The network, its info and its capabilities are captured first so they can be restored
        // after the loss.
        val network = connectivity.activeNetwork!!
        val info = connectivity.activeNetworkInfo
        val capabilities = connectivity.getNetworkCapabilities(network)
        main.view<View>(R.id.btn_generate).performClick()
        // Cleared after the click but before idle(), so Result sees no network while it opens.
        shadowOf(connectivity).clearAllNetworks() // lost as Result opens
        idle()
        assertEquals("Please check the internet connection,Go back and try again", ShadowToast.getTextOfLatestToast())
        // txt_Edit_heading moves away from Result before the network is restored.
        tap(main, R.id.txt_Edit_heading)
        shadowOf(connectivity).addNetwork(network, info)
        shadowOf(connectivity).setActiveNetworkInfo(info)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)

        // img_back brings the app to Result again, which still shows no image until Generate is
        // tapped.
        tap(main, R.id.img_back)
        assertEquals(R.id.resultFragment, main.nav.currentDestination!!.id)
        assertNull(main.shownBitmap)
        main.view<Button>(R.id.btn_generate).performClick()
        waitFor("the image") { main.shownBitmap != null }
        assertEquals(1, main.variations)
    }

    @Test
    fun saveWritesWatermarkedCopyToPicturesAndOpensViewResult() {
        // Only the media-images permission is granted before Save is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES) // and not the microphone
        val main = launchMain()
        main.openResultWith("a red kite")
        waitFor("the image") { main.shownBitmap != null }
        val held = main.shownBitmap!!

        main.view<TextView>(R.id.toolbar_txt_save).performClick()
        idle()
        assertEquals("Image saved successfully", ShadowToast.getTextOfLatestToast())
        // Save shows a toast and moves to the view-result destination.
        assertEquals(R.id.resultviewFragment, main.nav.currentDestination!!.id)
        val pictures = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AiImages")
        val saved = pictures.listFiles()!!.single()
        assertTrue(saved.name, Regex("a red kite_\\d{8}_\\d{6}\\.jpg").matches(saved.name))
        val shown = (main.view<ImageView>(R.id.img_result).drawable as BitmapDrawable).bitmap
        assertEquals(512 to 512, shown.width to shown.height)
        // The overlay view is hidden there because the saved file already carries the mark.
        assertEquals(View.GONE, main.view<View>(R.id.img_watermark).visibility) // the file carries it

        // not subscribed: the 100x30 mark sits in the bottom-right corner of the saved copy only
        val file = BitmapFactory.decodeFile(saved.path)
        // Sum of the absolute red, green and blue differences between the saved copy and the held
        // bitmap at one pixel, from 0 to 765.
        fun diff(x: Int, y: Int) = listOf(16, 8, 0).sumOf { s ->
            Math.abs((file.getPixel(x, y) shr s and 255) - (held.getPixel(x, y) shr s and 255))
        }
        // The 100 by 30 box in the bottom-right corner of the 512 by 512 image: x from 412 to 511,
        // y from 482 to 511.
        val corner = (412 until 512).flatMap { x -> (482 until 512).map { y -> diff(x, y) } }
        // Every eighth pixel of the top-left 400 by 400 area; an average under 8 leaves room for
        // JPEG loss.
        val rest = (0 until 400 step 8).flatMap { x -> (0 until 400 step 8).map { y -> diff(x, y) } }
        assertTrue("no mark in the corner", corner.average() > 100)
        assertTrue("image changed outside the mark", rest.average() < 8)

        // Share hands the saved copy on through the app's FileProvider
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.view<View>(R.id.share_layout).performClick()
        // The file name holds spaces, so it is encoded as the URI's last path segment.
        assertEquals("content://com.dav.ai.artgenerator.provider/pictures/" + Uri.encode(saved.name), main.sharedStream().toString())
    }
}
