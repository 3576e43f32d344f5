/*
 * Robolectric tests of the model and style pickers reached from Home. A tap in either grid stores
 * the pick in ApplicationClass's static fields, returns to Home, shows its label there, and sends
 * it with the next generate request. The search box filters the grid, but the stored position is
 * the item's index in the whole list, not in the filtered one. Reopening a picker shows the whole
 * list with only the pick marked.
 */
package com.ai.artgenerator

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.ai.artgenerator.Ui.core.ApplicationClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelStyleTest : AppHarness() {

    private fun MainActivity.grid() = view<RecyclerView>(R.id.recyclerView)

    /** The titles the grid shows, with a mark on the selected ones. */
    private fun MainActivity.gridTitles(): List<String> {
        val grid = grid()
        // Measures and lays the grid out in a tall area so that view holders exist for the items;
        // without a layout pass findViewHolderForAdapterPosition would return null and the !!
        // would throw.
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 4000)
        return (0 until grid.adapter!!.itemCount).map {
            val item = grid.findViewHolderForAdapterPosition(it)!!.itemView
            // A star is appended to the title of each item whose img_selected view is visible, so
            // one assertion can check both titles and marks.
            val mark = if (item.findViewById<View>(R.id.img_selected).visibility == View.VISIBLE) "*" else ""
            item.findViewById<TextView>(R.id.titleTextView).text.toString() + mark
        }
    }

    @Test
    fun pickedModelAndStyleAreStoredShownOnHomeAndSent() {
        val main = launchMain()
        tap(main, R.id.viewModel)
        assertEquals(R.id.modelFragment, main.nav.currentDestination!!.id)
        // Position 3 in the full model list is Cartoon; choosing it returns straight to Home.
        main.grid().clickItem(3)
        idle()
        assertEquals(R.id.homeFragment, main.nav.currentDestination!!.id)
        // Three values are stored: the lowercase name sent to the API, the display label and the
        // index in the full list.
        assertEquals(listOf("cartoon", "Cartoon", 3),
            listOf(ApplicationClass.app_model, ApplicationClass.app_model_display, ApplicationClass.app_model_position))
        assertEquals("Cartoon", main.view<TextView>(R.id.txt_model_value).text.toString())

        tap(main, R.id.viewStyle)
        assertEquals(R.id.styleFragment, main.nav.currentDestination!!.id)
        main.grid().clickItem(4)
        idle()
        assertEquals(R.id.homeFragment, main.nav.currentDestination!!.id)
        assertEquals("Comic Book" to 4, ApplicationClass.app_styles to ApplicationClass.app_style_position)
        assertEquals("Comic Book", main.view<TextView>(R.id.txt_style_value).text.toString())
        assertEquals("Cartoon", main.view<TextView>(R.id.txt_model_value).text.toString())

        generateFromHome(main, "a teapot on a table")
        // lastRequest maps the form fields of the last call; the model goes out by its lowercase
        // name and the style by its label.
        assertEquals("cartoon" to "Comic Book", server.lastRequest()["model"] to server.lastRequest()["styles"])
    }

    @Test
    fun searchFiltersTheGridAndAFoundItemKeepsItsPlaceInTheWholeList() {
        val main = launchMain()
        tap(main, R.id.viewModel)
        // "AN" matches regardless of case, which leaves Anime, Fantasy and Landscape.
        main.view<EditText>(R.id.editTextSearch).setText("AN")
        idle()
        assertEquals(listOf("Anime", "Fantasy", "Landscape"), main.gridTitles())
        assertEquals(View.VISIBLE, main.view<View>(R.id.imageViewClose).visibility)
        // Index 2 of the filtered grid is Landscape, yet the stored position is 5, its index in
        // the full model list.
        main.grid().clickItem(2)
        idle()
        assertEquals(listOf("landscape", "Landscape", 5),
            listOf(ApplicationClass.app_model, ApplicationClass.app_model_display, ApplicationClass.app_model_position))
        assertEquals("Landscape", main.view<TextView>(R.id.txt_model_value).text.toString())

        // reopened, the whole grid is back with the one mark on the pick
        tap(main, R.id.viewModel)
        val titles = main.gridTitles()
        // Reopened, the picker shows all 16 models again, with the star only on Landscape.
        assertEquals(16, titles.size)
        assertEquals(listOf("Landscape*"), titles.filter { it.endsWith("*") })

        main.onBackPressed()
        idle()
        tap(main, R.id.viewStyle)
        main.view<EditText>(R.id.editTextSearch).setText("art")
        idle()
        assertEquals(listOf("Digital Art", "Fantasy Art", "Line Art", "Pixel Art"), main.gridTitles().map { it.trimEnd('*') })
        tap(main, R.id.imageViewClose)
        // Closing the search restores all 17 styles.
        assertEquals(17, main.gridTitles().size)
        main.view<EditText>(R.id.editTextSearch).setText("art")
        idle()
        main.grid().clickItem(3)
        idle()
        // Index 3 of the "art"-filtered styles is Pixel Art, stored as 13, its place in the full
        // style list.
        assertEquals("Pixel Art" to 13, ApplicationClass.app_styles to ApplicationClass.app_style_position)
        assertEquals("Pixel Art", main.view<TextView>(R.id.txt_style_value).text.toString())
    }
}
