/*
 * Shows a list of prompt texts passed in the fragment arguments and lets the user pick one to
 * generate an image from. A tapped entry is cleaned, stored in the shared
 * ApplicationClass.app_prompt, and the fragment then navigates to the result screen if the device
 * is online, or shows a toast if not. initCallback builds text parts from the ApplicationClass
 * settings and hands them to the activity-scoped MyViewModel's getImageByTextQuery. loadRewardedAd
 * loads a rewarded interstitial when remote config enables it. navController is set in
 * onViewCreated and must exist before goToResultFragment runs.
 */
package com.ai.artgenerator.Ui.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.artgenerator.R
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.ai.artgenerator.Ui.Adapter.CustomDialogAdapter
import com.ai.artgenerator.Ui.Ads.AdsRemoteConfig
import com.ai.artgenerator.Ui.Ads.RewardedAdHelper
import com.ai.artgenerator.Ui.InAppPurchase.SharedPrefUtils
import com.ai.artgenerator.Ui.Interface.DeviceRationPosition
import com.ai.artgenerator.Ui.api.Model.GeneratedText
import com.ai.artgenerator.Ui.api.Utils.MyViewModel
import com.ai.artgenerator.Ui.core.ApplicationClass
import com.ai.artgenerator.databinding.GeneratedPromptLayoutBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@AndroidEntryPoint(Fragment::class)
class GeneratePromptViewFragment : Hilt_GeneratePromptViewFragment()  {

    private lateinit var binding: GeneratedPromptLayoutBinding
    /**
     * Scoped to the activity, so this MyViewModel instance is shared with other fragments of the
     * same activity.
     */
    private val viewModelPromptGeneration: MyViewModel by activityViewModels()
    private lateinit var navController: NavController
    private var sharedPrefUtils: SharedPrefUtils? = null
    private lateinit var customDialogAdapter: CustomDialogAdapter
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned here and read throughout onViewCreated, so the lifecycle order of
        // onCreateView before onViewCreated is required.
        binding = GeneratedPromptLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainActivity)?.also {
            it.hideMainToolBar()
            it.hideNavDrawer()
        }

        binding.toolbarModel.toolbarTitle.text="View Prompt"
        binding.toolbarModel.imgBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // goToResultFragment reads this lateinit field, so it cannot navigate until this line has
        // run.
        navController= findNavController()

        // The list comes from the "promptTextList" argument; if it is missing, no adapter is
        // created and the RecyclerView stays empty.
        val popUpList = arguments?.getParcelableArrayList<GeneratedText>("promptTextList")
        sharedPrefUtils= SharedPrefUtils(requireContext())

        if (popUpList != null) {

            binding.rcvPrompt.layoutManager = LinearLayoutManager(requireContext())
            customDialogAdapter =

                CustomDialogAdapter(popUpList,requireContext(),object : DeviceRationPosition {
                    // The position argument is ignored; only the tapped value is used, passed
                    // through replaceCharacters with the set "-_,:!@#$" and an empty replacement.
                    override fun getDeviceRatioValue(position: Int, value: String) {
                        ApplicationClass.app_prompt =ApplicationClass.replaceCharacters(value,"-_,:!@#$","")
                        // Connectivity is checked at tap time, after the prompt has been stored,
                        // so app_prompt changes even when navigation is refused.
                        if (ApplicationClass.isInternetAvailable(requireContext())) {

                            goToResultFragment()

                        } else {

                            Toast.makeText(requireContext(),"Please check the internet connection",Toast.LENGTH_SHORT).show()

                        }
                    }

                })
            binding.rcvPrompt.adapter = customDialogAdapter
            customDialogAdapter.notifyDataSetChanged()
        }

    }




    fun goToResultFragment(){
        try {
            navController.navigate(R.id.action_generatePrompt_to_resultFragment)
        }catch (e:Exception){
        }
    }

    private fun initCallback() {


        // The same replaceCharacters call as in the tap handler is applied again before the prompt
        // is sent.
        val cleanedPrompt = ApplicationClass.replaceCharacters(ApplicationClass.app_prompt, "-_,:!@#$","" )

        // Every field is sent as a plain text part.
        val devToken = createPart(ApplicationClass.app_dev_token)
        val modelId = createPart(ApplicationClass.app_model)
        val prompt = createPart(cleanedPrompt)
        val negativePrompt = createPart(ApplicationClass.app_negative_prompt)
        val seed = createPart(ApplicationClass.app_seed)
        val imageStyle = createPart(ApplicationClass.app_styles)
        // Numeric settings go out as their toString text; for example, a width of 512 is sent as
        // the string "512".
        val intGuidanceScale = createPart(ApplicationClass.app_cfg_scale.toString())
        val intSteps = createPart(ApplicationClass.app_steps.toString())
        val width = createPart(ApplicationClass.app_image_width.toString())
        val height = createPart(ApplicationClass.app_image_height.toString())

        try {

            // The coroutine starts in a new scope on the main dispatcher that is not tied to the
            // fragment's lifecycle. The activity is looked up inside the coroutine, and nothing is
            // sent if it is not a MainActivity.
            CoroutineScope(Dispatchers.Main).launch {
                (activity as? MainActivity)?.also {
                    viewModelPromptGeneration.getImageByTextQuery(it,
                        devToken, modelId, prompt, negativePrompt, seed, imageStyle, intGuidanceScale, intSteps, width, height
                    )

                }


            }

        }catch (e: Exception){
        }

    }

    private fun createPart(value: String): RequestBody {
        // Each part has the raw string as its body and the "multipart/form-data" media type.
        return value.toRequestBody("multipart/form-data".toMediaType())
    }

    fun loadRewardedAd(){

        try {

            // The ad is requested only when this remote-config flag is true, and both callbacks
            // passed to the helper are empty.
            if (AdsRemoteConfig.key_generate_prompt_interstitial_enable){

                RewardedAdHelper.getInstance(requireContext(),requireActivity()).loadRewardedInterstitialAd({}){}

            }

        }catch (e:Exception){
        }
    }

}
