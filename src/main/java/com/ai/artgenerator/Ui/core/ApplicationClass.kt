/*
 * onCreate publishes the instance in the companion and starts the remote-config fetch; everything
 * else lives in the companion, which exists once per process. The model and style lists supply
 * both the tiles to show and the defaults for app_model, app_model_display and app_styles, so
 * their first entries are the starting choice. The app_* fields are plain mutable statics with no
 * persistence here, so they return to these defaults when the process restarts.
 */
package com.ai.artgenerator.Ui.core

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ai.artgenerator.R
import com.ai.artgenerator.Ui.Ads.AdsRemoteConfig
import com.ai.artgenerator.Ui.DataClasses.ModelDataClass

/**
 * The app's Application. Its companion holds the app-wide state that every screen reads and
 * writes, including the values sent with every generation request.
 */
class ApplicationClass : ApplicationClassBase() {

    override fun onCreate() {
        super.onCreate()
        // instance is lateinit, so reading it before onCreate has run throws
        // UninitializedPropertyAccessException.
        instance = this
        AdsRemoteConfig(this).fetchFirebaseConfig()
    }

    companion object {
        lateinit var instance: ApplicationClass

        /**
         * app_model takes an entry's value and app_model_display its title, and app_model_position
         * is the entry's index in this list.
         */
        val modelDataList: ArrayList<ModelDataClass> = arrayListOf(
            ModelDataClass("Realistic", R.drawable.model1, "realistic"),
            ModelDataClass("Anime", R.drawable.model2, "anime"),
            ModelDataClass("Fantasy", R.drawable.model3, "fantasy"),
            ModelDataClass("Cartoon", R.drawable.model4, "cartoon"),
            ModelDataClass("Portrait", R.drawable.model5, "portrait"),
            ModelDataClass("Landscape", R.drawable.model6, "landscape"),
            ModelDataClass("Cyberpunk", R.drawable.model7, "cyberpunk"),
            ModelDataClass("Watercolor", R.drawable.model8, "watercolor"),
            ModelDataClass("Oil Painting", R.drawable.model9, "oil-painting"),
            ModelDataClass("Sketch", R.drawable.model10, "sketch"),
            ModelDataClass("Pixel Art", R.drawable.model11, "pixel-art"),
            ModelDataClass("3D Render", R.drawable.model12, "3d-render"),
            ModelDataClass("Comic", R.drawable.model13, "comic"),
            ModelDataClass("Sci-Fi", R.drawable.model14, "sci-fi"),
            ModelDataClass("Vintage", R.drawable.model15, "vintage"),
            ModelDataClass("Minimal", R.drawable.model16, "minimal")
        )

        /**
         * The first entry, "None", is the default style; unlike the models, each value here equals
         * its title.
         */
        val styleDataList: ArrayList<ModelDataClass> = arrayListOf(
            ModelDataClass("None", R.drawable.style1, "None"),
            ModelDataClass("3D", R.drawable.style2, "3D"),
            ModelDataClass("Anime", R.drawable.style3, "Anime"),
            ModelDataClass("Cinematic", R.drawable.style4, "Cinematic"),
            ModelDataClass("Comic Book", R.drawable.style5, "Comic Book"),
            ModelDataClass("Digital Art", R.drawable.style6, "Digital Art"),
            ModelDataClass("Fantasy Art", R.drawable.style7, "Fantasy Art"),
            ModelDataClass("Isometric", R.drawable.style8, "Isometric"),
            ModelDataClass("Line Art", R.drawable.style9, "Line Art"),
            ModelDataClass("Low Poly", R.drawable.style10, "Low Poly"),
            ModelDataClass("Neon Punk", R.drawable.style11, "Neon Punk"),
            ModelDataClass("Origami", R.drawable.style12, "Origami"),
            ModelDataClass("Photographic", R.drawable.style13, "Photographic"),
            ModelDataClass("Pixel Art", R.drawable.style14, "Pixel Art"),
            ModelDataClass("Texture", R.drawable.style15, "Texture"),
            ModelDataClass("Watercolor", R.drawable.style16, "Watercolor"),
            ModelDataClass("Sketch", R.drawable.style17, "Sketch")
        )

        var app_prompt: String = ""
        /**
         * The order of declarations matters: companion properties initialise from top to bottom,
         * so both lists must be declared above the fields that read their entry 0.
         */
        var app_model: String = modelDataList[0].value
        var app_model_display: String = modelDataList[0].title
        /**
         * Nothing here ties this index to app_model, so the two have to be updated together.
         */
        var app_model_position: Int = 0
        var app_styles: String = styleDataList[0].value
        var app_style_position: Int = 0
        var app_negative_prompt: String = ""
        /** An empty seed lets the server pick a random one. */
        var app_seed: String = ""
        /**
         * The defaults 7 and 30 sit inside the ranges that the advanced settings screen clamps to,
         * 1..20 and 10..50.
         */
        var app_cfg_scale: Int = 7
        var app_steps: Int = 30
        /**
         * Nothing here keeps width and height in step with app_aspect_ratio_position.
         */
        var app_image_width: Int = 512
        var app_image_height: Int = 512
        var app_aspect_ratio_position: Int = 0
        /** Zero-based index of the chosen prompt count; app_number_Of_Query_input is the count sent. */
        var app_number_Of_Query: Int = 0
        var app_number_Of_Query_input: Int = 1
        var app_dev_token: String = ""

        var isCheckWordLimit: Boolean = false
        var isOnResumeSeeMore: Boolean = false
        /** 0 until the subscription dialog has been shown in this run, then 1. */
        var isAppOpen: Int = 0
        var inspirationIsLoadedFirstTime: Int = 0
        /**
         * Because the companion lives as long as the process, a bitmap stored here stays in memory
         * until it is replaced or set to null.
         */
        var saveGlobalBitMap: Bitmap? = null
        var key_admob_ad_unit_reward_id: String = "ca-app-pub-0000000000000000/0000000000"

        /**
         * Delegates to AdsRemoteConfig, so both use the same connectivity check.
         */
        fun isInternetAvailable(context: Context): Boolean =
            AdsRemoteConfig.isInternetConnected(context)

        fun hideKeyboard(context: Context, view: View) {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // view only supplies its window token, so any view attached to the focused window will
            // do; flags 0 sets no special hiding condition.
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /** Replaces every occurrence of each character of [characters] in [text]; null gives "". */
        fun replaceCharacters(text: String?, characters: String, replacement: String): String {
            var result = text.orEmpty()
            for (character in characters) {
                // Characters are replaced one at a time, so a later pass can change earlier
                // replacement text: replaceCharacters("a", "ab", "bb") turns "a" into "bb" and
                // then into "bbbb". An empty characters string returns the text unchanged.
                result = result.replace(character.toString(), replacement)
            }
            return result
        }
    }
}
