/*
 * Tests the History screen, which lists the JPEGs in filesDir/AiImages. Files are named
 * "<prompt>_<MMddyyyy>_<HHmmss>.jpg", and each row shows the prompt part as its title and the date
 * as MM/dd/yyyy. Images are written to disk before launch, or generated from Home, and then the
 * screen is opened from the bottom navigation. Row buttons delete the file, share a watermarked
 * copy through the FileProvider, or open the image on the result screen. An empty folder shows the
 * no-history group instead of the grid.
 */
package com.ai.artgenerator

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryTest : AppHarness() {

    /**
     * A getter, so the folder resolves against the application of the running test.
     */
    private val imagesDir get() = File(RuntimeEnvironment.getApplication().filesDir, "AiImages")

    /** Writes a [width]x[height] JPEG named as the result screen names its files. */
    private fun saveImage(name: String, width: Int, height: Int): File {
        imagesDir.mkdirs()
        val file = File(imagesDir, name)
        file.outputStream().use {
            // The size matters: the result screen is later checked to show the same 64x48.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        return file
    }

    private fun MainActivity.openHistory() {
        // Selecting the bottom navigation item opens History the way a user would.
        findViewById<BottomNavigationView>(R.id.main_bottom_navigation_view).selectedItemId = R.id.HistoryFragment
        idle()
        assertEquals(R.id.HistoryFragment, nav.currentDestination!!.id)
    }

    /** Title -> date text of every row of the grid, laid out. */
    private fun MainActivity.rows(): Map<String, String> {
        // A fixed measure and layout of 1080x4000 makes the grid bind a holder for every item.
        // Without it, findViewHolderForAdapterPosition returns null and the !! throws.
        val grid = view<RecyclerView>(R.id.rcv_history).apply { measure(0, 0); layout(0, 0, 1080, 4000) }
        // Keyed by title, so rows sharing a title would collapse into one entry.
        return (0 until grid.adapter!!.itemCount).associate {
            val row = grid.findViewHolderForAdapterPosition(it)!!.itemView
            row.findViewById<TextView>(R.id.titleTextView).text.toString() to
                row.findViewById<TextView>(R.id.dateTextView).text.toString()
        }
    }

    private fun MainActivity.row(title: String): View {
        val grid = view<RecyclerView>(R.id.rcv_history).apply { measure(0, 0); layout(0, 0, 1080, 4000) }
        // single() fails if no row or more than one row has the title.
        return (0 until grid.adapter!!.itemCount).map { grid.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.titleTextView).text == title }
    }

    @Test
    fun savedImagesAreListedWithDateAndCanBeDeletedOrOpened() {
        // "harbor at night_12312024_235959" is listed as title "harbor at night" with date
        // "12/31/2024".
        val harbor = saveImage("harbor at night_12312024_235959.jpg", 40, 30)
        val sunset = saveImage("sunset_03142025_101500.jpg", 64, 48)
        val main = launchMain()
        main.openHistory()
        assertEquals(mapOf("harbor at night" to "12/31/2024", "sunset" to "03/14/2025"), main.rows())

        main.row("harbor at night").findViewById<View>(R.id.img_delete).performClick()
        idle()
        // Delete removes the file from disk, not only the row.
        assertFalse(harbor.exists())
        assertEquals(mapOf("sunset" to "03/14/2025"), main.rows())

        // Share writes a watermarked copy in the background and hands it on through the FileProvider
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.row("sunset").findViewById<View>(R.id.img_share).performClick()
        val stream = main.sharedStream()
        // Only the prefix is checked: the provider authority and the shared_image path under
        // cache.
        assertTrue("$stream", stream.toString().startsWith("content://com.dav.ai.artgenerator.provider/cache/shared_image"))

        main.row("sunset").findViewById<View>(R.id.imageView).performClick()
        idle()
        assertEquals(R.id.resultviewFragment, main.nav.currentDestination!!.id)
        val shown = (main.view<ImageView>(R.id.img_result).drawable as BitmapDrawable).bitmap
        // The result shows the saved file at its own 64x48 size.
        assertEquals(64 to 48, shown.width to shown.height)
        assertEquals(View.VISIBLE, main.view<View>(R.id.img_watermark).visibility) // not subscribed
        assertTrue(sunset.exists())
    }

    @Test
    fun emptyStateShowsWithNoImagesAndAfterTheLastIsDeleted() {
        val main = launchMain()
        main.openHistory()
        assertEquals(View.VISIBLE, main.view<View>(R.id.group_no_history).visibility)
        assertEquals(View.GONE, main.view<View>(R.id.rcv_history).visibility)

        // Leaving History makes the next visit list the folder again, now with the new file.
        main.nav.popBackStack()
        idle()
        saveImage("kite_01022025_080000.jpg", 32, 32)
        main.openHistory()
        assertEquals(View.GONE, main.view<View>(R.id.group_no_history).visibility)
        assertEquals(mapOf("kite" to "01/02/2025"), main.rows())

        main.row("kite").findViewById<View>(R.id.img_delete).performClick()
        idle()
        assertEquals(View.VISIBLE, main.view<View>(R.id.group_no_history).visibility)
        assertEquals(View.GONE, main.view<View>(R.id.rcv_history).visibility)
    }

    /**
     * An image generated after History was first opened is listed on the next visit, under the
     * prompt its file name keeps (stripped) and the day it was made; unreadable files are left out.
     */
    @Test
    fun imageGeneratedLaterIsListedUnderItsPromptAndDayAndUnreadableFilesAreLeftOut() {
        saveImage("kite_01022025_080000.jpg", 32, 32)
        // A file with a valid name that is not an image must not produce a row.
        File(imagesDir, "notes_01012024_000000.jpg").writeText("not an image")
        val main = launchMain()
        main.openHistory()
        assertEquals(mapOf("kite" to "01/02/2025"), main.rows())

        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation_view).selectedItemId = R.id.homeFragment
        idle()
        // The date is taken before and after generating, so a run crossing midnight still passes.
        val day = { SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(Date()) }
        val dayBefore = day()
        main.view<EditText>(R.id.edt_prompt).setText("Misty hills, at dawn!")
        main.view<Button>(R.id.btn_generate).performClick()
        // Three files: kite, the unreadable notes file and the new image.
        waitFor("the generated image") { imagesDir.list()!!.size == 3 }
        val dayAfter = day()
        main.nav.popBackStack()
        idle()

        main.openHistory()
        val rows = main.rows()
        // "Misty hills, at dawn!" is listed as "Misty hills at dawn": the comma and the
        // exclamation mark are dropped.
        assertEquals(setOf("kite", "Misty hills at dawn"), rows.keys)
        assertTrue(rows.getValue("Misty hills at dawn"), rows.getValue("Misty hills at dawn") in setOf(dayBefore, dayAfter))
    }
}
