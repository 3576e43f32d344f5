/*
 * Hosts a screen where the user types a text prompt, picks how many prompt suggestions to ask for
 * (1 to 10), and requests them from a server, then opens a result screen with the returned texts.
 * The typed prompt and the chosen count live in shared ApplicationClass fields, so they survive
 * this view being destroyed and made again. A TextWatcher keeps a character counter and two flags
 * for the length limit and prohibited words, and onClick reads those flags before initCallback
 * sends every setting as a multipart text part. The reply comes back through the ViewModel's
 * textQueryPromptList LiveData, which createTextQueryObserver turns into shimmer, loading-dialog
 * and navigation changes.
 */
package com.ai.artgenerator.Ui.Fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.ai.artgenerator.R
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.ai.artgenerator.Ui.Adapter.CustomDialogAdapter
import com.ai.artgenerator.Ui.Adapter.GeneratePromptAdapter
import com.ai.artgenerator.Ui.DataClasses.GeneratePrompt
import com.ai.artgenerator.Ui.Interface.DeviceRationPosition
import com.ai.artgenerator.Ui.api.Model.GeneratedText
import com.ai.artgenerator.Ui.api.Utils.MyViewModel
import com.ai.artgenerator.Ui.api.Utils.Resource
import com.ai.artgenerator.Ui.core.ApplicationClass.Companion.app_cfg_scale
import com.ai.artgenerator.Ui.core.ApplicationClass.Companion.app_dev_token
import com.ai.artgenerator.Ui.core.ApplicationClass.Companion.app_image_height
import com.ai.artgenerator.Ui.core.ApplicationClass.Companion.app_image_width
import com.ai.artgenerator.Ui.core.ApplicationClass.Companion.app_model
import com.ai.artgenerator.Ui.core.ApplicationClass.Companion.app_negative_prompt
import com.ai.artgenerator.Ui.core.ApplicationClass.Companion.app_number_Of_Query
import com.ai.artgenerator.Ui.core.ApplicationClass.Companion.app_number_Of_Query_input
import com.ai.artgenerator.Ui.core.ApplicationClass.Companion.app_prompt
import com.ai.artgenerator.Ui.core.ApplicationClass.Companion.app_seed
import com.ai.artgenerator.Ui.core.ApplicationClass.Companion.app_steps
import com.ai.artgenerator.Ui.core.ApplicationClass.Companion.app_styles
import com.ai.artgenerator.Ui.core.ApplicationClass.Companion.hideKeyboard
import com.ai.artgenerator.Ui.core.ApplicationClass.Companion.isInternetAvailable
import com.ai.artgenerator.databinding.GeneratePromptBinding

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Hilt injects this fragment through the base class Hilt_GeneratePromptFragment, and the
 * viewModels() delegate gives it a MyViewModel scoped to this fragment.
 */
@AndroidEntryPoint(Fragment::class)
class GeneratePromptFragment : Hilt_GeneratePromptFragment(), View.OnClickListener {
    private lateinit var binding: GeneratePromptBinding
    private lateinit var adapter: GeneratePromptAdapter
    private var customDialogAdapter: CustomDialogAdapter? = null
    private val viewModel: MyViewModel by viewModels()
    private lateinit var loadingDialog: Dialog
    private var showPromptDialog: Dialog? = null
    private lateinit var navController: NavController
    /**
     * Set by the TextWatcher when the text is longer than maxLength, and read by onClick to block
     * sending.
     */
    private var isCheckWordLimit = false
    /**
     * True when the text holds any entry of prohibitedWords, ignoring case; onClick refuses to
     * send while it is set.
     */
    private var isCheckProhibitedWord = false
    /**
     * Filled from the R.array.prohibitedWords resource in onViewCreated, before the watcher first
     * runs.
     */
    private var prohibitedWords = listOf<String>()

    /**
     * Holds the last successful reply; it is cleared and refilled on each success.
     */
    private val customTextPromptArrayList = ArrayList<GeneratedText>()
    private val maxLength = 500
    /**
     * The ten count choices shown in the horizontal list; index i stands for a count of i + 1.
     */
    private val numberPromptArrayList = ArrayList<GeneratePrompt>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GeneratePromptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The main toolbar and drawer are hidden only when the host is MainActivity.
        activity?.let {
            if (it is MainActivity) {
                it.hideMainToolBar()
                it.hideNavDrawer()
            }
        }

        binding.apply {
            toolbarModel.toolbarTitle.text = "Prompt Suggestion"
            toolbarModel.imgBack.setOnClickListener {
                try {
                    findNavController().popBackStack()
                } catch (_: Exception) {
                }
            }

            // Stored here because goToResultViewFragment navigates through this field, so it has
            // to be set before the observer is registered below.
            navController = findNavController()

            btnGenerate.setOnClickListener(this@GeneratePromptFragment)

            // The fragment object can outlive its view on the back stack, so the list is emptied
            // first; without this, each new view would add another ten items in setData.
            numberPromptArrayList.clear()

            val array = resources.getStringArray(R.array.prohibitedWords)

            prohibitedWords = array.toList()

            setData()

            try {
                // Observes with viewLifecycleOwner, so the observer belongs to this view and stops
                // with it.
                createTextQueryObserver()
            } catch (e: Exception) {
                Log.d("Exception", e.message.toString())
            }

            edtGeneratePrompt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every keystroke writes the shared prompt, which initCallback later sends and
                    // the restore below reads back.
                    app_prompt = s.toString()
                }

                @SuppressLint("SetTextI18n")
                override fun afterTextChanged(s: Editable?) {
                    try {
                        val textLength = s?.length ?: 0
                        if (textLength > 0) {
                            btnClear.visibility = View.VISIBLE
                            txvCounter.visibility = View.VISIBLE
                        }
                        // For example, 512 characters shows "512/500" in red and sets
                        // isCheckWordLimit, while 500 stays normal because the test is strictly
                        // greater.
                        txvCounter.text = "$textLength/$maxLength"
                        if (textLength > maxLength) {
                            txvCounter.setTextColor(
                                requireContext().resources.getColor(
                                    android.R.color.holo_red_light
                                )
                            )
                            isCheckWordLimit = true
                        } else {
                            txvCounter.setTextColor(
                                requireContext().resources.getColor(
                                    R.color.menu_text_color
                                )
                            )
                            isCheckWordLimit = false
                        }
                        val enteredText = s.toString()
                        // Words are checked in list order and the loop stops at the first match,
                        // so the flag ends true if any word matched and false only when none did.
                        for (word in prohibitedWords) {
                            if (enteredText.contains(word, true)) {
                                // Highlight the first occurrence of the prohibited word in red
                                val startIndex = enteredText.indexOf(word, 0, true)
                                // For a listed word of length 5 first found at index 4, the red
                                // span covers characters 4 to 9, exclusive at both ends.
                                val endIndex = startIndex + word.length
                                s?.setSpan(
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
                    } catch (_: Exception) {
                    }
                }
            })

            // The text is restored after the watcher is attached, so this restore runs the
            // counter, the limit check and the prohibited-word check.
            if (app_prompt.isNotEmpty())
                edtGeneratePrompt.setText(app_prompt)

            // Setting empty text runs the watcher again, so the counter shows 0/500 and the length
            // flag goes back to false before both views are hidden.
            btnClear.setOnClickListener {
                edtGeneratePrompt.setText("")
                btnClear.visibility = View.GONE
                txvCounter.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the ten count choices and marks the saved one. app_number_Of_Query must lie in 0..9,
     * since it indexes this list directly.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setData() {
        numberPromptArrayList.add(GeneratePrompt("1", false))
        numberPromptArrayList.add(GeneratePrompt("2", false))
        numberPromptArrayList.add(GeneratePrompt("3", false))
        numberPromptArrayList.add(GeneratePrompt("4", false))
        numberPromptArrayList.add(GeneratePrompt("5", false))
        numberPromptArrayList.add(GeneratePrompt("6", false))
        numberPromptArrayList.add(GeneratePrompt("7", false))
        numberPromptArrayList.add(GeneratePrompt("8", false))
        numberPromptArrayList.add(GeneratePrompt("9", false))
        numberPromptArrayList.add(GeneratePrompt("10", false))
        numberPromptArrayList[app_number_Of_Query].isSelected = true
        binding.rcvNoPrompt.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        adapter = GeneratePromptAdapter(
            numberPromptArrayList,
            requireContext(),
            object : DeviceRationPosition {
                // The adapter reports a zero-based position, so choosing the third item stores 2
                // as the index and 3 as the count sent to the server. The value string is not used
                // here.
                override fun getDeviceRatioValue(position: Int, value: String) {
                    app_number_Of_Query = position
                    app_number_Of_Query_input = position + 1

                }

            })
        binding.rcvNoPrompt.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Any exception from navigate is swallowed, for example when the current destination no longer
     * has this action, so a late result does not crash the screen.
     */
    fun goToResultViewFragment(bundle: Bundle) {
        try {
            navController.navigate(
                R.id.action_generatePromptFragment_to_generatePrompt,
                bundle
            )
        } catch (_: Exception) {
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The checks run in order (connection, non-empty prompt, no prohibited word, length
            // limit), and only the first one that fails shows its message.
            R.id.btn_generate -> {
                if (isInternetAvailable(requireContext())) {
                    if (app_prompt.isNotEmpty()) {
                        if (!isCheckProhibitedWord) {
                            if (!isCheckWordLimit) {
                                // The keyboard is closed before the request so the shimmer and
                                // loading dialog are not covered.
                                hideKeyboard(requireContext(), binding.edtGeneratePrompt)
                                try {
                                    initCallback()
                                } catch (e: Exception) {
                                    Log.d("Exception", e.message.toString())
                                }
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    "The input limit exceeds.",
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
                            "Please enter the Prompt",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        requireContext(),
                        "Please check the internet connection",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {}
        }
    }

    /**
     * Nothing is returned here; the request runs in lifecycleScope, and its states reach the
     * observer made in createTextQueryObserver through textQueryPromptList.
     */
    private fun initCallback() {
        try {
            // Every setting is sent as a text part, the numeric ones as their decimal text.
            val devToken = createPart(app_dev_token)
            val model = createPart(app_model)
            val prompt = createPart(app_prompt)
            val negativePrompt = createPart(app_negative_prompt)
            val seed = createPart(app_seed)
            val styles = createPart(app_styles)
            val cfgScale = createPart(app_cfg_scale.toString())
            val steps = createPart(app_steps.toString())
            val imageWidth = createPart(app_image_width.toString())
            val imageHeight = createPart(app_image_height.toString())
            // This sends the one-based count (app_number_Of_Query_input), not the list index.
            val numberOfQueries = createPart(app_number_Of_Query_input.toString())

            // lifecycleScope follows the fragment's lifecycle, not the view's, so the call is not
            // cancelled when only the view is destroyed.
            lifecycleScope.launch {
                viewModel.getTextQueryPrompt(
                    requireContext(),
                    devToken,
                    model,
                    prompt,
                    negativePrompt,
                    seed,
                    styles,
                    cfgScale,
                    steps,
                    imageWidth,
                    imageHeight,
                    numberOfQueries
                )
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Turns each Resource state into screen changes. The body reads loadingDialog, which is set
     * only once a Loading state has been seen; the catch around it takes any exception thrown
     * before that.
     */
    private fun createTextQueryObserver() {
        viewModel.textQueryPromptList.observe(viewLifecycleOwner) { response ->
            try {
                // data is read before the state is checked; only the Success branch uses it.
                val apiResponse = response.data
                when (response) {
                    is Resource.Success -> {
                        loadingDialog.dismiss()
                        // LiveData replays its last value to the view made again on return. Only
                        // a view that shows the shimmer of its own Loading waits for this Success,
                        // so a replayed one does not navigate a second time.
                        if (binding.shimmerViewContainer.visibility == View.VISIBLE) {
                            if (apiResponse != null) {
                                // A Success with a null data object does nothing beyond closing
                                // the dialog, while a null response list shows the retry message.
                                val generatedTexts = apiResponse.response
                                if (generatedTexts != null) {
                                    binding.shimmerViewContainer.visibility = View.GONE
                                    binding.groupShow.visibility = View.VISIBLE
                                    customTextPromptArrayList.clear()
                                    customTextPromptArrayList.addAll(generatedTexts)
                                    Log.d("ResQuery", generatedTexts.toString())
                                    val bundle = Bundle()
                                    // A new ArrayList copy goes into the bundle, so a later clear
                                    // of customTextPromptArrayList does not change the list
                                    // already put into the bundle.
                                    bundle.putParcelableArrayList(
                                        "promptTextList",
                                        ArrayList(customTextPromptArrayList)
                                    )
                                    goToResultViewFragment(bundle)

                                } else {
                                    binding.shimmerViewContainer.visibility = View.GONE
                                    binding.groupShow.visibility = View.VISIBLE
                                    Toast.makeText(
                                        requireContext(),
                                        "Something wrong ,Please try again",
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                }
                            }

                        }
                    }

                    is Resource.Loading -> {
                        // The shimmer is made visible here, and the Success branch checks this
                        // same visibility to tell a fresh result from a replayed one.
                        binding.shimmerViewContainer.visibility = View.VISIBLE
                        binding.groupShow.visibility = View.GONE
                        showLoading(requireContext())
                    }

                    is Resource.Error -> {
                        // Error restores the normal views and closes the dialog, and the prompt
                        // stays in the field so the user can try again.
                        binding.shimmerViewContainer.visibility = View.GONE
                        binding.groupShow.visibility = View.VISIBLE
                        loadingDialog.dismiss()
                        Toast.makeText(
                            requireContext(),
                            "Something wrong ,Go back and try again",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Each value becomes a plain text request body with the multipart/form-data media type, ready
     * to be sent as one form part.
     */
    private fun createPart(value: String): RequestBody {
        return value.toRequestBody("multipart/form-data".toMediaTypeOrNull())
    }

    private fun showLoading(context: Context) {
        // A new full-screen, non-cancelable dialog is made on each Loading state, after the one
        // before it is closed. The user cannot dismiss it, so only a Success or Error result
        // closes it.
        if (::loadingDialog.isInitialized) loadingDialog.dismiss()
        loadingDialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.setCancelable(false)
        loadingDialog.setContentView(R.layout.custom_loading_dialog)
        loadingDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        loadingDialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the observers tied to this view's owner when the view goes away; a new view
        // registers its own again in onViewCreated.
        viewModel.textQueryPromptList.removeObservers(viewLifecycleOwner)
    }
}
