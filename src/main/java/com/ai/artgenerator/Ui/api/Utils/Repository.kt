/*
 * Forwards each generation request unchanged to ApiService, one method per endpoint. It returns
 * the raw Retrofit Response so the caller decides success from the status code. Every argument
 * arrives as an already built RequestBody part, and no conversion, retry or caching happens here.
 * Network failures surface as exceptions thrown from these suspend calls rather than as a
 * Response, and MyViewModel catches them.
 */
package com.ai.artgenerator.Ui.api.Utils

import com.ai.artgenerator.Ui.api.ApiService
import com.ai.artgenerator.Ui.api.Model.ApiResponse
import javax.inject.Inject
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

class Repository @Inject constructor(
    private val apiService: ApiService
)  {
    /**
     * Image request: the body comes back as an unparsed ResponseBody, whose bytes the reader must
     * consume and close.
     */
    suspend fun getPrompt(
        devKey: RequestBody,
        modelPart: RequestBody,
        promptPart: RequestBody,
        negativePromptPart: RequestBody,
        seedPart: RequestBody,
        stylesPart: RequestBody,
        cfgScalePart: RequestBody,
        stepsPart: RequestBody,
        widthPart: RequestBody,
        heightPart: RequestBody
    ): Response<ResponseBody> {
        return apiService.getImageByQueryText(
            devKey,
            modelPart,
            promptPart,
            negativePromptPart,
            seedPart,
            stylesPart,
            cfgScalePart,
            stepsPart,
            widthPart,
            heightPart
        )
    }

    /**
     * Text request: takes the same ten parts as getPrompt plus numberOfReturnPart, with the reply
     * body typed as ApiResponse.
     */
    suspend fun getTextPrompt(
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
        numberOfReturnPart: RequestBody
    ): Response<ApiResponse> {
        return apiService.getQueryText(
            devKey,
            modelPart,
            promptPart,
            negativePromptPart,
            seedPart,
            stylesPart,
            cfgScalePart,
            stepsPart,
            widthPart,
            heightPart,
            numberOfReturnPart
            )
    }
}
