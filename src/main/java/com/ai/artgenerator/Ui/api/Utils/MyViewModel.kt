/*
 * Runs the two generation requests through Repository inside viewModelScope and publishes each
 * outcome on LiveData as a Resource. Each request first posts Loading. It then posts either the
 * Success or Error that a private mapper builds from the Retrofit Response, or an Error holding
 * the exception message if the call throws. One LiveData carries the image reply as an open
 * ResponseBody and the other carries the parsed ApiResponse.
 */
package com.ai.artgenerator.Ui.api.Utils

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ai.artgenerator.Ui.api.Model.ApiResponse
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

class MyViewModel @Inject constructor(
    private val repository: Repository
) : ViewModel() {

    val textQueryPromptList = MutableLiveData<Resource<ApiResponse>>()
    val imageByTextQuerryResponse = MutableLiveData<Resource<ResponseBody>>()
    val downloadProgress = MutableLiveData<Int>()

    /**
     * Returns the launched Job at once, so the result arrives only through
     * imageByTextQuerryResponse. Callers observe that LiveData rather than waiting on this call.
     */
    suspend fun getImageByTextQuery(
        context: Context,
        devKey: RequestBody,
        modelPart: RequestBody,
        promptPart: RequestBody,
        negativePromptPart: RequestBody,
        seedPart: RequestBody,
        stylesPart: RequestBody,
        cfgScalePart: RequestBody,
        stepsPart: RequestBody,
        widthPart: RequestBody,
        heightPart: RequestBody,
    ): Job = viewModelScope.launch {
        // postValue delivers on the main thread later, so if Loading and the result are both
        // posted before it runs, observers see only the result.
        imageByTextQuerryResponse.postValue(Resource.Loading())
        try {

            val imageResponse = repository.getPrompt(devKey,
                modelPart,
                promptPart,
                negativePromptPart,
                seedPart,
                stylesPart,
                cfgScalePart,
                stepsPart,
                widthPart,
                heightPart)
            // Both the status check and the null-body case are settled in
            // imageByTextQueryResource, so this line posts whichever Resource that mapper returns.
            imageByTextQuerryResponse.postValue(
                imageByTextQueryResource(response = imageResponse)
            )

        } catch (e: Exception) {
            Log.i("ERROR TAG", "getImageByTextQuery: " + e.message)
            // Both branches end the same way, with an Error whose text is the exception message.
            // An exception with a null message gives the text "null", because toString is called
            // on the nullable value.
            when (e) {

                is IOException -> {
                    imageByTextQuerryResponse.postValue(Resource.Error(e.message.toString()))
                }

                else -> {
                    imageByTextQuerryResponse.postValue(Resource.Error(e.message.toString()))
                }
            }
        }
    }

    suspend fun getTextQueryPrompt(
        context: Context,
        devKey: RequestBody,
        modelPart: RequestBody,
        promptPart: RequestBody,
        negativePromptPart: RequestBody,
        seedPart: RequestBody,
        stylesPart: RequestBody,
        cfgScalePart: RequestBody,
        stepsPart: RequestBody,
        widthPart: RequestBody,
        heightPart: RequestBody,
        numberOfReturnPart: RequestBody,
    ): Job = viewModelScope.launch {
        // Follows the same Loading, call, map and catch sequence as getImageByTextQuery, with
        // numberOfReturnPart added and results going to textQueryPromptList.
        textQueryPromptList.postValue(Resource.Loading())
        try {

            val textResponse = repository.getTextPrompt(
                devKey,
                modelPart,
                promptPart,
                negativePromptPart,
                seedPart,
                stylesPart,
                cfgScalePart,
                stepsPart,
                widthPart,
                heightPart, numberOfReturnPart)
            textQueryPromptList.postValue(textQueryResource(response = textResponse))

        } catch (e: Exception) {
            Log.i("ERROR TAG", "getTextQueryPrompt: " + e.message)
            // As in the image request, IOException and any other exception both post an Error
            // built from e.message.toString().
            when (e) {

                is IOException -> {
                    textQueryPromptList.postValue(Resource.Error(e.message.toString()))
                }

                else -> {
                    textQueryPromptList.postValue(Resource.Error(e.message.toString()))
                }
            }
        }
    }

    /**
     * Success only for a 2xx status. Any other status becomes an Error carrying the HTTP reason
     * phrase. generatedTexts is read only to log its size.
     */
    private fun textQueryResource(response: Response<ApiResponse>): Resource<ApiResponse> {
        val generatedTexts = response.body()?.response
        try {
            if (response.isSuccessful) {
                Log.d("TAG_RESPONSE", "textQueryResource: ${generatedTexts?.size}")
                // If a 2xx reply has no body, !! throws NullPointerException. That is not an
                // IOException, so it passes this catch and reaches the catch in
                // getTextQueryPrompt, which posts an Error with its message.
                return Resource.Success(response.body()!!)
            }
            return Resource.Error(response.message())

        } catch (e: IOException) {
            return Resource.Error("Response body is null", null)
        }

    }


    /**
     * Retrofit leaves body() null for a non-2xx status, so that case ends in the "Response body is
     * null" error. The body is handed on open: the observer reads the image bytes, which closes it.
     */
    private fun imageByTextQueryResource(response: Response<ResponseBody>): Resource<ResponseBody> {
        val body = response.body()
        try {
            // A 200 reply with a body gives Success holding that body. A 204 or 205 reply counts
            // as successful, but Retrofit gives it a null body, so the elvis still yields the
            // "Response body is null" error.
            return body?.let { responseBody ->
                if (response.isSuccessful) {
                    Resource.Success(responseBody)
                } else {
                    Resource.Error(response.message())
                }
            } ?: Resource.Error("Response body is null")
        } catch (e: IOException) {
            return Resource.Error("Response body is null")
        }
    }
}
