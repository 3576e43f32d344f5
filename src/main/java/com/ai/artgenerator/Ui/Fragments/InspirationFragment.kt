/*
 * Shows a two-column grid of inspiration entries read from the Firebase Realtime Database node
 * "AiArtGenerator", and lets the user search them by title and pick one as a prompt. Each database
 * child with both a title and an image_url becomes one item in modelArrayList, with an "adView"
 * placeholder inserted after the child at index 3 when ads are allowed. Searching builds a new
 * InsAdapter over a filtered copy of that list. Tapping an item opens a dialog whose Try button
 * stores a cleaned title in ApplicationClass.app_prompt and navigates to the home screen.
 * ApplicationClass.inspirationIsLoadedFirstTime keeps the bottom navigation hidden until the first
 * load finishes.
 */
package com.ai.artgenerator.Ui.Fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.ai.artgenerator.R
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.ai.artgenerator.Ui.Adapter.InsAdapter
import com.ai.artgenerator.Ui.Ads.AdsRemoteConfig
import com.ai.artgenerator.Ui.DataClasses.InspirationModelDataClass
import com.ai.artgenerator.Ui.InAppPurchase.SharedPrefUtils
import com.ai.artgenerator.Ui.InAppPurchase.SubscriptionUtils
import com.ai.artgenerator.Ui.Interface.DeviceRationPosition
import com.ai.artgenerator.Ui.Interface.SubscriptionDialogUtils
import com.ai.artgenerator.Ui.core.ApplicationClass
import com.ai.artgenerator.databinding.InspirationLayoutBinding
import com.bumptech.glide.Glide
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.makeramen.roundedimageview.RoundedImageView

import java.util.ArrayList
import java.util.Locale

class InspirationFragment : Fragment(){
    private lateinit var binding: InspirationLayoutBinding
    private lateinit var navController: NavController
    private lateinit var tryDialog: Dialog
    /**
     * Guards showTryDialog against opening a second dialog. It becomes true after show() and is
     * reset only by the dialog's two buttons.
     */
    private var isSelectionDialogOpen = false
    private lateinit var inspirationAdapter: InsAdapter
    /**
     * Single backing list for the unfiltered grid. It lives on the fragment rather than the view,
     * and each database update clears and refills it.
     */
    private val modelArrayList: ArrayList<InspirationModelDataClass> = ArrayList()
    private lateinit var subscriptionUtils: SubscriptionUtils
    private lateinit var sharedPrefUtils: SharedPrefUtils
    private lateinit var subscriptionDialogUtils: SubscriptionDialogUtils
    /**
     * Kept with the listener below so onDestroyView can detach exactly the listener that was
     * added.
     */
    private var databaseReference: DatabaseReference? = null
    private var valueEventListener: ValueEventListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InspirationLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stored because the dialog's Try button navigates later, from inside a click listener.
        navController = findNavController()


        val act = this.activity
        if (act is MainActivity) {
            act.hideMainToolBar()
            act.hideNavDrawer()
        }

        binding.toolbarModel.toolbarTitle.text = "Inspiration"
        binding.toolbarModel.imgBack.setOnClickListener {
            val drawerLayout = requireActivity().findViewById<DrawerLayout>(R.id.main_drawer_layout)
            drawerLayout.openDrawer(Gravity.START)
        }


        // The bottom navigation is hidden only before the first load has finished. Both database
        // callbacks set the flag to 1 and show the navigation again, so later visits skip the
        // hide.
        if (ApplicationClass.inspirationIsLoadedFirstTime == 0) {
            hideBottomView()
        }
        binding.progressbar.visibility = View.VISIBLE

        val firebaseDatabase = FirebaseDatabase.getInstance()
        val databaseReference = firebaseDatabase.getReference("AiArtGenerator")
        this.databaseReference = databaseReference

        val context: Context = requireContext()
        sharedPrefUtils = SharedPrefUtils(context)

        // The billing connection starts with every view creation. The billing text in the toolbar
        // also retries it when no weekly value is known.
        subscriptionUtils = SubscriptionUtils(requireContext(), sharedPrefUtils,requireActivity())
        subscriptionUtils.establishConnection()

        // Initialize the SubscriptionDialogUtils class
        subscriptionDialogUtils =
            SubscriptionDialogUtils(requireContext(), sharedPrefUtils.subscriptionPlan, subscriptionUtils)

        try {
            // This listener fires once with the current data and again on every later change, so
            // each update rebuilds the list and the adapter from scratch. It is removed with the
            // view in onDestroyView.
            valueEventListener = databaseReference.addValueEventListener(object : ValueEventListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // A missing node runs neither branch, so the progress bar stays visible and
                    // the bottom navigation stays hidden on a first load.
                    if (dataSnapshot.exists()) {
                        binding.progressbar.visibility = View.GONE
                        modelArrayList.clear()
                        // The index counts every child, including those skipped for a missing
                        // field. The ad placeholder is therefore added only when the child at
                        // index 3 itself is valid. With six valid children the list becomes
                        // item0..item3, adView, item4, item5, which puts the placeholder at
                        // position 4.
                        for ((index, snapshot) in dataSnapshot.children.withIndex()) {
                            val title = snapshot.child("title").getValue(String::class.java)
                            val imageUrl = snapshot.child("image_url").getValue(String::class.java)
                            if (title != null && imageUrl != null) {
                                modelArrayList.add(InspirationModelDataClass(title, imageUrl))
                                if (index == 3) {
                                    if (!sharedPrefUtils.adsDisable){
                                        if (AdsRemoteConfig.key_inspiration_native_enable) {
                                            Log.d(
                                                "DisableAdsValue",
                                                "Inspiration: " + sharedPrefUtils.adsDisable
                                            )
                                            if (!sharedPrefUtils.adsDisable
                                            ) {
                                                modelArrayList.add(
                                                    InspirationModelDataClass(
                                                        "adView",
                                                        ""
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                                println("Title: $title, Image URL: $imageUrl")
                            }
                        }
                        // The flag is set before the adapter is built, so a later return to this
                        // screen does not hide the bottom navigation again.
                        ApplicationClass.inspirationIsLoadedFirstTime = 1
                        setAdapter()
                        showBottomView()
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    // Handle the error
                    binding.progressbar.visibility = View.GONE
                    ApplicationClass.inspirationIsLoadedFirstTime = 1
                    showBottomView()
                }
            })
        } catch (e: Exception) {

        }

        binding.toolbarModel.toolbarTxtBilling.setOnClickListener {
           // weeklyData is true when weeklySubValue is null or blank. The dialog is shown only
           // when a non-blank weekly value exists, and otherwise the billing connection is opened
           // again.
           val weeklyData = SubscriptionUtils.weeklySubValue?.isBlank() ?: true

            if (!weeklyData){
                // Show the subscription dialog
                subscriptionDialogUtils.showSubscriberDialog()
            } else {
                // Establish the connection
                subscriptionUtils.establishConnection()            }
        }
        binding.imageViewSearch.setOnClickListener {
            val query = binding.editTextSearch.text.toString()
            filterItems(query)
        }


        // Clearing the text fires the TextWatcher with an empty string, so filterItems restores
        // the full list as well as swapping the icons.
        binding.imageViewClose.setOnClickListener {
            binding.editTextSearch.text.clear()
            binding.imageViewClose.visibility = View.GONE
            binding.imageViewSearch.visibility = View.VISIBLE
        }

        binding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Every keystroke builds and attaches a new adapter, so the grid always reflects the
            // full current query.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterItems(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Runs only when the host is MainActivity. It rebuilds the layout manager and the adapter from
     * modelArrayList on every database update.
     */
    private fun setAdapter() {
        try {

            if (activity is MainActivity) {
                val layoutManager =
                    GridLayoutManager(
                        context, 2
                    )
                // The lookup reads the inspirationAdapter field on each call. After filterItems
                // swaps in a new adapter, span sizes therefore follow the adapter that is
                // currently shown. The field is assigned below, before the RecyclerView is given
                // the adapter.
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (inspirationAdapter.getItemViewType(position)) {
                            2 -> 2 // View type 2 spans both columns
                            else -> 1 // Other items span 1 column
                        }
                    }
                }
                binding.recyclerView.layoutManager = layoutManager

                inspirationAdapter =
                    InsAdapter(modelArrayList, requireContext(), object : DeviceRationPosition {
                        override fun getDeviceRatioValue(position: Int, value: String) {
                            // The position indexes modelArrayList directly, which matches because
                            // this adapter was built over that same list.
                            val model: InspirationModelDataClass = modelArrayList[position]
                            showTryDialog(requireContext(), model)
                            Log.d("Value", value)
                        }
                    })

                binding.recyclerView.adapter = inspirationAdapter
                inspirationAdapter.notifyDataSetChanged()


            }
        } catch (e: Exception) {
            TODO("Not yet implemented")
        }
    }

    /**
     * A blank query copies the whole list, including any ad placeholder. Otherwise titles are
     * matched case-insensitively as substrings, so "city" matches "Neon City".
     */
    private fun filterItems(query: String) {
        val filteredList = ArrayList<InspirationModelDataClass>()
        if (query.isBlank()) {
            // Show all items if query is empty
            filteredList.addAll(modelArrayList)
            binding.imageViewClose.visibility = View.GONE
            binding.imageViewSearch.visibility = View.VISIBLE
        } else {
            // Filter items based on the title
            val queryString = query.lowercase(Locale.getDefault())
            for (item in modelArrayList) {
                if (item.title.lowercase(Locale.getDefault()).contains(queryString)) {
                    filteredList.add(item)
                }
            }
            binding.imageViewClose.visibility = View.VISIBLE
            binding.imageViewSearch.visibility = View.GONE
        }

        // Update RecyclerView adapter with filtered list
        inspirationAdapter =
            InsAdapter(filteredList, requireContext(), object : DeviceRationPosition {
                override fun getDeviceRatioValue(position: Int, value: String) {
                    // Positions here refer to the filtered list, so the tapped item is looked up
                    // in filteredList and not in modelArrayList.
                    val model: InspirationModelDataClass = filteredList[position]
                    Log.d("Value", value)
                    showTryDialog(requireContext(), model)
                }
            })
        binding.recyclerView.adapter = inspirationAdapter
        inspirationAdapter.notifyDataSetChanged()
    }
    private fun showTryDialog(context: Context, dataModel: InspirationModelDataClass) {
        // Returning early keeps dialogs from stacking. Because setCancelable(false) leaves only
        // the two buttons able to close the dialog, the flag is always reset when it closes.
        if (isSelectionDialogOpen) return
        tryDialog = Dialog(context)
        tryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        tryDialog.setCancelable(false)
        tryDialog.setContentView(R.layout.try_dialog)

        val metrics = DisplayMetrics()
        tryDialog.window?.windowManager?.defaultDisplay?.getMetrics(metrics)
        val layoutParams = tryDialog.window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT // Set width filled
        // The dialog is 75% of the display height, for example 1800 px on a display 2400 px tall.
        // Its width fills the screen.
        layoutParams?.height =
            (getScreenHeight() * 0.75).toInt() // Set height to 75% of the screen height
        tryDialog.window?.attributes = layoutParams

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        tryDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val imageView = tryDialog.findViewById<RoundedImageView>(R.id.imageView)
        val btnTry = tryDialog.findViewById<AppCompatButton>(R.id.btn_try)
        val btnCancel = tryDialog.findViewById<AppCompatButton>(R.id.btn_cancel)
        val titleTextView = tryDialog.findViewById<TextView>(R.id.titleTextView)

        // Set image and title from dataModel
        titleTextView.text = dataModel.title
        // Glide loads displayImageUrl from the model into the rounded image view.
        Glide.with(context)
            .load(dataModel.displayImageUrl)
            .into(imageView)

        btnCancel.setOnClickListener {
            isSelectionDialogOpen = false
            tryDialog.dismiss()
        }

        btnTry.setOnClickListener {
            isSelectionDialogOpen = false
            // Remove dashes, underscores, commas and colons from the title
            val cleanedTitle = dataModel.title.replace("[-_,:]".toRegex(), "")

            // Set the cleaned title to ApplicationClass.app_prompt
            ApplicationClass.app_prompt = cleanedTitle

            // The prompt is stored in ApplicationClass before navigating, so the destination can
            // read it when it starts.
            navController.navigate(R.id.action_InspirationFragment_to_homeFragment)
            tryDialog.dismiss()
        }

        tryDialog.show()
        isSelectionDialogOpen = true
    }

    /**
     * Only a MainActivity host hides its bottom navigation. It runs before the first data load.
     */
    fun hideBottomView() {
        try {
            val act = this.activity
            if (act is MainActivity) {
                act.hideBottomNavigation()
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Called from both database callbacks, so the navigation returns whether the load succeeds or
     * is cancelled.
     */
    fun showBottomView() {
        try {
            val act = this.activity
            if (act is MainActivity) {
                act.showBothNavigation()
            }
        } catch (e: Exception) {

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the listener stops later database changes from touching the binding of a
        // destroyed view.
        valueEventListener?.let { databaseReference?.removeEventListener(it) }
    }

    /**
     * Returns the default display's height in pixels, which sizes the dialog above.
     */
    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager =
            requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }


}
