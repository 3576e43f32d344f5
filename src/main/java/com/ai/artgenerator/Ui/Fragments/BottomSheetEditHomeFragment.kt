/*
 * Bottom sheet that offers two actions: starting a text-to-image request or opening the
 * subscription offer. On creation it sets up billing helpers and may preload a rewarded ad. The
 * first button checks connectivity, builds multipart fields from settings held statically on
 * ApplicationClass, and passes them to the activity-scoped MyViewModel. It then pops the
 * navigation back stack and closes the sheet. The second button opens the subscription dialog if
 * the weekly price is known, otherwise it retries the billing connection.
 */
package com.ai.artgenerator.Ui.Fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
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

class BottomSheetEditHomeFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to the host activity, so this is the same MyViewModel instance the activity and its
     * other fragments get, and results outlive this sheet.
     */
    private val viewModelPromptGeneration: MyViewModel by activityViewModels()
    private lateinit var subscriptionUtils: SubscriptionUtils
    private lateinit var subscriptionDialogUtils: SubscriptionDialogUtils
    private var identifyApiCalling = false
    private lateinit var sharedPrefUtils: SharedPrefUtils
    private lateinit var navController: NavController

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        // A transparent window lets the rounded corners of the sheet's style and layout show.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.variation_bottom_sheet, container, false)
        // Created first because SubscriptionUtils takes it, and SubscriptionDialogUtils receives
        // its subscriptionPlan, read once at this moment.
        sharedPrefUtils = SharedPrefUtils(requireContext())
        navController = findNavController()
        subscriptionUtils = SubscriptionUtils(requireContext(), sharedPrefUtils, requireActivity())
        subscriptionUtils.establishConnection()
        subscriptionDialogUtils = SubscriptionDialogUtils(
            requireContext(),
            sharedPrefUtils.subscriptionPlan,
            subscriptionUtils
        )

        // The rewarded ad is only preloaded when the remote config flag is on.
        if (AdsRemoteConfig.key_generate_main_rewarded_interstitial_enable) {
            loadRewardedAd()
        }
        val btnWatchAd = view.findViewById<AppCompatButton>(R.id.btn_watch_ad)
        val btnSubscription = view.findViewById<ConstraintLayout>(R.id.layout_subscription)

        btnWatchAd.setOnClickListener {
            // Offline, only a toast is shown and the sheet stays open.
            if (ApplicationClass.isInternetAvailable(requireContext())) {
                // The request is launched before navigation and dismissal. Its coroutine runs in
                // its own scope, so dismissing the sheet does not cancel it.
                initCallback()
                goToResultFragment()
                dismiss()
            } else {
                Toast.makeText(
                    requireContext(),
                    "Please check the internet connection",
                    Toast.LENGTH_SHORT
                ).show()
            }

        }

        btnSubscription.setOnClickListener {
            // A blank weekly price means the plan details are not loaded yet, so billing is
            // reconnected instead of showing a dialog without prices. The sheet closes either way.
            if (SubscriptionUtils.weeklySubValue.isNullOrBlank()) {
                subscriptionUtils.establishConnection()
            } else {
                subscriptionDialogUtils.showSubscriberDialog()
            }
            dismiss()
        }

        return view
    }


    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    private fun initCallback() {
        val promptText = ApplicationClass.app_prompt
        // Only the prompt goes through replaceCharacters with this punctuation set; every other
        // setting is sent unchanged.
        val filteredString = ApplicationClass.replaceCharacters(promptText, "-_,:!@#$", "")
        val devTokenPart = createPart(ApplicationClass.app_dev_token)
        val modelPart = createPart(ApplicationClass.app_model)
        val promptPart = createPart(filteredString)
        val negativePromptPart = createPart(ApplicationClass.app_negative_prompt)
        val seedPart = createPart(ApplicationClass.app_seed)
        val stylePart = createPart(ApplicationClass.app_styles)
        // Numeric settings become strings because every field is sent as a text part.
        val cfgScalePart = createPart(ApplicationClass.app_cfg_scale.toString())
        val stepsPart = createPart(ApplicationClass.app_steps.toString())
        val width = createPart(ApplicationClass.app_image_width.toString())
        val height = createPart(ApplicationClass.app_image_height.toString())

        try {
            // The coroutine runs on a new Main scope that no lifecycle owns. If the host is not a
            // MainActivity, the safe cast yields null and no request is made.
            CoroutineScope(Dispatchers.Main).launch {
                (activity as? MainActivity)
                    ?.let { activity ->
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
                            width,
                            height
                        )
                    }
            }
        } catch (e: Exception) {
        }
    }

    private fun createPart(value: String): RequestBody {
        // Each value becomes a plain request body with the multipart/form-data media type. An
        // empty setting produces a zero-length part rather than being left out.
        return value.toRequestBody("multipart/form-data".toMediaTypeOrNull())
    }

     fun loadRewardedAd() {
        try {
            // Load results are ignored here, and any exception thrown while getting the helper or
            // starting the load is swallowed.
            RewardedAdHelper.getInstance(requireContext(), requireActivity())
                .loadRewardedInterstitialAd(
                    onAdLoaded = {

                    },
                    onAdFailedToLoad = { error ->

                    })
        } catch (e: Exception) {
        }
    }

    private fun goToResultFragment() {
        try {
            // Pops the current entry of the sheet's NavController. An exception, such as no
            // controller being found, is swallowed, so the sheet still gets dismissed afterwards.
            findNavController().popBackStack()
        } catch (e: Exception) {
        }
    }
}
