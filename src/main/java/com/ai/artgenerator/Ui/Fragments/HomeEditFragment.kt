/*
 * Hosts the prompt editor for AI image generation, where the user types or dictates a prompt,
 * picks an aspect ratio and opens the model, style and advanced-setting screens. Most choices are
 * written straight into static fields on ApplicationClass, which act as shared state between
 * screens. A text watcher keeps the character counter, the length-limit flag and the
 * prohibited-word flag current as the prompt changes. The generate button reads those flags before
 * initCallback turns the stored values into multipart parts and starts the request on the
 * activity-scoped view model. The fragment then pops itself off the back stack.
 */
package com.ai.artgenerator.Ui.Fragments

import android.Manifest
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
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager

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
import com.ai.artgenerator.databinding.FragmentHomeEditBinding
import com.permissionx.guolindev.PermissionX

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@AndroidEntryPoint(Fragment::class)
class HomeEditFragment : Hilt_HomeEditFragment(), View.OnClickListener {
    /**
     * Character limit for the prompt; typing past it turns the counter red and blocks generation
     * rather than cutting the text.
     */
    private val maxLength = 500
    /**
     * Assigned in onCreateView, so any code that touches views must run after it.
     */
    internal lateinit var binding: FragmentHomeEditBinding
    /**
     * Written only by the prompt watcher and read by the generate button; true while the current
     * text contains any word from prohibitedWords.
     */
    internal var isCheckProhibitedWord: Boolean = false

    private lateinit var navController: NavController
    /**
     * Held as a field, so it outlives the view; onViewCreated clears it before setAdapter refills
     * it.
     */
    private var deviceRatioArrayList: ArrayList<DeviceRatio> = ArrayList()
    private lateinit var deviceRatioAdapter: DeviceRatioAdapter

    /**
     * Scoped to the activity, so the request started in initCallback runs on a view model that
     * survives this fragment being popped.
     */
    private val viewModelPromptGeneration by activityViewModels<MyViewModel>()
    private var rewardedAdHelper: RewardedAdHelper? = null
    private lateinit var sharedPrefUtils: SharedPrefUtils
    private lateinit var subscriptionUtils: SubscriptionUtils
    private val permissions: ArrayList<String> = ArrayList()
    private lateinit var subscriptionDialogUtils: SubscriptionDialogUtils
    /**
     * Loaded from the prohibitedWords string array in onViewCreated, before the watcher can first
     * run.
     */
    private var prohibitedWords: List<String> = emptyList()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_home_edit,
                container,
                false
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize SharedPrefUtils and SubscriptionUtils
        sharedPrefUtils = SharedPrefUtils(requireContext())
        // Built before subscriptionDialogUtils, which takes this instance as an argument.
        subscriptionUtils = SubscriptionUtils(
            requireContext(),
            sharedPrefUtils,
            requireActivity() as Activity
        )

        subscriptionUtils.establishConnection()

        subscriptionDialogUtils =
            SubscriptionDialogUtils(
                requireContext(),
                sharedPrefUtils.subscriptionPlan,
                subscriptionUtils
            )

        sharedPrefUtils.adsDisable
        binding.toolbarModel.toolbarTitle.text = "AI Art"
        binding.toolbarModel.imgBack.setOnClickListener {
            try {
                // Pop back to the previous fragment
                findNavController().popBackStack()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        ApplicationClass.isOnResumeSeeMore = true
        // The mic starts speech input only when every permission from checkAllPermissions is
        // granted, not only audio; otherwise it asks for the whole set again.
        binding.imgMack.setOnClickListener {
            if (checkAllPermissions()) {
                promptSpeechInput()
            } else {
                callForPermissions()
            }
        }
        callForPermissions()
        navController = findNavController()

        // Without this clear, a recreated view would append a second set of nine ratios to the
        // list kept from the earlier view.
        deviceRatioArrayList.clear()
        prohibitedWords = resources.getStringArray(R.array.prohibitedWords).toList()
        binding.txtModelValue.text = ApplicationClass.app_model_display
        binding.txtStyleValue.text = ApplicationClass.app_styles
        setAdapter()
        val modelList = ApplicationClass.modelDataList
        val styleList = ApplicationClass.styleDataList
        binding.imgModel.setRadius(20)
        // app_model_position and app_style_position must be valid indexes into the shared model
        // and style lists, or these lookups throw.
        binding.imgModel.setImageResource(modelList[ApplicationClass.app_model_position].displayImage)
        binding.imgStyle.setRadius(20)
        binding.imgStyle.setImageResource(styleList[ApplicationClass.app_style_position].displayImage)
        binding.viewModel.setOnClickListener(this)
        binding.viewStyle.setOnClickListener(this)
        binding.txtSeeMore.setOnClickListener(this)
        binding.edtPrompt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Every edit, including the programmatic setText calls below and in
                // onActivityResult, is mirrored into the shared prompt that initCallback later
                // sends.
                ApplicationClass.app_prompt=s.toString()
                Log.d("HomeEditOnResume", "onTextChanged:  ${ApplicationClass.app_prompt}")
            }

            override fun afterTextChanged(editable: Editable?) {
                val length = editable?.length ?: 0

                // Nothing here hides the counter or clear button when the text becomes empty; only
                // the clear button's click hides them.
                if (length > 0) {
                    binding.btnClear.visibility = View.VISIBLE
                    binding.txvCounter.visibility = View.VISIBLE
                }
                binding.txvCounter.text = "$length/$maxLength"

                // For example, 501 characters shows "501/500" in red and sets isCheckWordLimit,
                // which makes the generate button show the limit toast.
                if (length > maxLength) {
                    binding.txvCounter.setTextColor(
                        requireContext().resources.getColor(
                            android.R.color.holo_red_light
                        )
                    )
                    ApplicationClass.isCheckWordLimit = true
                } else {
                    binding.txvCounter.setTextColor(
                        requireContext().resources.getColor(
                            R.color.menu_text_color
                        )
                    )
                    ApplicationClass.isCheckWordLimit = false
                }

                // Highlight the first prohibited word found in the prompt
                val inputText = editable.toString()
                // Each word that does not match resets the flag to false, so the final value is
                // true only when a match hits the break. With an empty word list the flag keeps
                // its previous value. Only the first occurrence of the first matching word is
                // coloured.
                for (prohibitedWord in prohibitedWords) {
                    if (inputText.contains(prohibitedWord, ignoreCase = true)) {
                        val startIndex = inputText.indexOf(prohibitedWord, ignoreCase = true)
                        val endIndex = startIndex + prohibitedWord.length
                        editable?.setSpan(
                            ForegroundColorSpan(Color.RED),
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        isCheckProhibitedWord = true
                        break
                    } else {
                        isCheckProhibitedWord = false
                    }
                }
            }
        })
        // The watcher is attached above, so restoring the text here runs the counter, the clear
        // button, the limit check and the prohibited-word check.
        if (ApplicationClass.app_prompt.isNotEmpty()) {
            binding.edtPrompt.setText(ApplicationClass.app_prompt)
            Log.d("HomeEditOnResume", "OnCreate:  ${ApplicationClass.app_prompt}")
        }
        // Setting empty text runs the watcher, which resets the counter to 0/500 and clears the
        // limit flag before both views are hidden here.
        binding.btnClear.setOnClickListener {
            binding.edtPrompt.setText("")
            binding.btnClear.visibility = View.GONE
            binding.txvCounter.visibility = View.GONE
        }

        // The checks run in order: connectivity, then prohibited word, then empty prompt, then
        // length limit. Only the first failing check shows its toast, and the request starts only
        // when all four pass.
        binding.btnGenerate.setOnClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                if (ApplicationClass.isInternetAvailable(requireContext())) {
                    if (!isCheckProhibitedWord) {

                        if (ApplicationClass.app_prompt.isNotEmpty()) {
                            if (!ApplicationClass.isCheckWordLimit) {
                                ApplicationClass.hideKeyboard(
                                    requireContext(),
                                    binding.edtPrompt
                                )
                                // initCallback reads the shared ApplicationClass values, so the
                                // prompt and settings must be stored before this call.
                                initCallback()
                                try {
                                    findNavController().popBackStack()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    "The input limit exceeds.",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        } else {
                            Toast.makeText(
                                requireContext(),
                                "Please enter the Prompt",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            requireContext(),
                            "Please remove  the Prohibited word",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        requireContext(),
                        "Please check the internet connection,Go back and try again",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }

    /**
     * The ids listed here match the three views that onViewCreated registers with this listener;
     * clicks from any other id do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.viewModel -> {
                goToModelFragment()
            }

            R.id.viewStyle -> {
                goToStyleFragment()
            }

            R.id.txt_see_more -> {
                goToAdvanceSettingFragment()
            }
        }
    }

    /**
     * An IllegalStateException from navigate is dropped silently, while other exceptions are
     * printed.
     */
    private fun goToModelFragment() {
        try {
            navController.navigate(R.id.action_homeEidtFragment_to_modelFragment)
        } catch (e: IllegalStateException) {
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun goToStyleFragment() {
        try {
            navController.navigate(R.id.action_homeEidtFragment_to_styleFragment)
        } catch (e: Exception) {

        }
    }

    private fun goToAdvanceSettingFragment() {
        try {
            navController.navigate(R.id.advanceSettingFragment)
        } catch (e: IllegalStateException) {
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun goToResultFragment() {
        try {
            navController.navigate(R.id.action_homeFragment_to_resultFragment)
        } catch (e: Exception) {
        }
    }

    private fun goToResultFragmentSubscription() {
        try {
            navController.navigate(R.id.action_homeEidtFragment_to_resultFragment2)
        } catch (e: Exception) {

        }
    }

    /**
     * The nine entries are added in a fixed order, so the index saved in app_aspect_ratio_position
     * refers to this order. That index must be between 0 and 8, or the selection line below
     * throws.
     */
    private fun setAdapter() {
        deviceRatioArrayList.apply {
            add(DeviceRatio("1:1", R.drawable.dr_one_p_one, false))
            add(DeviceRatio("4:5", R.drawable.dr_four_p_five, false))
            add(DeviceRatio("9:16", R.drawable.dr_nine_p_sixt, false))
            add(DeviceRatio("16:9", R.drawable.dr_sixt_p_nine, false))
            add(DeviceRatio("5:4", R.drawable.dr_five_p_four, false))
            add(DeviceRatio("3:4", R.drawable.dr_three_p_four, false))
            add(DeviceRatio("2:3", R.drawable.dr_two_p_three, false))
            add(DeviceRatio("3:2", R.drawable.dr_three_p_two, false))
            add(DeviceRatio("1:2", R.drawable.dr_one_p_two, false))
        }
        deviceRatioArrayList[ApplicationClass.app_aspect_ratio_position].isSelected = true

        binding.rcvDevices.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL, false
        )
        deviceRatioAdapter = DeviceRatioAdapter(deviceRatioArrayList, requireContext(),
            object : DeviceRationPosition {
                override fun getDeviceRatioValue(position: Int, value: String) {
                    // With adsDisable true, picking a ratio changes the shared image size at once.
                    if (sharedPrefUtils.adsDisable) {
                        // Destructuring needs at least two parts, so a value without ":" throws
                        // here. Both parts stay Strings, so the comparisons below compare them as
                        // text, not as numbers. Either unequal branch keeps the width at 512 and
                        // scales the height by height / width, e.g. "5:4" gives 512 x 409.
                        val (width, height) = value.split(":")
                        if (width > height) {
                            val aspectRatio = height.toFloat() / width.toFloat()
                            ApplicationClass.app_image_width = 512
                            ApplicationClass.app_image_height = (512 * aspectRatio).toInt()
                            ApplicationClass.app_aspect_ratio_position = position
                        } else if (width < height) {
                            val aspectRatio = height.toFloat() / width.toFloat()
                            ApplicationClass.app_image_width = 512
                            ApplicationClass.app_image_height = (512 * aspectRatio).toInt()
                            ApplicationClass.app_aspect_ratio_position = position
                        } else {
                            // Equal parts, as in "1:1", give a 512 x 512 image and store position
                            // 0, the index of "1:1" in the list above.
                            ApplicationClass.app_image_width = 512
                            ApplicationClass.app_image_height = 512
                            ApplicationClass.app_aspect_ratio_position = 0
                        }
                    } else {
                        // Without adsDisable, only position 0 is accepted without action, and the
                        // image size stays as it was. Any other position either reconnects
                        // billing, when no weekly price is loaded yet, or shows the subscription
                        // dialog.
                        if (position > 0) {
                            if (SubscriptionUtils.weeklySubValue.isNullOrBlank()) {
                                subscriptionUtils.establishConnection()
                            } else {
                                subscriptionDialogUtils.showSubscriberDialog()
                            }
                        }
                    }
                }
            })
        binding.rcvDevices.adapter = deviceRatioAdapter
        deviceRatioAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Uses free-form English recognition; request code 1000 must match the branch in
     * onActivityResult.
     */
    private fun promptSpeechInput() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.ENGLISH.toString())
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech")
        try {
            // When no app can handle speech recognition, startActivityForResult throws
            // ActivityNotFoundException, which becomes a toast here.
            startActivityForResult(intent, 1000)
        } catch (ignored: ActivityNotFoundException) {
            Toast.makeText(
                requireContext().applicationContext,
                "speech is not supported",
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Results are read only for a successful result that carries data; a cancelled
            // recognition leaves the prompt unchanged.
            1000 -> if (resultCode == Activity.RESULT_OK && null != data) {
                val result =
                    data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (result != null) {
                    binding.edtPrompt.text = null
                    binding.edtPrompt.setText("")
                    // Only the top recognition result is used, and it replaces the whole prompt.
                    // The watcher then stores it in app_prompt and runs the limit and
                    // prohibited-word checks again.
                    binding.edtPrompt.setText(result[0])
                }
            }
        }
    }

    /**
     * Each setting becomes a separate text part, with numbers sent as their decimal strings. For
     * example, a width of 512 becomes the part "512". The argument order must match the parameter
     * order of getImageByTextQuery.
     */
    internal fun initCallback() {
        val devKey: RequestBody = createPart(ApplicationClass.app_dev_token)
        val model: RequestBody = createPart(ApplicationClass.app_model)
        val promptGen: RequestBody = createPart(ApplicationClass.app_prompt)
        val negativeRequest: RequestBody =
            createPart(ApplicationClass.app_negative_prompt)
        val seed: RequestBody = createPart(ApplicationClass.app_seed)
        val styles: RequestBody = createPart(ApplicationClass.app_styles)
        val cfgScale: RequestBody = createPart(ApplicationClass.app_cfg_scale.toString())
        val steps: RequestBody = createPart(ApplicationClass.app_steps.toString())
        val width: RequestBody = createPart(ApplicationClass.app_image_width.toString())
        val height: RequestBody = createPart(ApplicationClass.app_image_height.toString())

        // The scope is created here and not tied to the fragment's lifecycle, so the launched call
        // is not cancelled when the fragment leaves.
        CoroutineScope(Dispatchers.Main).launch {
            viewModelPromptGeneration.getImageByTextQuery(
                requireContext(),
                devKey,
                model,
                promptGen,
                negativeRequest,
                seed,
                styles,
                cfgScale,
                steps,
                width,
                height
            )
        }
    }

    /**
     * Every field uses the same multipart/form-data media type, whatever its content.
     */
    private fun createPart(value: String): RequestBody {
        return value.toRequestBody("multipart/form-data".toMediaTypeOrNull())
    }

    /**
     * Loads an ad only when the remote-config flag is on; both callbacks are empty, and any
     * exception is printed rather than thrown.
     */
    fun loadRewardedAd() {
        try {
            if (AdsRemoteConfig.key_generate_main_rewarded_interstitial_enable) {
                RewardedAdHelper.getInstance(requireContext(), requireActivity())
                    .loadRewardedInterstitialAd({}, {})
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The requested set depends on the Android version: READ_MEDIA_IMAGES and POST_NOTIFICATIONS
     * on 33 and above, READ_EXTERNAL_STORAGE below 33, and WRITE_EXTERNAL_STORAGE too below 30.
     * RECORD_AUDIO is requested on every version.
     */
    private fun callForPermissions() {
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
        // PermissionX shows a reason dialog for denied permissions that can still be requested,
        // and a settings dialog for permanently denied ones. It then reports the outcome, and any
        // denial shows a toast.
        PermissionX.init(this)
            .permissions(permissions)
            .onExplainRequestReason { scope, deniedList ->
                val message = "App functionalities are based on these permissions"
                scope.showRequestReasonDialog(
                    deniedList,
                    message,
                    "OK",
                    "Cancel"
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "You need to allow necessary permissions in Settings manually",
                    "Allow",
                    "Cancel"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                Log.d("CheckPermission", "$allGranted -- $grantedList -- $deniedList")
                if (!allGranted) {
                    Toast.makeText(requireContext(), "Some permissions are denied", Toast.LENGTH_SHORT).show()
                }
            }
    }

    /**
     * Checks the same version-dependent set that callForPermissions requests and returns true only
     * when all of them are granted.
     */
    fun checkAllPermissions(): Boolean {
        val isRecordAudioGranted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 or higher
            val isReadMediaImagesGranted = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED

            val isPostNotificationsGranted = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED

            isRecordAudioGranted && isReadMediaImagesGranted && isPostNotificationsGranted
        } else {
            // Android 12 or lower
            val isReadExternalStorageGranted = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED

            // On Android 11 and 12 write access is not requested, so it counts as granted.
            val isWriteExternalStorageGranted = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            } else {
                true
            }

            isRecordAudioGranted && isReadExternalStorageGranted && isWriteExternalStorageGranted
        }
    }
}
