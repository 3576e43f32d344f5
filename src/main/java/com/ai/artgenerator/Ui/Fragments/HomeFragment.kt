/*
 * Drives the prompt screen of an image generator: the user types or dictates a prompt, picks a
 * model, a style and an aspect ratio, then taps generate to move to the result screen. Most
 * choices live in static fields of ApplicationClass. This fragment reads them when its view is
 * built and writes them as the user edits, so other screens see the same values. A text watcher
 * keeps the shared prompt, the length flag and the prohibited-word flag current, and the generate
 * button checks them in turn before navigating. The ad-free flag in SharedPrefUtils decides
 * whether ratio changes apply, whether the subscription dialog opens on first launch, and whether
 * a rewarded ad is preloaded on resume.
 */
package com.ai.artgenerator.Ui.Fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.artgenerator.R
import com.ai.artgenerator.Ui.Adapter.DeviceRatioAdapter
import com.ai.artgenerator.Ui.Ads.AdsRemoteConfig
import com.ai.artgenerator.Ui.Ads.RewardedAdHelper
import com.ai.artgenerator.Ui.DataClasses.DeviceRatio
import com.ai.artgenerator.Ui.InAppPurchase.SharedPrefUtils
import com.ai.artgenerator.Ui.InAppPurchase.SubscriptionUtils
import com.ai.artgenerator.Ui.Interface.DeviceRationPosition
import com.ai.artgenerator.Ui.Interface.SubscriptionDialogUtils
import com.ai.artgenerator.Ui.api.Utils.MyViewModel
import com.ai.artgenerator.Ui.core.ApplicationClass
import com.ai.artgenerator.databinding.FragmentHomeBinding
import com.ai.artgenerator.databinding.LayoutNativeAdsBinding
import com.permissionx.guolindev.PermissionX
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Locale

/**
 * Hilt-injected fragment that is also the click listener for the model, style, prompt-generator
 * and advanced-settings views, routed through onClick.
 */
@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment(), View.OnClickListener {
    /**
     * Set in onCreateView; every later method reaches the views through it, so none of them may
     * run before the view is inflated.
     */
    private lateinit var binding: FragmentHomeBinding
    private lateinit var navController: NavController
    private lateinit var deviceRatioAdapter: DeviceRatioAdapter
    private lateinit var subscriptionUtils: SubscriptionUtils
    private lateinit var sharedPrefUtils: SharedPrefUtils
    private lateinit var subscriptionDialogUtils: SubscriptionDialogUtils
    private val viewModelPromptGeneration: MyViewModel by activityViewModels()
    /**
     * Belongs to the fragment instance, which survives a return from the back stack while its view
     * is rebuilt, which is why it is cleared before setAdapter refills it.
     */
    private val deviceRatioArrayList = ArrayList<DeviceRatio>()
    private val REQUEST_PERMISSION = 123
    private var identifyApiCalling = false
    /**
     * True while the prompt contains a word from prohibitedWords; the text watcher sets it and the
     * generate button refuses to proceed while it holds.
     */
    private var isCheckProhibitedWord = false
    /**
     * Character limit for the prompt; going past it turns the counter red and sets
     * ApplicationClass.isCheckWordLimit, which blocks generation.
     */
    private val maxLength = 500
    private var prohibitedWords: List<String> = emptyList()
    private lateinit var rewardedAdHelper: RewardedAdHelper
    /**
     * Filled by callForPermissions with the permission names for the running API level, then
     * handed to PermissionX.
     */
    private val permissions = ArrayList<String>()
    private lateinit var innerBinding: LayoutNativeAdsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built in this order because SubscriptionUtils takes the prefs, and the dialog takes both
        // the stored plan and the billing helper.
        sharedPrefUtils = SharedPrefUtils(requireContext())

        subscriptionUtils = SubscriptionUtils(requireContext(), sharedPrefUtils, requireActivity())

        // Connect to billing right away so SubscriptionUtils.weeklySubValue can be filled before
        // any dialog is requested.
        subscriptionUtils.establishConnection()

        subscriptionDialogUtils =
            SubscriptionDialogUtils(requireContext(), sharedPrefUtils.subscriptionPlan, subscriptionUtils)
        binding.toolbarModel.toolbarTitle.text = "AI Art"

        binding.toolbarModel.imgBack.setOnClickListener {
            // The hosting activity must hold a DrawerLayout with this id; the toolbar's back icon
            // opens it from the start edge instead of navigating up.
            requireActivity().findViewById<DrawerLayout>(R.id.main_drawer_layout)
                .openDrawer(GravityCompat.START)
        }

        binding.toolbarModel.toolbarTxtBilling.setOnClickListener {
            when {
                // While the weekly value is null or blank the tap only retries the billing
                // connection, so the dialog opens only once that value exists.
                SubscriptionUtils.weeklySubValue.isNullOrBlank() -> {
                    subscriptionUtils.establishConnection()
                }
                else -> {
                    subscriptionDialogUtils.showSubscriberDialog()
                }
            }

        }

        binding.imgMack.setOnClickListener {
            // Speech input starts only when checkAllPermissions reports the full set granted;
            // otherwise the whole set is requested again.
            if (checkAllPermissions()) {
                promptSpeechInput()
            } else {
                callForPermissions()
            }
        }

        // Permissions are requested every time the view is created, not only when the microphone
        // is tapped.
        callForPermissions()

        navController = findNavController()
        // Empty the list so setAdapter's nine entries are not appended a second time when the view
        // is recreated.
        deviceRatioArrayList.clear()

        // Loaded here because the text watcher below scans the prompt against this list on every
        // edit.
        prohibitedWords = resources.getStringArray(R.array.prohibitedWords).toList()
        binding.txtModelValue.text = ApplicationClass.app_model_display
        binding.txtStyleValue.text = ApplicationClass.app_styles
        setAdapter()
        val modelDataList = ApplicationClass.modelDataList
        val styleDataList = ApplicationClass.styleDataList
        binding.imgModel.setRadius(20)
        // app_model_position and app_style_position index the shared lists directly, so they must
        // be within the range of those lists.
        binding.imgModel.setImageResource(modelDataList[ApplicationClass.app_model_position].displayImage)
        binding.imgStyle.setRadius(20)
        binding.imgStyle.setImageResource(styleDataList[ApplicationClass.app_style_position].displayImage)
        binding.viewModel.setOnClickListener(this)
        binding.viewStyle.setOnClickListener(this)
        binding.tvtGeneratePrompt.setOnClickListener(this)
        binding.txtSeeMore.setOnClickListener(this)

        binding.btnGenerate.setOnClickListener {
            // Dim the button as tap feedback; each refusal path below restores full opacity, while
            // the success path leaves it dimmed as the screen navigates away.
            binding.btnGenerate.background.alpha = 100


            // The checks run in a fixed order: connection, non-empty prompt, prohibited word, then
            // length. Only the first failing check shows its toast.
            if (ApplicationClass.isInternetAvailable(requireContext())) {

                if (ApplicationClass.app_prompt.isNotEmpty()) {
                    if (!isCheckProhibitedWord) {
                        if (!ApplicationClass.isCheckWordLimit) {
                            // Hide the keyboard before leaving so it does not stay open over the
                            // result screen.
                            ApplicationClass.hideKeyboard(requireContext(), binding.edtPrompt)
                            goToResultFragment()
                        } else {
                            binding.btnGenerate.background.alpha = 255
                            Toast.makeText(
                                requireContext(),
                                "The input limit exceeds.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        binding.btnGenerate.background.alpha = 255
                        Toast.makeText(
                            requireContext(),
                            "Please remove  the Prohibited word",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    binding.btnGenerate.background.alpha = 255
                    Toast.makeText(
                        requireContext(),
                        "Please enter the Prompt",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                binding.btnGenerate.background.alpha = 255
                Toast.makeText(
                    requireContext(),
                    "Please check the internet connection",
                    Toast.LENGTH_SHORT
                ).show()
            }


        }

        binding.edtPrompt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Copy the text into the shared prompt on each change; the generate button reads
                // this value, not the EditText.
                ApplicationClass.app_prompt = s.toString()
            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(editable: Editable?) {
                val textCounter = editable?.length ?: 0
                // The counter and clear button appear once any text exists; this watcher never
                // hides them again, only the clear button does.
                if (textCounter > 0) {
                    binding.btnClear.visibility = View.VISIBLE
                    binding.txvCounter.visibility = View.VISIBLE
                }
                binding.txvCounter.text = "$textCounter/$maxLength"
                // Example: 501 characters shows 501/500 in red and sets the limit flag; deleting
                // one character restores the normal colour and clears the flag.
                if (textCounter > maxLength) {
                    binding.txvCounter.setTextColor(resources.getColor(android.R.color.holo_red_light))
                    ApplicationClass.isCheckWordLimit = true
                } else {
                    binding.txvCounter.setTextColor(
                        resources.getColor(R.color.menu_text_color)
                    )
                    ApplicationClass.isCheckWordLimit = false
                }

                // Highlight the first prohibited word found in the prompt
                val input = editable.toString()
                // A miss sets the flag false, and a hit sets it true and ends the loop, so after
                // the scan the flag says whether any listed word occurs. An empty list leaves the
                // flag as it was.
                for (word in prohibitedWords) {
                    if (input.contains(word, ignoreCase = true)) {
                        // indexOf with ignoreCase finds the first occurrence only, so later
                        // repeats of the same word are not coloured; contains also matches a
                        // listed word inside a longer word.
                        val startIdx = input.indexOf(word, ignoreCase = true)
                        val endIdx = startIdx + word.length
                        editable?.setSpan(
                            ForegroundColorSpan(Color.RED),
                            startIdx,
                            endIdx,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        isCheckProhibitedWord = true
                        break
                    } else
                        isCheckProhibitedWord = false
                }
            }
        })

        // The prompt is restored after the watcher is attached, so setText runs the watcher and
        // the counter and prohibited-word flag match the restored text.
        val promptValue = ApplicationClass.app_prompt
        if (promptValue.isNotEmpty()) {
            binding.edtPrompt.setText(ApplicationClass.app_prompt)
        }

        // The subscription dialog opens by itself only for users without the ad-free flag, and
        // only while isAppOpen is 0.
        if (!sharedPrefUtils.adsDisable) {
            if (ApplicationClass.isAppOpen == 0) {

                when {
                    SubscriptionUtils.weeklySubValue.isNullOrBlank() -> {
                        subscriptionUtils.establishConnection()
                    }
                    else -> {
                        subscriptionDialogUtils.showSubscriberDialog()
                        // isAppOpen becomes 1 only after the dialog is shown; if the weekly value
                        // was blank, this check runs again on the next view creation.
                        ApplicationClass.isAppOpen = 1
                    }

                }

            }
        }

        binding.btnClear.setOnClickListener {
            // setText fires the watcher with empty text, which also resets the shared prompt to
            // empty before the views are hidden.
            binding.edtPrompt.setText("")
            binding.btnClear.visibility = View.GONE
            binding.txvCounter.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        // Dispatch by view id; any other id is ignored.
        when (v?.id) {
            R.id.viewModel -> {
                goToModelFragment()
            }
            R.id.viewStyle -> {
                goToStyleFragment()
            }
            R.id.tvt_generatePrompt -> {
                goToGeneratePromptFragment()
            }
            R.id.txt_see_more -> {
                goToAdvanceSettingFragment()
            }
        }
    }


    private fun goToModelFragment() {
        // IllegalStateException is swallowed without a trace and any other exception is printed;
        // in both cases the user stays on this screen. The other navigation helpers below handle
        // errors the same way.
        try {
            navController.navigate(R.id.action_homeFragment_to_modelFragment)
        } catch (e: IllegalStateException) {
            // ignored
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun goToStyleFragment() {
        try {
            navController.navigate(R.id.action_homeFragment_to_styleFragment)
        } catch (e: IllegalStateException) {
            // ignored
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun goToGeneratePromptFragment() {
        try {
            navController.navigate(R.id.action_homeFragment_to_generatePromptFragment)
        } catch (e: IllegalStateException) {
            // ignored
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun goToAdvanceSettingFragment() {
        try {
            navController.navigate(R.id.action_homeFragment_to_advanceSettingFragment)
        } catch (e: IllegalStateException) {
            // ignored
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun goToResultFragment() {
        try {
            // Reached only from the generate button, after all four checks have passed.
            navController.navigate(R.id.action_homeFragment_to_resultFragment)
        } catch (e: IllegalStateException) {
            // ignored
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds nine ratio entries, marks the saved one as selected, and wires a horizontal
     * RecyclerView whose callback applies a ratio only for ad-free users.
     */
    private fun setAdapter() {
        deviceRatioArrayList.add(DeviceRatio("1:1", R.drawable.dr_one_p_one, false))
        deviceRatioArrayList.add(DeviceRatio("4:5", R.drawable.dr_four_p_five, false))
        deviceRatioArrayList.add(DeviceRatio("9:16", R.drawable.dr_nine_p_sixt, false))
        deviceRatioArrayList.add(DeviceRatio("16:9", R.drawable.dr_sixt_p_nine, false))
        deviceRatioArrayList.add(DeviceRatio("5:4", R.drawable.dr_five_p_four, false))
        deviceRatioArrayList.add(DeviceRatio("3:4", R.drawable.dr_three_p_four, false))
        deviceRatioArrayList.add(DeviceRatio("2:3", R.drawable.dr_two_p_three, false))
        deviceRatioArrayList.add(DeviceRatio("3:2", R.drawable.dr_three_p_two, false))
        deviceRatioArrayList.add(DeviceRatio("1:2", R.drawable.dr_one_p_two, false))


        // app_aspect_ratio_position must lie in 0..8 to index these nine entries.
        deviceRatioArrayList[ApplicationClass.app_aspect_ratio_position].isSelected = true
        binding.rcvDevices.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        deviceRatioAdapter = DeviceRatioAdapter(deviceRatioArrayList, requireContext(), object : DeviceRationPosition{
            override fun getDeviceRatioValue(position: Int, value: String) {
                // With the ad-free flag, the tapped ratio sets the shared width, height and
                // position; without it, those values stay unchanged.
                val checkSubscription=sharedPrefUtils.adsDisable
                if(checkSubscription){
                    val ratio=value.split(":")
                    when{
                        // The two sides are compared as strings, not as numbers. Both unequal
                        // branches pin the width at 512 and scale the height by h / w, so "5:4"
                        // gives 512 x 409 and "9:16" gives 512 x 910.
                        ratio[0].compareTo(ratio[1]) > 0 -> {
                            val widthRatio = ratio[1].toFloat() / ratio[0].toFloat()
                            val stableImageWidth = 512
                            val calculateImageHeight = (stableImageWidth * widthRatio).toInt()
                            ApplicationClass.app_image_width =stableImageWidth
                            ApplicationClass.app_image_height =calculateImageHeight
                            // Storing the position makes setAdapter mark this entry as selected
                            // the next time the view is built.
                            ApplicationClass.app_aspect_ratio_position=position
                        }
                        ratio[0].compareTo(ratio[1]) < 0 -> {
                            val widthRatio = ratio[1].toFloat() / ratio[0].toFloat()
                            val stableImageWidth = 512
                            val calculateImageHeight = (stableImageWidth * widthRatio).toInt()
                            ApplicationClass.app_image_width =stableImageWidth
                            ApplicationClass.app_image_height =calculateImageHeight
                            ApplicationClass.app_aspect_ratio_position=position
                        }
                        else -> {
                            // Equal sides, as in "1:1", give a square 512 x 512 and reset the
                            // saved position to 0.
                            ApplicationClass.app_image_width =512
                            ApplicationClass.app_image_height =512
                            ApplicationClass.app_aspect_ratio_position=0
                        }
                    }
                }else{
                    // Without the ad-free flag, tapping the first entry ("1:1") does nothing. Any
                    // other entry opens the subscription dialog, or retries billing if the weekly
                    // value is still blank.
                    if(position>0){
                        when{
                            SubscriptionUtils.weeklySubValue.isNullOrBlank() -> {
                                subscriptionUtils.establishConnection()
                            }
                            else -> {
                                subscriptionDialogUtils.showSubscriberDialog()
                            }

                        }

                    }
                }
            }
        })
        binding.rcvDevices.adapter = deviceRatioAdapter
        // notifyDataSetChanged redraws every row so the selected flag set above is shown.
        deviceRatioAdapter.notifyDataSetChanged()

    }

    override fun onResume() {
        super.onResume()
        // Preload a rewarded ad on every resume unless the user has the ad-free flag.
        if (!sharedPrefUtils.adsDisable) {
            loadRewardedAd()
        }
    }

    private fun promptSpeechInput() {
        // Speech recognition with a free-form model. English is requested.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.ENGLISH.toString())
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech")
        try {
            // Request code 1000 ties this launch to the check in onActivityResult; a device with
            // no recognizer raises ActivityNotFoundException, which is shown as a toast.
            startActivityForResult(intent, 1000)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                requireContext().applicationContext,
                "speech is not supported",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only replies to the speech request are handled; a cancelled reply or one without data
        // leaves the prompt as it was.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val result: ArrayList<String>? =
                    data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)

                if (result != null) {
                    binding.edtPrompt.setText(null)
                    binding.edtPrompt.setText("")
                    // The first hypothesis replaces the prompt text, and through the watcher it
                    // also updates the shared prompt, the counter and the prohibited-word flag.
                    binding.edtPrompt.setText(result[0])
                }
            }
        }
    }


    /**
     * Wraps each generation setting from ApplicationClass, with numbers turned into strings first,
     * as a request body, and passes them in this order to the view model's getImageByTextQuery.
     */
    private fun initCallback() {
        // Create a RequestBody for each parameter
        val requestToken = createPart(ApplicationClass.app_dev_token)
        val requestModel = createPart(ApplicationClass.app_model)
        val requestPrompt = createPart(ApplicationClass.app_prompt)
        val requestNegativePrompt = createPart(ApplicationClass.app_negative_prompt)
        val requestSeed = createPart(ApplicationClass.app_seed)
        val requestStyle = createPart(ApplicationClass.app_styles)
        val requestCfgScale = createPart(ApplicationClass.app_cfg_scale.toString())
        val requestSteps = createPart(ApplicationClass.app_steps.toString())
        val requestImageWidth = createPart(ApplicationClass.app_image_width.toString())
        val requestImageHeight = createPart(ApplicationClass.app_image_height.toString())

        // Runs on the main dispatcher in a new scope of its own, outside the fragment's lifecycle
        // scope.
        CoroutineScope(Dispatchers.Main).launch {
            viewModelPromptGeneration.getImageByTextQuery(
                requireContext(),
                requestToken,
                requestModel,
                requestPrompt,
                requestNegativePrompt,
                requestSeed,
                requestStyle,
                requestCfgScale,
                requestSteps,
                requestImageWidth,
                requestImageHeight
            )
        }

    }

    private fun createPart(value: String): RequestBody {
        // Every field is sent as a plain text part with the multipart/form-data media type.
        return value.toRequestBody("multipart/form-data".toMediaTypeOrNull())
    }

    fun loadRewardedAd() {
        try {
            // Loading is gated by the remote config flag; both callbacks are empty, so neither
            // success nor failure changes anything here.
            if (AdsRemoteConfig.key_generate_main_rewarded_interstitial_enable) {
                RewardedAdHelper.getInstance(requireContext(), requireActivity())
                    .loadRewardedInterstitialAd(
                        {
                        },
                        { error ->
                        })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun callForPermissions() {
        // API 33 and up asks for the media and notification permissions; older levels ask for
        // storage read, plus write below API 30. Audio is requested on every level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissions.add(Manifest.permission.POST_NOTIFICATIONS)

        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
        permissions.add(Manifest.permission.RECORD_AUDIO)

        // PermissionX shows an explanation dialog for denied permissions that can be asked again
        // and a settings dialog for those that cannot; the final callback only logs the outcome
        // and shows a toast.
        PermissionX.init(this)
            .permissions(permissions)
            .onExplainRequestReason { scope, deniedList ->
                val message = "App functionalities are based on these permissions"
                scope.showRequestReasonDialog(deniedList, message, "OK", "Cancel")
            }
            .onForwardToSettings { scope, deniedList ->
                val message = "You need to allow necessary permissions in Settings manually"
                scope.showForwardToSettingsDialog(deniedList, message, "Allow", "Cancel")
            }
            .request { allGranted, grantedList, deniedList ->
                Log.d("CheckPermission", "$allGranted -- $grantedList -- $deniedList")
                if (!allGranted) {
                    Toast.makeText(requireContext(), "Some permissions are denied", Toast.LENGTH_SHORT)
                        .show()
                }
            }

    }
    /**
     * Returns true only if audio and the same version-specific pair that callForPermissions
     * requests are all granted.
     */
    fun checkAllPermissions(): Boolean {
        // Initialize result for all permissions
        var result1 = 0
        var result2 = 0

        // Check for permission to record audio
        val audioPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)

        // Check for permissions based on Android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check for READ_MEDIA_IMAGES permission in Android 13 and above
            result1 = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES)
            // Check for POST_NOTIFICATIONS permission in Android 13 and above
            result2 = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)

            return (audioPermission == PackageManager.PERMISSION_GRANTED &&
                    result1 == PackageManager.PERMISSION_GRANTED &&
                    result2 == PackageManager.PERMISSION_GRANTED)
        } else {
            // Check for READ_EXTERNAL_STORAGE permission in below Android 13
            result1 = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
            // Check for WRITE_EXTERNAL_STORAGE permission in below Android 13 and below Android R (30)
            result2 = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                // From API 30 to 32 write access is never requested, so it counts as granted here.
                PackageManager.PERMISSION_GRANTED
            }

            return (audioPermission == PackageManager.PERMISSION_GRANTED &&
                    result1 == PackageManager.PERMISSION_GRANTED &&
                    result2 == PackageManager.PERMISSION_GRANTED)
        }
    }
}
