/*
 * Hosts the app's navigation graph and ties the toolbar, a side drawer and a bottom navigation bar
 * to it. onCreate inflates the binding, finds the NavController, marks three destinations as top
 * level, starts the subscription connection and registers a destination listener that decides,
 * screen by screen, which navigation bars are shown. The drawer's menu is a RecyclerView fed by a
 * fixed item list, and each tap is routed by its position to a share, rate, open-link or exit
 * action. Back presses are intercepted so that top-level screens and the result screen ask for
 * confirmation before leaving.
 */
package com.ai.artgenerator.Ui.Activity

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.ai.artgenerator.R
import com.ai.artgenerator.Ui.Adapter.ClickListener
import com.ai.artgenerator.Ui.Adapter.NavigationRVAdapter
import com.ai.artgenerator.Ui.Adapter.RecyclerTouchListener
import com.ai.artgenerator.Ui.InAppPurchase.SharedPrefUtils
import com.ai.artgenerator.Ui.InAppPurchase.SubscriptionUtils
import com.ai.artgenerator.databinding.ActivtyMainBinding
import com.custommenu.ui.NavigationItemModel

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The class extends the Hilt-generated base class named in the annotation, so field injection
 * happens inside super.onCreate.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Main-dispatcher coroutine scope that is cancelled in onDestroy, so nothing launched in it
     * outlives the activity.
     */
    private val adScope = MainScope()
    /**
     * Opened by drawer position 2 through openMoreApplications; being a var, it can be replaced
     * before the tap.
     */
    var PolicyUrl = "https://privacy.example/policy"
    /**
     * Opened by drawer position 3 through openMoreApplications.
     */
    var MoreAppUrl = "https://apps.example/developer"

    /**
     * Assigned in onCreate; many helpers wrap their access in try/catch, so a call made before
     * onCreate fails silently instead of crashing.
     */
    private lateinit var binding: ActivtyMainBinding
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * The order of this list is part of the contract: index 0..4 must match the when branches in
     * onClick, so inserting an item shifts every action after it.
     */
    private var items: ArrayList<NavigationItemModel>
            = arrayListOf(
        NavigationItemModel(R.drawable.share_app_icon, "Share App"),
        NavigationItemModel(R.drawable.rate_us_icon, "Rate Us"),
        NavigationItemModel(R.drawable.policy_icon, "Privacy Policy"),
        NavigationItemModel(R.drawable.more_app_icon, "More Apps (AD)"),
        NavigationItemModel(R.drawable.exit_icon, "Quit App")
    )
    /**
     * Replaced by a new instance on every updateAdapter call.
     */
    private lateinit var adapter: NavigationRVAdapter
    private lateinit var  sharedPrefUtils: SharedPrefUtils
    private lateinit var subscriptionUtils: SubscriptionUtils
    private lateinit var preferences: SharedPrefUtils


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivtyMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run after setContentView, because the nav host fragment is looked up in the
        // inflated layout.
        navController = findNavController(R.id.main_nav_host)

        // On these three destinations the toolbar shows the drawer toggle instead of an up arrow,
        // and navigateUp opens the drawer rather than popping.
        appBarConfiguration =  AppBarConfiguration.Builder(R.id.homeFragment, R.id.InspirationFragment, R.id.HistoryFragment)
                .setOpenableLayout(binding.mainDrawerLayout)
                .build()

        // Built from the application context and handed to SubscriptionUtils on the next line, so
        // it must exist first.
        sharedPrefUtils = SharedPrefUtils(applicationContext)

        subscriptionUtils = SubscriptionUtils(this, sharedPrefUtils,this!!)
        // Called once per activity creation, so a recreated activity opens a new connection.
        subscriptionUtils.establishConnection()

        // setupActionBarWithNavController replaces this icon per destination; setToolBarIcn
        // reapplies the back arrow on detail screens.
        binding.mainToolbar.navigationIcon = resources.getDrawable(R.drawable.back_arrow)
        setSupportActionBar(binding.mainToolbar)
        setupActionBarWithNavController(navController, appBarConfiguration )


        // Added after the NavigationUI listener from the previous call, so its icon and visibility
        // changes are applied after NavigationUI's own for the same destination.
        visibilityNavElements(navController)
        binding.navigationRv.layoutManager = LinearLayoutManager(this)
        binding.navigationRv.setHasFixedSize(true)
        // Starts with the first drawer row highlighted.
        updateAdapter(0)
        binding.navigationRv.addOnItemTouchListener(
            RecyclerTouchListener(
                this,
                object : ClickListener {
                    // position is the index into items; a position outside 0..4 matches no branch,
                    // yet the drawer still closes.
                    override fun onClick(view: View, position :Int) {

                        when (position) {

                            0 ->{
                                shareApplicationLink(this@MainActivity)
                            }
                            1 -> {
                                showRateUsDialog()
                            }
                            2 -> {

                                openMoreApplications(
                                    this@MainActivity,
                                    PolicyUrl
                                )
                            }
                            3 ->{  openMoreApplications(
                                this@MainActivity,
                                MoreAppUrl
                            ) }
                            4 -> {

                                showCustomDialogExit()
                            }

                        }

                        // Runs after every tap, including ones that opened a dialog or another
                        // activity, closing the drawer 200 ms later on the main looper.
                        Handler().postDelayed(
                            {
                                binding.mainDrawerLayout.closeDrawer(GravityCompat.START, true)
                            },
                            200
                        )
                    }
                })
        )

        val headerLayout: View = binding.headerLayout
        // The header's back label only closes the drawer; any exception from the drawer is
        // swallowed.
        headerLayout.findViewById<TextView>(R.id.header_back).setOnClickListener {
            try {
                binding.mainDrawerLayout.closeDrawer(GravityCompat.START, true)

            } catch (_: Exception){

            }
        }
    }
    /**
     * A fresh adapter is built with the given highlight index instead of updating the existing
     * one; if construction throws, the previous adapter stays attached.
     */
    private fun updateAdapter(highlightItemPos: Int) {

        try {
            adapter = NavigationRVAdapter(items, highlightItemPos)
            binding.navigationRv.adapter = adapter
            adapter.notifyDataSetChanged()
        }catch (_: Exception){

        }


    }
    /**
     * Example: entering resultFragment calls displayToolBarAndDrawer, setToolBarIcn and
     * hideBottomNavigation, leaving the bottom bar gone, the drawer visible and unlocked, and a
     * back arrow in the toolbar.
     */
    private fun visibilityNavElements(navController: NavController) {

        navController.addOnDestinationChangedListener{ controller, destination, arguments ->
            try {
                when(destination.id){

                    // The listed detail screens share one sequence; hideBottomNavigation repeats
                    // the drawer settings of displayToolBarAndDrawer, so the end state is set by
                    // the last call.
                    R.id.advanceSettingFragment ->{
                        displayToolBarAndDrawer()
                        setToolBarIcn()
                        hideBottomNavigation()
                    }

                    R.id.generatePrompt ->{
                        displayToolBarAndDrawer()
                        setToolBarIcn()
                        hideBottomNavigation()
                    }

                    R.id.generatePromptFragment ->{
                        displayToolBarAndDrawer()
                        setToolBarIcn()
                        hideBottomNavigation()
                    }

                    R.id.homeEidtFragment ->{
                        displayToolBarAndDrawer()
                        setToolBarIcn()
                        hideBottomNavigation()
                    }

                    // languageFragment is the one listed screen that keeps the bottom bar while
                    // still showing the back arrow.
                    R.id.languageFragment ->{
                        setToolBarIcn()
                        showBothNavigation()
                    }

                    R.id.modelFragment ->{
                        displayToolBarAndDrawer()
                        setToolBarIcn()
                        hideBottomNavigation()
                    }

                    R.id.resultFragment ->{
                        displayToolBarAndDrawer()
                        setToolBarIcn()
                        hideBottomNavigation()
                    }

                    R.id.resultviewFragment ->{
                        displayToolBarAndDrawer()
                        setToolBarIcn()
                        hideBottomNavigation()
                    }

                    R.id.styleFragment ->{
                        displayToolBarAndDrawer()
                        setToolBarIcn()
                        hideBottomNavigation()
                    }

                    else ->{
                        // Covers the three top-level screens and any unlisted destination;
                        // setToolBarIcn is skipped here, so NavigationUI's drawer toggle remains.
                        showBothNavigation()
                    }


                }

            }catch (_: Exception){

            }
        }


    }
    /**
     * Makes the drawer view visible and openable and binds its menu to navController so menu taps
     * navigate.
     */
    private fun displayToolBarAndDrawer() {
        try {

            binding.mainNavigationView.visibility = View.VISIBLE
            binding.mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            binding.mainNavigationView.setupWithNavController(navController)

        } catch (_: Exception){

        }
    }
    private fun hideBothNavigation() {
        try {

            binding.mainBottomNavigationView.visibility = View.GONE
            binding.mainNavigationView.visibility = View.GONE
            binding.mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)


        } catch (_: Exception){

        }
    }
    /**
     * Removes the bottom bar while keeping the drawer usable; the drawer menu is rebound to
     * navController on each call.
     */
    fun hideBottomNavigation() {

        try {

            binding.mainBottomNavigationView.visibility = View.GONE
            binding.mainNavigationView.visibility = View.VISIBLE
            binding.mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            binding.mainNavigationView.setupWithNavController(navController)

        } catch (_: Exception){

        }
    }

    /**
     * Shows both bars, unlocks the drawer and binds both menus to navController through
     * setupNavControl.
     */
    public fun showBothNavigation() {

        try {

            binding.mainBottomNavigationView.visibility = View.VISIBLE
            binding.mainNavigationView.visibility = View.VISIBLE
            binding.mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            setupNavControl()

        } catch (_: Exception){

        }
    }
    /**
     * Binding both views keeps their selected item in step with the current destination.
     */
    private fun setupNavControl() {

        try {

            binding.mainNavigationView.setupWithNavController(navController)
            binding.mainBottomNavigationView.setupWithNavController(navController)

        }catch (_: Exception){

        }
    }


    /**
     * finishAffinity closes this activity and those beneath it in the task that share its
     * affinity.
     */
    fun exitApp() {

        try {

            finishAffinity()

        }catch (_: Exception){

        }


    }
    /**
     * With appBarConfiguration, up on a top-level screen opens the drawer; elsewhere it pops one
     * destination.
     */
    override fun onSupportNavigateUp(): Boolean {

        return NavigationUI.navigateUp(navController, appBarConfiguration)
    }
    /**
     * Order matters: an open drawer consumes the press first. Example: on resultFragment with the
     * drawer open, the first press only closes the drawer and the second shows the result dialog.
     */
    override fun onBackPressed() {

        if (binding.mainDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.mainDrawerLayout.closeDrawer(GravityCompat.START)
        } else {

            val currentDestination = navController.currentDestination
            // currentDestination can be null; the safe calls then match no id and fall through to
            // the default handling.
            if (currentDestination?.id == R.id.homeFragment || currentDestination?.id == R.id.InspirationFragment || currentDestination?.id == R.id.HistoryFragment) {

                showCustomDialogExit()
            } else if (currentDestination?.id ==  R.id.resultFragment){

                showResultCustomDialog()

            }else{
                super.onBackPressed()
            }

        }
    }

    /**
     * Each of these three methods uses an action defined on one source screen; calling it while
     * another destination is current makes navigate throw IllegalArgumentException.
     */
    fun homeFragmentNavigate() {

        navController.navigate(R.id.action_homeFragment_to_profileFragment)

    }
    fun inspirationFragmentNavigate() {

        navController.navigate(R.id.action_InspirationFragment_to_profileFragment)

    }
    fun historyFragmentNavigate() {

        navController.navigate(R.id.action_HistoryFragment_to_profileFragment)

    }
    /**
     * Overrides the up indicator set by NavigationUI with the back arrow drawable.
     */
    fun setToolBarIcn(){

        try {
            val icn = resources.getDrawable(R.drawable.back_arrow)
            supportActionBar?.setHomeAsUpIndicator(icn)
        }catch (_: Exception){

        }


    }

    /**
     * Not cancelable, so only the two buttons close it; Yes dismisses first and then ends the task
     * through exitApp.
     */
    fun showCustomDialogExit() {

        val builder = AlertDialog.Builder(this, R.style.CustomAlertDialogStyle)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_layout, null)
        builder.setView(dialogView)

        val dialog = builder.create()
        dialog.setCancelable(false)
        val btnYes = dialogView.findViewById<Button>(R.id.btn_yes)
        val btnNo = dialogView.findViewById<Button>(R.id.btn_no)

        btnYes.setOnClickListener {

            dialog.dismiss()
            exitApp()
        }

        btnNo.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
    /**
     * Yes pops one back-stack entry, leaving the result screen, then dismisses; No keeps the user
     * where they are.
     */
    fun showResultCustomDialog() {
        val builder = AlertDialog.Builder(this, R.style.CustomAlertDialogStyle)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.result_dialog_layout, null)
        builder.setView(dialogView)

        val dialog = builder.create()
        dialog.setCancelable(false)
        val btnYes = dialogView.findViewById<Button>(R.id.btn_yes)
        val btnNo = dialogView.findViewById<Button>(R.id.btn_no)

        btnYes.setOnClickListener {
            navController.popBackStack()
            dialog.dismiss()
        }

        btnNo.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun showRateUsDialog() {

        // Launched in lifecycleScope, so the work is cancelled once the activity is destroyed.
        lifecycleScope.launch {

            val rateDialog = Dialog(this@MainActivity, R.style.TranslucentDialog)
            rateDialog.setContentView(R.layout.popup_dialog_rate_us)
            rateDialog.setCancelable(true)
            rateDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            rateDialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            rateDialog.show()

            val rating = rateDialog.findViewById<RatingBar>(R.id.rating_bar)

            // findViewById can return null here, hence the safe call. The dialog closes after the
            // first rating change, so one rating is taken per dialog: 4 opens the store, 3 shows
            // the toast.
            rating?.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->

                // Ratings above 3 open the store listing, lower ones only get a thank-you
                if (rating > 3f) {

                    rateUsPlayStore()

                } else {

                    Toast.makeText(this@MainActivity, "Thank you for your feedback", Toast.LENGTH_SHORT).show()
                }
                rateDialog.dismiss()
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows a non-activity context to start the viewer; if no app handles
     * the URI, nothing happens.
     */
    fun openMoreApplications(context: Context, url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
        }
    }

    /**
     * The shared text is built from the app's label and its package name, and is offered through a
     * system chooser.
     */
    fun shareApplicationLink(context: Context) {

        val appPackageName = context.packageName
        val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        var shareMessage = "Check out $appName on Google Play:\n"
        shareMessage += "https://play.google.com/store/apps/details?id=$appPackageName"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        context.startActivity(Intent.createChooser(shareIntent, "Share $appName via"))

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any coroutine still running in adScope.
        adScope.cancel()
    }
    /**
     * Tries the market scheme first and falls back to the web store page when no app can handle
     * it; NO_HISTORY keeps the opened store screen out of the history stack.
     */
    private fun rateUsPlayStore() {

        val uri = Uri.parse("market://details?id=" + packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    fun hideMainToolBar(){
    }
    fun showMainToolBar(){
    }

    /**
     * Locks the drawer closed without changing its visibility; the next destination change can
     * unlock it again through the listener.
     */
    fun hideNavDrawer(){
        try {
            binding.mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }catch (_:Exception){

        }
    }
    /**
     * Makes the drawer openable again by gesture and by the toolbar toggle.
     */
    fun unHideNavDrawer(){
        try {
            binding.mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }catch (_:Exception){

        }
    }

}
