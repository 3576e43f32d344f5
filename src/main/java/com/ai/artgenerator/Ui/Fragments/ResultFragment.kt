/*
 * Shows the outcome of a text-to-image request. It builds multipart fields from the prompt and
 * settings held on ApplicationClass, asks the activity-scoped MyViewModel for an image, and
 * handles each Resource delivered through imageByTextQuerryResponse. Each decoded image is scaled
 * to the configured size, saved as a JPEG under the app's files directory, added to a thumbnail
 * strip and stored as ApplicationClass.saveGlobalBitMap; the toolbar save action writes that
 * bitmap to the public Pictures folder, watermarked unless ads are disabled.
 * ApplicationClass.isOnResumeSeeMore marks a return from another screen, so the view is rebuilt
 * from stored results instead of sending a new request, and the paths here that navigate away also
 * remove the response observer.
 */
package com.ai.artgenerator.Ui.Fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ai.artgenerator.R
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.ai.artgenerator.Ui.Adapter.VariationAdapter
import com.ai.artgenerator.Ui.Ads.InterstitialAdManager
import com.ai.artgenerator.Ui.InAppPurchase.SharedPrefUtils
import com.ai.artgenerator.Ui.InAppPurchase.SubscriptionUtils
import com.ai.artgenerator.Ui.Interface.DeviceRationPosition
import com.ai.artgenerator.Ui.Interface.LoadingProgressDialog
import com.ai.artgenerator.Ui.Interface.SubscriptionDialogUtils
import com.ai.artgenerator.Ui.api.Utils.HistoryViewModel
import com.ai.artgenerator.Ui.api.Utils.MyViewModel
import com.ai.artgenerator.Ui.api.Utils.Resource
import com.ai.artgenerator.Ui.core.ApplicationClass
import com.ai.artgenerator.databinding.GenerateResultBinding
import com.permissionx.guolindev.PermissionX

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@AndroidEntryPoint(Fragment::class)
class  ResultFragment :  Hilt_ResultFragment() {
    /**
     * Set in onCreateView and replaced each time the view is created; the methods below read it,
     * so none of them may run before onCreateView.
     */
    lateinit var binding: GenerateResultBinding
    private lateinit var navController: NavController
     /**
      * Read by the generate button: when true, the request is refused with a toast. This class
      * only reads it.
      */
     var isCheckProhibitedWord = false
    /**
     * Scoped to the activity, so this instance and its response stream are shared with the
     * activity's other fragments and outlive this fragment's view.
     */
    private val viewModel: MyViewModel by activityViewModels()
    /**
     * Scoped to this fragment; the private save in createDirectoryAndSaveImage posts the saved
     * image's time to it.
     */
    private val historyViewModel by viewModels<HistoryViewModel>()
    /**
     * Every image decoded here, oldest first, so the last entry is the latest result. The same
     * list object is handed to VariationAdapter, so adding to it and calling notifyDataSetChanged
     * is enough to update the strip.
     */
    private var resultArrayList: java.util.ArrayList<Bitmap> = ArrayList()
    private lateinit var adapter: VariationAdapter
    private lateinit var loadingProgressDialog: LoadingProgressDialog
    /**
     * Filled by callForPermissions right before each PermissionX request.
     */
    private val permissions = java.util.ArrayList<String>()
    /**
     * Becomes true once a result has been shown. On Loading it decides whether the previous result
     * is hidden, and on Error whether a toast appears over that result or a blocking dialog is
     * shown.
     */
    private var isResult = false
    /**
     * Guards showErrorDialog so that repeated errors do not stack dialogs; it is reset when OK is
     * pressed.
     */
    private var isErrorDialogShow = false
    /**
     * Loaded from the prohibitedWords string array in onViewCreated.
     */
    private var prohibitedWords: List<String> = emptyList()
    private lateinit var sharedPrefUtils: SharedPrefUtils
    private lateinit var subscriptionUtils: SubscriptionUtils
    private lateinit var subscriptionDialogUtils: SubscriptionDialogUtils


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GenerateResultBinding.inflate(inflater, container, false)
        return binding.root
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The helpers are built in dependency order: SubscriptionUtils takes the preferences
        // helper, and the dialog helper takes both the saved plan and that SubscriptionUtils
        // instance.
        sharedPrefUtils = SharedPrefUtils(requireContext())
        subscriptionUtils = SubscriptionUtils(requireContext(),sharedPrefUtils,requireActivity())
        subscriptionUtils.establishConnection()
        subscriptionDialogUtils = SubscriptionDialogUtils(requireContext(),sharedPrefUtils.subscriptionPlan,subscriptionUtils)
        Log.d("DisableAdsValue", "ResultFragment: ${sharedPrefUtils.adsDisable}")

        // Cached for the navigate calls in goToEditHomeFragment and navigateToViewScreen.
        navController = findNavController()

        //Get Prohibited words
        val defaultList= resources.getStringArray(R.array.prohibitedWords)
        prohibitedWords = defaultList.toList()

        // Only a MainActivity host has its main toolbar and drawer hidden; with any other host
        // this screen just shows its own toolbar.
        val hostActivity = activity
        if (hostActivity is MainActivity) {
            hostActivity.hideMainToolBar()
            hostActivity.hideNavDrawer()
        }
        binding.toolbarModel.toolbarTitle.text = "Result"
        // The back arrow asks for confirmation instead of leaving at once.
        binding.toolbarModel.imgBack.setOnClickListener {
            showResultCustomDialog()
        }
        binding.toolbarModel.toolbarTxtSave.setOnClickListener {

            // Save writes whichever image is current, either the latest result or the one last
            // picked in the strip. When permissions are missing it only requests them, so the user
            // has to press save again after granting.
            if (ApplicationClass.saveGlobalBitMap != null) {
                if (checkAllPermissions()) {

                    Toast.makeText(requireContext(), "Image saved successfully", Toast.LENGTH_SHORT).show()
                    // With ads disabled the bitmap is saved as it is; otherwise a watermarked copy
                    // is saved and the bitmap on screen stays unmarked.
                    if(sharedPrefUtils.adsDisable)
                    {
                        createExternalDirectoryAndSaveImage(
                            ApplicationClass.instance.applicationContext,
                            ApplicationClass.saveGlobalBitMap!!
                        )
                    }else
                    {
                        val watermarkedBitmap = addWaterMark(ApplicationClass.saveGlobalBitMap!!)
                        createExternalDirectoryAndSaveImage(
                            ApplicationClass.instance.applicationContext,
                            watermarkedBitmap
                        )
                    }

                } else {

                    //Permission
                    callForPermissions()

                }
            } else {
                Toast.makeText(requireContext(), "Please first create the AI ART", Toast.LENGTH_SHORT).show()
            }
        }
        // Must exist before createImageQueryObserver runs, because its Loading, Success and Error
        // handlers show and dismiss this dialog.
        loadingProgressDialog = LoadingProgressDialog(
            requireContext(),
            requireActivity()
        )
        // The adapter is set before the observer is attached, so displayResult can call
        // notifyDataSetChanged on it.
        setAdapter()
        createImageQueryObserver()
        // Without a connection, neither a new request nor the restore below runs, and the result
        // area stays empty.
        if(ApplicationClass.isInternetAvailable(requireContext()))
        {
            // A fresh arrival sends a request straight away. A return from the editor or the
            // viewer, which set the flag before leaving, restores instead.
            if(!ApplicationClass.isOnResumeSeeMore)
            {
                initCallback()
            }else
            {
                // Coming back from another screen: show the last generated image again, if one
                // arrived before the user left. The list is a field, so it outlives the view while
                // this fragment waits on the back stack and still holds the earlier results here.
                if (resultArrayList.isNotEmpty()) {
                    binding.groupShow.isVisible = true
                    binding.imgResult.setImageBitmap(resultArrayList[resultArrayList.size - 1])
                    ApplicationClass.saveGlobalBitMap = resultArrayList[resultArrayList.size - 1]
                    isResult = true
                    // A new adapter is built for the new RecyclerView, but it wraps the same list
                    // that still holds the earlier results.
                    setAdapter()
                    binding.toolbarModel.toolbarTxtSave.visibility = View.VISIBLE
                }
                // Cleared so that the next fresh creation of this view sends a request again.
                ApplicationClass.isOnResumeSeeMore = false
            }
        }else
        {
            Toast.makeText(requireContext(),"Please check the internet connection,Go back and try again",Toast.LENGTH_SHORT).show()
        }
        binding.btnGenerate.setOnClickListener {

            // The checks run in this order and only the first failing one shows a toast; for
            // example, an empty prompt while offline reports the connection, not the prompt.
            CoroutineScope(Dispatchers.Main).launch {
                if (!ApplicationClass.isInternetAvailable(requireContext())){
                    Toast.makeText(requireContext(), "Please check the internet connection,Go back and try again", Toast.LENGTH_SHORT).show()
                }else if (isCheckProhibitedWord) {
                    Toast.makeText(requireContext(), "Please remove  the Prohibited word", Toast.LENGTH_SHORT).show()
                }else if (ApplicationClass.app_prompt.isEmpty()){
                    Toast.makeText(requireContext(), "Please enter the Prompt", Toast.LENGTH_SHORT).show()
                }else if (ApplicationClass.isCheckWordLimit){
                    Toast.makeText(requireContext(), "The input limit exceeds.", Toast.LENGTH_SHORT).show()
                }
                else {
                    ApplicationClass.hideKeyboard(requireContext(),binding.edtKeyword)
                    // A short pause after hiding the keyboard, before the ad load and the request
                    // start.
                    delay(20)

                    // An interstitial is loaded here so that one can be ready when the response
                    // arrives.
                    loadInterstitialAd()
                    initCallback()
                }
            }
        }

        // The prompt comes from ApplicationClass and is set again in onResume.
        binding.edtKeyword.setText(ApplicationClass.app_prompt)
        Log.d("HomeEditOnResume", "OnCreateResult:  ${ApplicationClass.app_prompt}" )

        binding.txtEditHeading.setOnClickListener {
            goToEditHomeFragment()

        }
        binding.txtEditIcon.setOnClickListener {

            goToEditHomeFragment()

        }
        loadInterstitialAd()
    }

    //Ads
    fun loadInterstitialAd(){
        // Does nothing when the user has disabled ads; otherwise asks the shared
        // InterstitialAdManager to load an ad for this activity.
        if(!sharedPrefUtils.adsDisable)
        { val interstitialAdManager = InterstitialAdManager.instance()
            interstitialAdManager.loadInterstitialAd(requireActivity()) }
    }


    /**
     * Reads every generation setting from ApplicationClass at call time, wraps each one as a part
     * and starts the request. The image arrives through createImageQueryObserver, not as a return
     * value. Numbers are sent as decimal strings, so a width of 512 becomes the part "512". Only
     * the prompt is cleaned; the negative prompt is sent unchanged.
     */
    fun initCallback() {

        try {
            // The same character set, and the path separator '/', is stripped from file names in
            // both save methods.
            val prompt = ApplicationClass.replaceCharacters(
                ApplicationClass.app_prompt,
                "-_,:!@#$",
                ""
            )

            val dev_token = createPart(ApplicationClass.app_dev_token)
            val model = createPart(ApplicationClass.app_model)
            val app_prompt = createPart(prompt)
            val app_prompt_negative = createPart(ApplicationClass.app_negative_prompt)
            val app_seed = createPart(ApplicationClass.app_seed)
            val app_style = createPart(ApplicationClass.app_styles)
            val app_cfg_value = createPart(ApplicationClass.app_cfg_scale.toString())
            val app_steps_value = createPart(ApplicationClass.app_steps.toString())
            val app_image_content_width= createPart(ApplicationClass.app_image_width.toString())
            val app_image_content_height = createPart(ApplicationClass.app_image_height.toString())

            // The surrounding try covers only the building of the parts; this coroutine runs
            // separately on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                viewModel.getImageByTextQuery(
                    requireContext(),
                    dev_token,
                    model,
                    app_prompt,
                    app_prompt_negative,
                    app_seed,
                    app_style,
                    app_cfg_value ,
                    app_steps_value ,
                    app_image_content_width ,
                    app_image_content_height
                )
            }
        }
        catch (e : Exception)
        {
            Log.d("Exception",e.message.toString())
        }
    }

    /**
     * Observes with the view's lifecycle, so delivery stops when the view is destroyed, and a
     * re-created view needs this call again, which onViewCreated makes.
     */
    private fun createImageQueryObserver() {
        try {
            viewModel.imageByTextQuerryResponse.observe(viewLifecycleOwner) { response ->
                when (response) {
                    is Resource.Success -> {

                        // On Success the loading dialog closes first, and a null body is skipped
                        // without any message.
                        loadingProgressDialog.dismiss()
                        response.data?.let { responseBody ->

                            if (InterstitialAdManager.isLoaded) {
                                val interstitialAdManager = InterstitialAdManager.instance()
                                interstitialAdManager.showInterstitial(requireActivity())

                                // Show the result after the interstitial has been shown
                                Handler(Looper.myLooper()!!).postDelayed({
                                    try {
                                        // bytes() reads the whole response body into memory at
                                        // once.
                                        val imageBytes = responseBody.bytes()
                                        if (isAdded) {
                                            displayResult(imageBytes)
                                        }
                                    } catch (e: IOException) {
                                        // Handle the exception, e.g., log it or show an error message
                                        e.printStackTrace()
                                    }

                                }, 1000)
                            } else {
                                // Without a ready ad the result is shown at once, with no isAdded
                                // check.
                                try {
                                    val imageBytes = responseBody.bytes()
                                    displayResult(imageBytes)
                                } catch (e: IOException) {
                                    // Handle the exception, e.g., log it or show an error message
                                    e.printStackTrace()
                                }

                            }
                        }
                    }
                    is Resource.Loading -> {
                        // On Loading, an earlier result is hidden behind the shimmer while the new
                        // request runs.
                        if (isResult) {
                            binding.groupShow.isVisible = false
                        }
                        binding.shimmerViewContainer.visibility = View.VISIBLE
                        loadingProgressDialog.showDialog()
                    }
                    is Resource.Error -> {
                        Log.d("TAG_ERROR", "createImageQueryObserver: $")
                        loadingProgressDialog.dismiss()
                        // On Error, an earlier result on screen is shown again with a toast; with
                        // no earlier result, a blocking dialog leads back to the previous screen.
                        if (isResult) {
                            binding.shimmerViewContainer.visibility = View.GONE
                            binding.groupShow.isVisible = true
                            Toast.makeText(requireContext(), "Something wrong ,Go back and try again", Toast.LENGTH_SHORT).show()
                        } else {
                            showErrorDialog(requireContext(), "Something wrong ,Go back and try again")
                        }
                    }
                    else -> {}
                }
            }
        }
        catch (e : Exception)
        {
            Log.d("Exception",e.message.toString())
            e.printStackTrace()
        }
    }

    /**
     * Decodes the returned bytes, scales them to the configured size, saves them, appends them to
     * the strip and displays them. Scaling ignores aspect ratio: a 1024x1024 image with a 512x768
     * setting becomes 512x768, stretched vertically. An undecodable body makes decodeByteArray
     * return null, so the !! throws into the catch, which closes the dialog and logs the error.
     */
    private fun displayResult(pngData: ByteArray) {
        try {
            binding.shimmerViewContainer.visibility = View.GONE
            isResult = true

            val bitmapOptions = BitmapFactory.Options()

            val bitmap =
                BitmapFactory.decodeByteArray(pngData, 0, pngData.size, bitmapOptions)

            val ratioBitmap = Bitmap.createScaledBitmap(
                bitmap!!,
                ApplicationClass.app_image_width,
                ApplicationClass.app_image_height,
                false
            )
            // The image is saved to internal storage before it is shown, and that save also posts
            // to historyViewModel.
            createDirectoryAndSaveImage(requireContext(), ratioBitmap)
            resultArrayList.add(ratioBitmap)
            ApplicationClass.saveGlobalBitMap = ratioBitmap

            binding.imgResult.setImageBitmap(ratioBitmap)

            // The adapter holds resultArrayList itself, so a notify is all it needs after the add
            // above.
            adapter.notifyDataSetChanged()
            binding.toolbarModel.toolbarTxtSave.visibility = View.VISIBLE
            binding.groupShow.isVisible = true
        } catch (e: Exception) {
            loadingProgressDialog.dismiss()
            Log.d("exception", e.message.toString())
        }
    }

    /**
     * Every field, numbers included, is sent as a plain string body tagged multipart/form-data.
     */
    private fun createPart(value: String): RequestBody {
        return value.toRequestBody("multipart/form-data".toMediaTypeOrNull())
    }

    /**
     * Installs a horizontal strip over resultArrayList. The callback's value string is parsed as
     * an index into that list, so "2" selects the third bitmap, which then becomes both the large
     * image and saveGlobalBitMap for the save button.
     */
    fun setAdapter() {
        binding.rcvVariation.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        adapter = VariationAdapter(resultArrayList, requireContext(), object : DeviceRationPosition {
            override fun getDeviceRatioValue(position: Int, value: String) {
                val currentBitmap = resultArrayList[value.toInt()]
                binding.imgResult.setImageBitmap(currentBitmap)
                ApplicationClass.saveGlobalBitMap = currentBitmap
            }
        })
        binding.rcvVariation.adapter = adapter
        adapter.notifyDataSetChanged()
    }


    /**
     * Keeps a private copy of each result under filesDir/AiImages, named from the prompt and the
     * current time. For example, the prompt "a cat" saved at 14:30:05 gives a name of the form "a
     * cat_<MMddyyyy>_143005.jpg".
     */
    private fun createDirectoryAndSaveImage(context: Context, bitmap: Bitmap) {
        try {

            val directory = File(requireContext().filesDir, "AiImages/")

            var aiImageName = ApplicationClass.app_prompt
            // The prompt is truncated first and stripped second, so the final name can be shorter
            // than 70 characters. For example, an 80-character prompt is cut to 70, and then each
            // of -_,:!@#$/ is removed; a '/' would make the name a path into a missing folder.
            aiImageName = truncateStringToMaxLength(aiImageName, 70)
            aiImageName = ApplicationClass.replaceCharacters(
                aiImageName,
                "-_,:!@#$/",
                ""
            )
            // A missing folder is created once; if that fails, nothing is written and the method
            // returns after a toast.
            if (!directory.exists()) {
                val directoryCreated = directory.mkdirs()
                if (!directoryCreated) {
                    Log.e("DirectoryCreationError", "Failed to create directory: AiImages/")
                    Toast.makeText(
                        requireContext(),
                        "Failed to create directory: AiImages/",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
            }

            // Generate a unique filename for the image
            val timeStamp = SimpleDateFormat(
                "MMddyyyy_HHmmss",
                Locale.getDefault()
            ).format(Date())
            val imageFileName = "${aiImageName}_$timeStamp" + ".jpg"
            val imageFile = File(directory, imageFileName)

            try {
                val fileOutputStream = FileOutputStream(imageFile)

                // Quality 100 keeps the most JPEG detail. JPEG has no alpha channel, so any
                // transparency in the bitmap is not stored.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.close()

                // Only the HHmmss part is posted, as an integer: "143005" becomes 143005, and a
                // time before 10:00 loses its leading zero, so "093005" becomes 93005.
                val timeStampParts = timeStamp.split("_")
                val time = timeStampParts[1].toInt()
                historyViewModel.liveDataOfImage.postValue(time)

            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(
                    requireContext(),
                    "Error saving image: ${e.message}",
                    Toast.LENGTH_SHORT
                ).show()
                Log.e("ImageSaveError", "Error saving image: ${e.message}")
            }
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Error saving image: ${e.message}", Toast.LENGTH_SHORT)
                .show()
            Log.e("ImageSaveError", "Error saving image: ${e.message}")

        }

    }


    /**
     * Keeps the first maxLength chars and returns shorter or equal input unchanged; with maxLength
     * 70, an 80-char string keeps indices 0 to 69.
     */
    fun truncateStringToMaxLength(input: String, maxLength: Int): String {
        if (input.length <= maxLength) {
            return input
        }

        return input.substring(0, maxLength)
    }

    @SuppressLint("SimpleDateFormat")
    private fun createExternalDirectoryAndSaveImage(context: Context, bitmap: Bitmap) {
        try {
            val externalDirectory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )

            var aiImageName = ApplicationClass.app_prompt
            aiImageName = truncateStringToMaxLength(aiImageName, 70)
            aiImageName = ApplicationClass.replaceCharacters(
                aiImageName,
                "-_,:!@#$/",
                ""
            )

            val directory = File(externalDirectory.absolutePath, "AiImages/")

            // The same failure rule as the private save applies: without the folder, no file is
            // written and only a toast is shown.
            if (!directory.exists()) {
                val directoryCreated = directory.mkdirs()
                if (!directoryCreated) {
                    Log.e("DirectoryCreationError", "Failed to create directory: AiImages/")
                    Toast.makeText(
                        requireContext(),
                        "Failed to create directory: AiImages/",
                        Toast.LENGTH_SHORT
                    ).show()


                    return
                }
            }

            // Generate a unique filename for the image
            val timeStamp = SimpleDateFormat(
                "MMddyyyy_HHmmss",
                Locale.getDefault()
            ).format(Date())
            val imageFileName = "${aiImageName}_$timeStamp" + ".jpg"
            val imageFile = File(directory, imageFileName)



            try {
                val fileOutputStream = FileOutputStream(imageFile)

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)

                // compress has already pushed every byte through the unbuffered FileOutputStream,
                // so the file is complete when its path is handed to the view screen.
                // navigateToViewScreen swallows its own exceptions, so close and the media scan
                // still run after it.
                navigateToViewScreen(imageFile)
                fileOutputStream.close()

                // Notify MediaStore to scan the newly created image
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(imageFile.path),
                    null,
                    null
                )
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(
                    ApplicationClass.instance.applicationContext,
                    "Error saving image: ${e.message}",
                    Toast.LENGTH_SHORT
                ).show()
                Log.e("ImageSaveError", "Error saving image: ${e.message}")
            }
        } catch (e: Exception) {
            Toast.makeText(
                ApplicationClass.instance.applicationContext,
                "Error saving image: ${e.message}",
                Toast.LENGTH_SHORT
            ).show()
            Log.e("ImageSaveError", "Error saving image: ${e.message}")
        }
    }


    /**
     * Passes the absolute path and the caller tag "Result" to the viewer, then stops observing and
     * sets isOnResumeSeeMore, so coming back restores resultArrayList instead of sending a new
     * request. If navigate throws, the two later steps are skipped and nothing is reported.
     */
    fun navigateToViewScreen(imageFile: File) {

        try {
            val bundle = Bundle().apply {
                putString("ImageFilePath", imageFile.absolutePath)
                putString("Navigate", "Result")
            }
            navController.navigate(R.id.action_resultFragment_to_resultviewFragment, bundle)
            viewModel.imageByTextQuerryResponse.removeObservers(viewLifecycleOwner)
            ApplicationClass.isOnResumeSeeMore = true
        }
        catch (_: Exception)
        {}
    }

    /**
     * Returns a new bitmap with the size and config of the original: the original is drawn first,
     * then a 100x30 watermark over its bottom-right corner. The original bitmap is left unchanged.
     * For a 512x768 image, the mark is drawn at (412, 738).
     */
    fun addWaterMark(originalBitmap: Bitmap): Bitmap {
        // Convert the drawable to a Bitmap
        val watermarkDrawable = BitmapFactory.decodeResource(resources, R.drawable.watermark)

        // Watermark size
        val water_mark_width = 100
        val watermark_height = 30

        // Resize the watermark drawable
        val resizedWatermark = Bitmap.createScaledBitmap(
            watermarkDrawable,
            water_mark_width,
            watermark_height,
            false
        )

        val watermarkedBitmap = Bitmap.createBitmap(
            originalBitmap.width,
            originalBitmap.height,
            originalBitmap.config
        )

        // Create a Canvas to draw the watermark on the bitmap
        val canvas = Canvas(watermarkedBitmap)

        // Draw the original image
        canvas.drawBitmap(originalBitmap, 0f, 0f, null)

        // Draw the watermark on the bottom right corner
        val xPos = watermarkedBitmap.width - resizedWatermark.width
        val yPos = watermarkedBitmap.height - resizedWatermark.height
        canvas.drawBitmap(resizedWatermark, xPos.toFloat(), yPos.toFloat(), null)

        return watermarkedBitmap
    }

    /**
     * Confirms leaving. The dialog cannot be cancelled by back or by an outside touch, so one of
     * its two buttons has to be pressed.
     */
    fun showResultCustomDialog() {

        val alertDialogBuilder = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialogStyle)
        val dialogView: View =
            layoutInflater.inflate(R.layout.result_dialog_layout, null)
        alertDialogBuilder.setView(dialogView)
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        alertDialog.setCancelable(false)

        val btnYes = dialogView.findViewById<Button>(R.id.btn_yes)
        val btnCancel = dialogView.findViewById<Button>(R.id.btn_no)

        // Yes stops observing before popping, so a late response is not handled by this fragment;
        // the dialog is dismissed after the pop.
        btnYes.setOnClickListener {
            try {
                viewModel.imageByTextQuerryResponse.removeObservers(viewLifecycleOwner)
                findNavController().popBackStack()
                alertDialog.dismiss()
            }
            catch (_: Exception)
            {}
        }

        btnCancel.setOnClickListener {
            // Dismiss the dialog
            alertDialog.dismiss()
        }

        alertDialog.show()

    }

    private fun callForPermissions() {
        // On 33 and above, READ_MEDIA_IMAGES is requested. Below 33, READ_EXTERNAL_STORAGE is
        // requested, plus WRITE_EXTERNAL_STORAGE below 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(android.Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
        // PermissionX shows an explanation dialog for denied permissions that can still be
        // requested, and a settings dialog for those that cannot. The result only shows a toast on
        // denial, so saving needs another press of save.
        PermissionX.init(this)
            .permissions(permissions)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "App functionalities are based on these permissions",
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
                    Toast.makeText(
                        requireContext(),
                        "Some permissions are denied",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
    }

    /**
     * Uses the same choice per API level as callForPermissions, so save goes ahead only when every
     * permission that method would ask for is granted. On API 30 to 32 only READ_EXTERNAL_STORAGE
     * is checked, and write counts as granted.
     */
    fun checkAllPermissions(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val readMediaImagesGranted = ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED

            readMediaImagesGranted
        } else {
            val readExternalStorageGranted = ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED

            val writeExternalStorageGranted = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            } else {
                true
            }

            readExternalStorageGranted && writeExternalStorageGranted
        }
    }


    /* Error Dialog*/
    private fun showErrorDialog(context: Context, message: String) {

        // Shows at most one error dialog at a time. OK stops observing and pops back, and the flag
        // is reset whether or not popping throws.
        if (!isErrorDialogShow) {
            AlertDialog.Builder(context)
                .setTitle("Error")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK") { dialog, _ ->
                    try {
                        viewModel.imageByTextQuerryResponse.removeObservers(viewLifecycleOwner)
                        findNavController().popBackStack()
                        isErrorDialogShow = false
                        dialog.dismiss()

                    } catch (_: Exception) {
                        isErrorDialogShow = false
                    }
                }
                .show()
            isErrorDialogShow = true
        }
    }

    /**
     * Opens the prompt editor and sets isOnResumeSeeMore, so that returning here restores the
     * stored results instead of sending a new request.
     */
    private fun goToEditHomeFragment() {
        try {
            navController.navigate(R.id.action_resultFragment_to_homeEidtFragment)
            viewModel.imageByTextQuerryResponse.removeObservers(viewLifecycleOwner)
            ApplicationClass.isOnResumeSeeMore = true
        }
        catch (_: Exception)
        {}
    }

    /**
     * Sets the prompt text again each time the screen resumes, picking up any change to
     * ApplicationClass.app_prompt made while this screen was away.
     */
    override fun onResume() {
        super.onResume()
        binding.edtKeyword.setText(ApplicationClass.app_prompt)
        Log.d("HomeEditOnResume", "onResume Result:  ${ApplicationClass.app_prompt}" )
    }



}
