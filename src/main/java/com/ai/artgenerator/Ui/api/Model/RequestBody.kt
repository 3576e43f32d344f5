/*
 * Carries the same generation settings as ApiService's multipart parts, with Gson keys matching
 * those part names.
 */
package com.ai.artgenerator.Ui.api.Model

import com.google.gson.annotations.SerializedName

/**
 * Unlike the multipart call, which sends every part as text, cfg_scale, steps, width and height
 * are typed Int here.
 */
data class RequestBody(

    @SerializedName("model")
    val model: String,

    @SerializedName("dev_key")
    val devKey: String,

    @SerializedName("prompt")
    val prompt: String,

    @SerializedName("negative_prompt")
    val negativePrompt: String,

    @SerializedName("seed")
    val seed: String,

    @SerializedName("styles")
    val styles: String,

    @SerializedName("cfg_scale")
    val cfgSCale: Int,

    @SerializedName("steps")
    val steps: Int,

    @SerializedName("width")
    val width: Int,

    @SerializedName("height")
    val height: Int
)
