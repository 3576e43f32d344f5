/*
 * Tests, without the UI, of the character cleaning applied to prompts and of the Resource values
 * MyViewModel posts for the API's answers. settle clears a LiveData, runs a suspend request and
 * polls until something other than Loading arrives. image and prompts send the same fixed form
 * fields and vary only the width or the count, so a non-numeric value makes the server answer 400.
 */
package com.ai.artgenerator

import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.ai.artgenerator.Ui.api.Utils.MyViewModel
import com.ai.artgenerator.Ui.api.Utils.Resource
import com.ai.artgenerator.Ui.core.ApplicationClass
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules under the requests: the prompt's cleaning, and how MyViewModel maps the API's answers. */
@RunWith(RobolectricTestRunner::class)
class RequestRulesTest : AppHarness() {

    @Test
    fun replaceCharactersReplacesEveryListedCharacterWhereverItOccurs() {
        // Every character in the set is removed wherever it occurs, repeats included, while ".", "
        // " and "?" stay because they are not in the set.
        val cleaned = ApplicationClass.replaceCharacters("--a_b,,c:d!e@f#g\$h. i?", "-_,:!@#$", "")
        assertEquals("abcdefgh. i?", cleaned)
        // Each occurrence is replaced on its own, so "!!" becomes "++".
        assertEquals("x+y+z++", ApplicationClass.replaceCharacters("x@y#z!!", "-_,:!@#$", "+"))
        // A null input gives an empty string.
        assertEquals("", ApplicationClass.replaceCharacters(null, "-_,:!@#$", ""))
    }

    /**
     * Each form field is sent as its own multipart/form-data part.
     */
    private fun part(value: String) = value.toRequestBody("multipart/form-data".toMediaTypeOrNull())

    /** The app's MyViewModel, from MainActivity's Hilt graph. */
    private fun viewModel() = ViewModelProvider(launchMain())[MyViewModel::class.java]

    /**
     * Only the width varies; the next part, "48", is the height, so a width of "64" gives a 64x48
     * image.
     */
    private fun MyViewModel.image(width: String): Resource<okhttp3.ResponseBody> = settle(imageByTextQuerryResponse) {
        getImageByTextQuery(ApplicationClass.instance, part(""), part("realistic"), part("a red bird"), part(""),
            part("5"), part("None"), part("7"), part("30"), part(width), part("48"))
    }

    /**
     * Only the count varies; it is the last part and comes back as num_return_sequences.
     */
    private fun MyViewModel.prompts(count: String) = settle(textQueryPromptList) {
        getTextQueryPrompt(ApplicationClass.instance, part(""), part("realistic"), part("a red bird"), part(""),
            part("5"), part("None"), part("7"), part("30"), part("512"), part("512"), part(count))
    }

    /** Runs [request] and waits for what it posts to [data] after Loading. */
    private fun <T> settle(data: MutableLiveData<Resource<T>>, request: suspend () -> Unit): Resource<T> {
        // Reset so the wait cannot be satisfied by the answer of a previous call.
        data.value = null
        runBlocking { request() }
        // The answer can be posted after runBlocking returns, so the value is polled until it is
        // neither null nor Loading.
        waitFor("the answer") { data.value.let { it != null && it !is Resource.Loading } }
        return data.value!!
    }

    @Test
    fun answersOf2xxBecomeSuccessAndOthersError() {
        val vm = viewModel()
        val image = vm.image("64")
        assertTrue(image.toString(), image is Resource.Success)
        val bytes = image.data!!.bytes()
        // The Success body decodes as an image at the requested 64 by 48.
        with(BitmapFactory.decodeByteArray(bytes, 0, bytes.size)) { assertEquals(64 to 48, width to height) }
        val prompts = vm.prompts("2")
        assertTrue(prompts.toString(), prompts is Resource.Success)
        // A count of 2 gives two suggestions in the response.
        assertEquals(2, prompts.data!!.response.size)

        // the server answers 400 to a width or a count that is not a number
        assertTrue(vm.image("wide") is Resource.Error)
        // The field reaches the server unchanged, so the Error comes from the server's 400 answer.
        assertEquals("wide", server.lastRequest()["width"])
        assertTrue(vm.prompts("many") is Resource.Error)
        assertEquals("many", server.lastRequest()["num_return_sequences"])
    }

    @Test
    fun unreachableServerBecomesError() {
        // A server that cannot be reached also yields Error, for both requests.
        withDeadServer {
            val vm = viewModel()
            assertTrue(vm.image("64") is Resource.Error)
            assertTrue(vm.prompts("2") is Resource.Error)
        }
    }
}
