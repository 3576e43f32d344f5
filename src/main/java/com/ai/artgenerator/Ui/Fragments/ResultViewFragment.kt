/*
 * Shows a generated image whose file path arrives in the "ImageFilePath" argument, and decides
 * whether the watermark is shown. The image file can be shared through a FileProvider content URI.
 * onViewCreated sets imageFile only when the path argument is present, and the share handler reads
 * that file. The share button is disabled after each tap, and onResume enables it again.
 */
package com.ai.artgenerator.Ui.Fragments

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.ai.artgenerator.Ui.InAppPurchase.SharedPrefUtils
import com.ai.artgenerator.databinding.GenerateViewBinding
import java.io.File

class ResultViewFragment : Fragment() {
    private lateinit var binding : GenerateViewBinding
    /**
     * Set only when an "ImageFilePath" argument exists; the share click uses it.
     */
    private lateinit var imageFile : File
    private lateinit var sharedPrefUtils: SharedPrefUtils

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GenerateViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sharedPrefUtils = SharedPrefUtils(requireContext())


        (activity as? MainActivity)?.apply {
            hideMainToolBar()
            hideNavDrawer()
        }

        binding.toolbarModel.toolbarTitle.text = "View Result"

        binding.toolbarModel.imgBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // Either argument may be missing, which leaves it null here.
        val navigate = arguments?.getString("Navigate")
        val imagePath = arguments?.getString("ImageFilePath")

        imagePath?.let { path ->

            val imageFileInner = File(path)
            imageFile=imageFileInner

            val imageName = imageFileInner.name
            val parts = imageName.split("_")

            if (imageName.isNotEmpty()) {
                val part0 = parts[0]
                val part1 = parts[1]
                val part2 = parts[2]

                // Decodes the file from its absolute path into a bitmap for display.
                val myBitmap = BitmapFactory.decodeFile(imageFileInner.absolutePath)
                binding.imgResult.setImageBitmap(myBitmap)
            }

            Log.d("FilePath", "${imageFileInner.name}")

        }

        // Navigating with "Result" always hides the watermark. Otherwise it is hidden only when
        // sharedPrefUtils.adsDisable is true, and in every other case it keeps the visibility set
        // in the layout.
        if (navigate == "Result") {
            binding.imgWatermark.visibility = View.GONE
        } else {
            if (sharedPrefUtils.adsDisable) {
                binding.imgWatermark.visibility = View.GONE
            }
        }

        binding.shareLayout.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"

            // Converts the file into a content URI under this authority, which must match a
            // FileProvider the app declares, with the file inside that provider's configured
            // paths.
            val imageUri = FileProvider.getUriForFile(
                requireContext(),
                "com.dav.ai.artgenerator.provider",
                imageFile
            )

            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing Image")
            requireContext().startActivity(Intent.createChooser(shareIntent, "Share Image"))

            // Disabling the button after opening the chooser blocks repeated taps until onResume
            // enables it again.
            binding.shareLayout.isEnabled = false


        }


    }

    override fun onResume() {
        super.onResume()
        // Also runs on the first display. By then onCreateView has already set binding.
        binding.shareLayout.isEnabled = true
    }
}
