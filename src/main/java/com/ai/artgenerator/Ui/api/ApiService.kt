/*
 * Declares the Retrofit endpoints that send generation settings to the server as multipart form
 * posts. Each parameter becomes one form part named by its @Part key, so callers must first wrap
 * every value, numbers included, in an okhttp3.RequestBody. The image call hands back the raw HTTP
 * body, while the prompt call has its JSON parsed into ApiResponse.
 */
package com.ai.artgenerator.Ui.api

import com.ai.artgenerator.Ui.api.Model.ApiResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ApiService {

    /**
     * The result is left as an unparsed ResponseBody, so the caller checks isSuccessful and reads
     * the image bytes itself.
     */
    @Multipart
    @POST("generate_image")
    suspend fun getImageByQueryText(
        // key     value
        @Part("dev_key") devKey: okhttp3.RequestBody,
        @Part("model") model: okhttp3.RequestBody,
        @Part("prompt") prompt: okhttp3.RequestBody,
        @Part("negative_prompt") negativePrompt: okhttp3.RequestBody,
        @Part("seed") seed: okhttp3.RequestBody,
        @Part("styles") styles: okhttp3.RequestBody,
        @Part("cfg_scale") cfgScale: okhttp3.RequestBody,
        @Part("steps") steps: okhttp3.RequestBody,
        @Part("width") width: okhttp3.RequestBody,
        @Part("height") height: okhttp3.RequestBody,
    ): Response<ResponseBody>

    /**
     * Takes the same ten parts as the image call plus num_return_sequences; the converter set on
     * the Retrofit instance maps the reply into ApiResponse.
     */
    @Multipart
    @POST("generate_prompt_api")
    suspend fun getQueryText(
        @Part("dev_key") devKey: okhttp3.RequestBody,
        @Part("model") model: okhttp3.RequestBody,
        @Part("prompt") prompt: okhttp3.RequestBody,
        @Part("negative_prompt") negativePrompt: okhttp3.RequestBody,
        @Part("seed") seed: okhttp3.RequestBody,
        @Part("styles") styles: okhttp3.RequestBody,
        @Part("cfg_scale") cfgScale: okhttp3.RequestBody,
        @Part("steps") steps: okhttp3.RequestBody,
        @Part("width") width: okhttp3.RequestBody,
        @Part("height") height: okhttp3.RequestBody,
        @Part("num_return_sequences") numOfReturn: okhttp3.RequestBody,
    ): Response<ApiResponse>
}
