/*
 * Shows a bottom sheet with a subscription option and, if a remote-config flag allows it, preloads
 * a rewarded interstitial ad. When the view is created, it builds the preference and subscription
 * helpers and opens a billing connection. Tapping the subscription area either shows the
 * subscriber dialog, when a weekly subscription value is already known, or requests the connection
 * again; the sheet then closes either way. The dialog uses a custom bottom sheet style with a
 * transparent window background.
 */
package com.ai.artgenerator.Ui.Fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.ai.artgenerator.R
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.ai.artgenerator.Ui.Ads.AdsRemoteConfig
import com.ai.artgenerator.Ui.Ads.RewardedAdHelper
import com.ai.artgenerator.Ui.InAppPurchase.SharedPrefUtils
import com.ai.artgenerator.Ui.InAppPurchase.SubscriptionUtils
import com.ai.artgenerator.Ui.Interface.SubscriptionDialogUtils
import com.ai.artgenerator.Ui.api.Utils.MyViewModel
import com.ai.artgenerator.Ui.core.ApplicationClass
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class BottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to the host activity through activityViewModels, so this sheet shares the same
     * instance with that activity and its other fragments.
     */
    private val viewModelPromptGeneration: MyViewModel by activityViewModels()

    private var identifyApiCalling: Boolean = false
    /**
     * These lateinit helpers are assigned only in onCreateView; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var subscriptionUtils: SubscriptionUtils
    private lateinit var sharedPrefUtils: SharedPrefUtils
    private lateinit var subscriptionDialogUtils: SubscriptionDialogUtils


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.variation_bottom_sheet, container, false)

        // This must come first, because SubscriptionUtils and the plan read on the next lines both
        // depend on sharedPrefUtils.
        sharedPrefUtils = SharedPrefUtils(requireContext())
        subscriptionUtils = SubscriptionUtils(requireContext(), sharedPrefUtils, requireActivity())
        subscriptionUtils.establishConnection()
        // The plan is read once per view creation, so a plan change made while the sheet is open
        // does not reach the dialog helper built below.
        val isPro = sharedPrefUtils.subscriptionPlan
        subscriptionDialogUtils =
            SubscriptionDialogUtils(requireContext(), isPro, subscriptionUtils)
        // When this flag is false, no ad is requested and the sheet still works.
        if (AdsRemoteConfig.key_generate_main_rewarded_interstitial_enable) {
            loadRewardedAd()
        }

        val btnWatchAd: AppCompatButton = view.findViewById(R.id.btn_watch_ad)
        val layoutSubscription: ConstraintLayout =
            view.findViewById(R.id.layout_subscription)

        btnWatchAd.setOnClickListener { }
        layoutSubscription.setOnClickListener {
            // Null, empty or whitespace-only values all fall through to the else branch, which
            // requests the connection again instead of opening the dialog.
            if (!SubscriptionUtils.weeklySubValue.isNullOrBlank()) {
                subscriptionDialogUtils.showSubscriberDialog()
            } else {
                subscriptionUtils.establishConnection()
            }
            // The sheet closes on every tap, in both branches.
            dismiss()
        }
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Applies R.style.BottomSheetDialog instead of the default bottom sheet theme.
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        // The window can be null, so the background is set only when it exists; the transparent
        // colour keeps the default window background from drawing behind the inflated layout.
        dialog.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
        return dialog
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    private fun initCallback() {
        var mainPrompt: String? = ApplicationClass.app_prompt
        mainPrompt =
            ApplicationClass.replaceCharacters(mainPrompt, "-_,:!@#$", "")
        val devTokenPart = createPart(ApplicationClass.app_dev_token)
        val modelPart = createPart(ApplicationClass.app_model)
        val promptPart = createPart(mainPrompt.toString())
        val negativePromptPart = createPart(ApplicationClass.app_negative_prompt)
        val seedPart = createPart(ApplicationClass.app_seed)
        val stylePart = createPart(ApplicationClass.app_styles)
        val cfgScalePart = createPart(ApplicationClass.app_cfg_scale.toString())
        val stepsPart = createPart(ApplicationClass.app_steps.toString())
        val widthPart = createPart(ApplicationClass.app_image_width.toString())
        val heightPart = createPart(ApplicationClass.app_image_height.toString())
        try {
            CoroutineScope(Dispatchers.Main).launch {
                if (activity != null) {
                    val activity = activity
                    if (activity is MainActivity) {
                        viewModelPromptGeneration.getImageByTextQuery(
                            activity,
                            devTokenPart,
                            modelPart,
                            promptPart,
                            negativePromptPart,
                            seedPart,
                            stylePart,
                            cfgScalePart,
                            stepsPart,
                            widthPart,
                            heightPart,
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun createPart(value: String): RequestBody {
        return value.toRequestBody("multipart/form-data".toMediaTypeOrNull())
    }

    /**
     * requireContext and requireActivity throw IllegalStateException when the fragment is not
     * attached; the try block catches this and prints the stack trace. Both callbacks passed to
     * the loader are empty lambdas.
     */
    fun loadRewardedAd() {
        try {
            RewardedAdHelper.getInstance(requireContext(), requireActivity())
                .loadRewardedInterstitialAd({}, {})
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
