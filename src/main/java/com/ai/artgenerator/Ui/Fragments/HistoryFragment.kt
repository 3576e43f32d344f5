/*
 * Shows the images saved in the app's AiImages folder in a two-column grid and lets the user
 * delete, share or open each one. When the view is built, the activity-scoped HistoryViewModel is
 * emptied and refilled by decoding every file in that folder. historyArrayList is then pointed at
 * the ViewModel's list and re-read after deletes and on LiveData updates. The adapter reports taps
 * through one callback whose first argument picks delete, share or open. Sharing writes a JPEG to
 * the cache directory and hands it out through a FileProvider, and those cache files are cleared
 * the next time the view is created.
 */
package com.ai.artgenerator.Ui.Fragments

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.ai.artgenerator.R
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.ai.artgenerator.Ui.Adapter.HistoryAdapter
import com.ai.artgenerator.Ui.DataClasses.ShowHistory
import com.ai.artgenerator.Ui.InAppPurchase.SharedPrefUtils
import com.ai.artgenerator.Ui.InAppPurchase.SubscriptionUtils
import com.ai.artgenerator.Ui.Interface.DeleteHistoryPositionValue
import com.ai.artgenerator.Ui.Interface.SubscriptionDialogUtils
import com.ai.artgenerator.Ui.api.Utils.HistoryViewModel
import com.ai.artgenerator.databinding.FragmentHistoryBinding

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class HistoryFragment : Hilt_HistoryFragment() {

    private lateinit var binding: FragmentHistoryBinding
    private lateinit var adapter: HistoryAdapter
    /**
     * Set in onCreateView from the ViewModel before setDataInAdapter reads it, and reassigned
     * after deletes and on LiveData updates, so it must not be read before onCreateView runs.
     */
    lateinit var historyArrayList: List<ShowHistory>
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var navController: NavController
    private lateinit var sharedPrefUtils: SharedPrefUtils
    private lateinit var subscriptionUtils: SubscriptionUtils
    /**
     * Built in onViewCreated with the subscription plan read from shared preferences at that
     * moment.
     */
    private lateinit var subscriptionDialogUtils: SubscriptionDialogUtils

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentHistoryBinding.inflate(inflater, container, false)

        // The ViewModel belongs to the activity, so its image list outlives this fragment's view.
        // The list is emptied and read from disk again on every view, so images saved since the
        // last visit show too and none is added twice.
        historyViewModel = ViewModelProvider(requireActivity()).get(HistoryViewModel::class.java)
        historyViewModel.clearImageData()
        historyArrayList = historyViewModel.getImageData()
        // The folder scan and the LiveData observer are set up only when the ViewModel holds no
        // images after the clear above.
        if (historyArrayList.isEmpty()) {
            getFiles(requireContext())
            observeAddNewImage()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPrefUtils = SharedPrefUtils(requireContext())
        subscriptionUtils = SubscriptionUtils(requireContext(), sharedPrefUtils, requireActivity())
        // The toolbar handler below reads SubscriptionUtils.weeklySubValue and connects again
        // while that value is still null or blank.
        subscriptionUtils.establishConnection()
        subscriptionDialogUtils =
            SubscriptionDialogUtils(
                requireContext(),
                sharedPrefUtils.subscriptionPlan,
                subscriptionUtils
            )
        navController = findNavController()
        // The cast is guarded, so in any other host activity the toolbar and drawer calls are
        // skipped.
        if (activity is MainActivity) {
            (activity as MainActivity).apply {
                hideMainToolBar()
                unHideNavDrawer()
            }
        }
        // Removes the shared_image temp files left by tempShareFile on earlier shares, along with
        // any other top-level file in the cache directory.
        clearCacheDirectory()
        binding.toolbarModel.apply {
            toolbarTitle.text = "History"
            // The back icon opens the navigation drawer from the start edge instead of popping the
            // back stack, and it needs main_drawer_layout in the host activity's view.
            imgBack.setOnClickListener {
                requireActivity().findViewById<DrawerLayout>(R.id.main_drawer_layout)
                    .openDrawer(GravityCompat.START)
            }
            toolbarTxtBilling.setOnClickListener {
                // A null or blank weeklySubValue makes the tap reconnect to billing. Otherwise the
                // subscription dialog is shown.
                val value = SubscriptionUtils.weeklySubValue.isNullOrBlank()
                if (!value) {
                    subscriptionDialogUtils.showSubscriberDialog()
                } else {
                    subscriptionUtils.establishConnection()
                }
            }
        }
        // Runs after onCreateView, so historyArrayList already holds whatever getFiles added.
        setDataInAdapter()
    }

    private fun getFiles(context: Context) {
        val directory =
            File(requireContext().filesDir, "AiImages/")
        if (directory.exists()) {
            val files = directory.listFiles()
            if (files != null && files.isNotEmpty()) {
                // Loop through each file and print the file name
                for (file in files) {
                    println("File Name: ${file.name}")// Print the name
                    // Names are split on underscores as title_date_time.ext. For example,
                    // Cat_A_42.png gives title Cat, date A, time 42.png, and the int 42 from the
                    // part before the first dot. A name with fewer than two underscores, or a time
                    // part that does not parse as an int before the dot, throws here, and the
                    // exception leaves onCreateView.
                    val data = file.name.split("_")
                    if (file.name.isNotEmpty()) {
                        val title = data[0]
                        val date = data[1]
                        val time = data[2]
                        val timeData = time.split(".").toTypedArray()
                        val imagePath = file.absolutePath // Retrieve file path
                        // Files that BitmapFactory cannot decode come back as null and are skipped
                        // without being added.
                        BitmapFactory.decodeFile(imagePath)?.let {
                            historyViewModel.addImageData(
                                ShowHistory(title, date, time, it, file.absoluteFile),
                                timeData[0].toInt()
                            )
                        }
                    }
                }
            } else {
                // If the folder is empty
                binding.rcvHistory.visibility = View.GONE
                // This branch runs only when the folder exists but lists no files. A missing
                // folder leaves visibility to setDataInAdapter, which hides the grid for an empty
                // list.
                binding.groupNoHistory.visibility = View.VISIBLE
                println("The folder is empty.")
            }
        }
    }

    private fun setDataInAdapter() {
        binding.apply {
            rcvHistory.layoutManager = GridLayoutManager(requireContext(), 2)
            // The callback's positionValue selects the action: 1 deletes, 2 shares, and any other
            // value opens the image in the result screen. selectedPosition indexes
            // historyArrayList.
            adapter = HistoryAdapter(historyArrayList, requireContext(), object :
                DeleteHistoryPositionValue {
                override fun getDeleteHistoryPositionValue(
                    positionValue: Int,
                    selectedPosition: Int,
                    value: String
                ) {
                    val file = File(
                        requireContext().filesDir, "AiImages/"
                    )
                    // Every action is ignored while the AiImages folder is missing.
                    if (file.exists()) {
                        when (positionValue) {
                            1 -> deleteFile(
                                value,
                                selectedPosition,
                                historyArrayList[selectedPosition].filePath
                            )

                            2 -> {
                                try {
                                    // With ads disabled, the stored bitmap is shared as it is.
                                    // Otherwise a watermarked copy is made on the calling thread
                                    // first, and only the file write and share run on
                                    // Dispatchers.Default.
                                    if (sharedPrefUtils.adsDisable) {
                                        // Errors thrown while writing or sharing are caught and
                                        // dropped, so nothing is shown to the user when a share
                                        // fails.
                                        CoroutineScope(Dispatchers.Default).launch {
                                            try {
                                                tempShareFile(historyArrayList[selectedPosition].bitmap)
                                            } catch (e: Exception) {
                                            }
                                        }
                                    } else {
                                        val bitmap: Bitmap =
                                            addWaterMark(historyArrayList[selectedPosition].bitmap)
                                        Log.d("ShareTempFile", "getDeleteHistoryPositionValue: $bitmap")
                                        CoroutineScope(Dispatchers.Default).launch {
                                            try {
                                                tempShareFile(bitmap)
                                            } catch (e: Exception) {
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                            }

                            else ->
                                try {
                                    // The result screen receives the absolute path under
                                    // ImageFilePath and the string History under Navigate.
                                    val bundle = Bundle()
                                    bundle.putString(
                                        "ImageFilePath",
                                        historyArrayList[selectedPosition].filePath.absolutePath
                                    )
                                    bundle.putString("Navigate", "History")
                                    navController.navigate(
                                        R.id.action_HistoryFragment_to_resultViewFragment,
                                        bundle
                                    )
                                } catch (e: Exception) {
                                }
                        }
                    }
                }
            })
            // Chooses between the grid and the empty-history group from the list size at the
            // moment the adapter is built.
            if (historyArrayList.size > 0) {
                rcvHistory.visibility = View.VISIBLE
                binding.groupNoHistory.visibility = View.GONE
            } else {
                rcvHistory.visibility = View.GONE
                binding.groupNoHistory.visibility = View.VISIBLE
            }
            rcvHistory.adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }

    fun deleteFile(filename: String, selectedItemPosition: Int, fileToDeleteOrShare: File) {
        try {
            if (fileToDeleteOrShare.exists()) {

                // Each entry's name is rebuilt as title_date_time, and because time still carries
                // the extension it equals the file name, such as Cat_A_42.png. On the first match
                // the entry at selectedItemPosition is removed, not the one at i.
                for (i in historyArrayList.indices) {
                    val title = historyArrayList[i].title
                    val date = historyArrayList[i].date
                    val time = historyArrayList[i].time
                    val fileName = "${title}_${date}_${time}"
                    if (fileName.equals(filename)) {
                        historyViewModel.removeImageData(selectedItemPosition)
                        break
                    }

                }

                // Delete the file
                if (fileToDeleteOrShare.delete()) {
                    // File deleted successfully
                    historyArrayList = historyViewModel.getImageData()
                    adapter.notifyDataSetChanged()

                } else {
                    // File deletion failed
                    Log.e("FileDeletion", "Failed to delete file: $filename")
                    Toast.makeText(
                        requireContext(),
                        "Failed to delete file: $filename",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Only the switch to the empty state is handled here. The grid is shown again by
                // setDataInAdapter when the view is next created.
                if (historyArrayList.size == 0) {
                    binding.rcvHistory.visibility = View.GONE
                    binding.groupNoHistory.visibility = View.VISIBLE
                }
                adapter.notifyDataSetChanged()
            } else {
                // File doesn't exist
                Toast.makeText(
                    requireContext(),
                    "File does not exist: $filename",
                    Toast.LENGTH_SHORT
                )
                    .show()
                Log.e("FileDeletion", "File does not exist: $filename")
            }

        } catch (e: Exception) {
            // Any exception is only printed, so the list and grid stay as they were at the point
            // of failure.
            e.printStackTrace()
        }

    }

    private fun observeAddNewImage() {
        // The observer is tied to the view's lifecycle, so updates stop when the view is
        // destroyed. Each emission re-reads the whole list from the ViewModel rather than using
        // the emitted value.
        historyViewModel.liveDataOfImage.observe(viewLifecycleOwner) {
            historyArrayList = historyViewModel.getImageData()
            adapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the adapter-wide isSharing flag each time the fragment returns to the foreground,
        // such as after the share chooser closes.
        HistoryAdapter.isSharing = false
    }

    fun tempShareFile(bitmap: Bitmap) {
        // createTempFile puts a unique number between prefix and suffix, so repeated shares never
        // overwrite each other. clearCacheDirectory removes these files on a later visit.
        val file = File.createTempFile(
            "shared_image",
            ".jpg",
            requireContext().cacheDir
        ) // Create temporary file in cache directory
        val outputStream = FileOutputStream(file)

        // Quality 100 gives the least JPEG loss but the largest file, and any transparency in the
        // bitmap is lost in JPEG.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        outputStream.flush()
        outputStream.close()

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    requireContext(),
                    "com.dav.ai.artgenerator.provider",
                    file
                )
            )
            putExtra(Intent.EXTRA_SUBJECT, "Sharing Image")
            // Lets the app the user picks read the content URI without holding storage
            // permissions.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // Ensure file read permission
        }

        val chooser = Intent.createChooser(shareIntent, "Share AI ART")
        requireContext().startActivity(chooser)
    }

    /**
     * Returns a new bitmap the size of the original with the watermark, scaled to 100 by 30
     * pixels, drawn in its bottom-right corner, and the original stays unchanged. For a 512 by 512
     * image the watermark's top-left lands at x 412, y 482. The watermark is not scaled to the
     * image, so on an image narrower than 100 pixels x is negative and part of the watermark is
     * cut off.
     */
    fun addWaterMark(originalBitmap: Bitmap): Bitmap {
        val watermarkBitmap =
            BitmapFactory.decodeResource(resources, R.drawable.watermark) // Load watermark image

        // Resize watermark (smaller size)
        val watermarkWidth = 100 // Set the width
        val watermarkHeight = 30 // Set the height
        val resizedWatermark =
            Bitmap.createScaledBitmap(watermarkBitmap, watermarkWidth, watermarkHeight, false)

        // Create a new bitmap for the original image
        val resultBitmap =
            Bitmap.createBitmap(
                originalBitmap.width,
                originalBitmap.height,
                originalBitmap.config
            )
        val canvas = Canvas(resultBitmap)

        // Draw the original image
        canvas.drawBitmap(originalBitmap, 0f, 0f, null)

        // Position the watermark to the bottom-right corner
        val x =
            (resultBitmap.width - resizedWatermark.width).toFloat() // Right side
        val y =
            (resultBitmap.height - resizedWatermark.height).toFloat() // Bottom side

        // Draw the resized watermark on the image
        canvas.drawBitmap(resizedWatermark, x, y, null)

        return resultBitmap
    }


    private fun clearCacheDirectory() {
        try {
            val cacheDir = requireContext().cacheDir
            if (cacheDir.exists() && cacheDir.isDirectory) {
                val files =
                    cacheDir.listFiles() // List all files in the cache directory
                // listFiles returns null when the directory cannot be read, which skips the loop.
                // Subdirectories and their contents stay, because only plain files are deleted.
                files?.forEach { file ->
                    if (file.isFile) { // Ensure it's a file
                        val isDeleted = file.delete() // Delete the file
                        if (isDeleted) {
                            Log.d(
                                "ClearCacheImages",
                                "Deleted: ${file.name}"
                            )
                        } else {
                            // A file that cannot be deleted is only logged, and the loop goes on
                            // with the rest.
                            Log.e(
                                "ClearCacheImages",
                                "Failed to delete: ${file.name}"
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

}
