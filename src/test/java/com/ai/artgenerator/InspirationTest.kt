/*
 * Tests the Inspiration grid, filled from the stub realtime database: two columns, with a
 * full-width ad row after the fourth item. Search filters titles in any case and drops the ad row.
 * The close button restores the full grid. Tapping an item opens one try dialog at a time. Try
 * copies the title, with punctuation dropped, into the global prompt and opens Home; Cancel
 * changes nothing. Subscribers, or the remote flag off, get no ad row. Items missing a title or an
 * image are left out. An unreadable database gives an empty grid with the bottom bar still shown.
 */
package com.ai.artgenerator

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.ai.artgenerator.Ui.Ads.AdsRemoteConfig
import com.ai.artgenerator.Ui.Fragments.InspirationFragment
import com.ai.artgenerator.Ui.core.ApplicationClass
import com.android.billingclient.api.StoreAccount
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class InspirationTest : AppHarness() {

    /**
     * The titles of the stub database's default data, in grid order.
     */
    private val titles = listOf(
        "Sunset over mountains in watercolor", "Neon city street at night, cyberpunk",
        "A cat astronaut floating in space", "Enchanted forest with glowing mushrooms",
        "Portrait of an old sailor, oil painting", "Floating islands above the clouds, fantasy art"
    )
    /**
     * The ad row sits at index 4, after the first four items.
     */
    private val withAd = titles.take(4) + AD + titles.drop(4)

    /** Taps Inspiration in the bottom navigation and lets the database answer. */
    private fun MainActivity.openInspiration(): RecyclerView {
        findViewById<View>(R.id.InspirationFragment).performClick()
        idle(500)
        assertTrue(shown is InspirationFragment)
        return view(R.id.recyclerView)
    }

    /** What the grid shows, in order: each item's title, or AD for the full-width ad row. */
    private fun RecyclerView.rows(): List<String> {
        measure(0, 0)
        // The fixed layout binds a holder for every item, so the !! below does not fail.
        layout(0, 0, 1080, 2000)
        return (0 until adapter!!.itemCount).map { pos ->
            val holder = findViewHolderForAdapterPosition(pos)!!
            val span = (holder.itemView.layoutParams as GridLayoutManager.LayoutParams).spanSize
            // View type 2 is the ad row and must span both columns; every other item spans one.
            if (holder.itemViewType == 2) AD.also { assertEquals(2, span) }
            else holder.itemView.findViewById<TextView>(R.id.titleTextView).text.toString()
                .also { assertEquals(1, span) }
        }
    }

    @Test
    fun inspirationGridWithAdRowSearchAndTryOpensHomeWithThePrompt() {
        val main = launchMain()
        val grid = main.openInspiration()
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(withAd, grid.rows())
        waitFor("the item images") {
            (0..6).filter { it != 4 }.all {
                grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<ImageView>(R.id.imageView).drawable != null
            }
        }

        main.view<EditText>(R.id.editTextSearch).setText("NEON")
        // "NEON" matches "Neon city…" in any case, and the filtered grid has no ad row.
        assertEquals(listOf(titles[1]), grid.rows())
        grid.clickItem(0)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(titles[1], dialog.findViewById<TextView>(R.id.titleTextView).text.toString())
        dialog.findViewById<View>(R.id.btn_try).performClick()
        idle(500)

        assertFalse(dialog.isShowing)
        // The comma in the title is dropped in the prompt.
        assertEquals("Neon city street at night cyberpunk", ApplicationClass.app_prompt)
        assertEquals(R.id.homeFragment, main.nav.currentDestination!!.id)
        assertEquals("Neon city street at night cyberpunk", main.view<EditText>(R.id.edt_prompt).text.toString())
    }

    @Test
    fun noAdRowForASubscriberNorWhenTheRemoteFlagIsOff() {
        subscribe()
        assertEquals(titles, launchMain().openInspiration().rows())

        // The purchase is removed before the second launch; the remote flag is turned off after
        // launch, before Inspiration opens.
        StoreAccount.purchases.clear()
        val main = launchMain()
        AdsRemoteConfig.key_inspiration_native_enable = false
        assertEquals(titles, main.openInspiration().rows())
    }

    @Test
    fun searchMatchesAnyCaseAndTheCloseButtonRestoresTheFullGrid() {
        val main = launchMain()
        val grid = main.openInspiration()
        val search = main.view<EditText>(R.id.editTextSearch)
        val close = main.view<View>(R.id.imageViewClose)

        search.setText("fLoAtInG")
        // "fLoAtInG" matches two titles, kept in their grid order.
        assertEquals(listOf(titles[2], titles[5]), grid.rows())
        assertEquals(View.VISIBLE, close.visibility)
        search.setText("no such picture")
        assertEquals(emptyList<String>(), grid.rows())

        close.performClick()
        assertEquals("", search.text.toString())
        assertEquals(View.GONE, close.visibility)
        assertEquals(View.VISIBLE, main.view<View>(R.id.imageViewSearch).visibility)
        // The full grid comes back with its ad row.
        assertEquals(withAd, grid.rows())
    }

    @Test
    fun tryDialogOpensOnceAtATimeAndCancelKeepsThePrompt() {
        val main = launchMain()
        val grid = main.openInspiration()
        grid.clickItem(0)
        val dialog = ShadowDialog.getLatestDialog()
        grid.clickItem(1)
        // A second tap while a dialog is open does not open another.
        assertSame(dialog, ShadowDialog.getLatestDialog())

        dialog.findViewById<View>(R.id.btn_cancel).performClick()
        assertFalse(dialog.isShowing)
        // Cancel leaves the prompt empty and stays on Inspiration.
        assertEquals("", ApplicationClass.app_prompt)
        assertEquals(R.id.InspirationFragment, main.nav.currentDestination!!.id)

        grid.clickItem(1)
        val next = ShadowDialog.getLatestDialog()
        // After Cancel, a tap opens a new dialog for the tapped item.
        assertTrue(next !== dialog && next.isShowing)
        assertEquals(titles[1], next.findViewById<TextView>(R.id.titleTextView).text.toString())
    }

    @Test
    fun incompleteItemsAreLeftOutAndAnUnreadableDatabaseStillGivesTheBottomBarBack() {
        // The DB property points the stub database at this temporary file; its old value is
        // restored in finally.
        val data = File.createTempFile("inspiration", ".json").apply { deleteOnExit() }
        val bottomBar = { main: MainActivity -> main.findViewById<View>(R.id.main_bottom_navigation_view).visibility }
        val old = System.getProperty(DB)
        try {
            data.writeText("{ not json")
            System.setProperty(DB, data.path)
            val main = launchMain()
            val grid = main.openInspiration()
            // Unreadable JSON gives an empty grid, a hidden progress bar and a visible bottom bar.
            assertEquals(0, grid.adapter?.itemCount ?: 0)
            assertEquals(View.GONE, main.view<View>(R.id.progressbar).visibility)
            assertEquals(View.VISIBLE, bottomBar(main))

            val url = "src/main/res/drawable-nodpi/style1.png"
            data.writeText(
                """{"AiArtGenerator": {""" + (1..7).joinToString(",") { n ->
                    when (n) {
                        5 -> """"i$n": {"image_url": "$url"}"""
                        6 -> """"i$n": {"title": "T$n"}"""
                        else -> """"i$n": {"title": "T$n", "image_url": "$url"}"""
                    }
                } + "}}"
            )
            // Going Home and back makes Inspiration read the rewritten file.
            main.findViewById<View>(R.id.homeFragment).performClick()
            idle(500)
            assertEquals(listOf("T1", "T2", "T3", "T4", AD, "T7"), main.openInspiration().rows())
        } finally {
            if (old == null) System.clearProperty(DB) else System.setProperty(DB, old)
        }
    }

    private companion object {
        /**
         * The marker that rows() puts in place of the ad row.
         */
        const val AD = "<ad row>"
        const val DB = "stubs.realtime.database"
    }
}
