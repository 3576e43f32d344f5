/*
 * Builds and shows a full-screen plan picker with weekly, monthly and yearly boxes, filling in
 * prices and currency codes from static values on SubscriptionUtils. The constructor's
 * alreadySelectedPlan decides which box is highlighted when the dialog opens. Each box tap moves
 * the highlight and records a type number, and the subscribe button turns that number into a plan
 * name passed to the SubscriptionUtils instance. The selection lives in two class fields, which
 * are reset from alreadySelectedPlan every time showSubscriberDialog runs.
 */
package com.ai.artgenerator.Ui.Interface

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton

import com.ai.artgenerator.R
import com.ai.artgenerator.Ui.InAppPurchase.SubscriptionUtils

class SubscriptionDialogUtils(var context: Context, var alreadySelectedPlan: Int, private val subscriptionUtils: SubscriptionUtils) {
    /**
     * isSelectedType uses 1 for weekly (left box), 2 for monthly (middle) and 3 for yearly
     * (right); the subscribe handler maps these numbers to plan names.
     */
    private var isSelected = false
    private var isSelectedType = 1

    fun showSubscriberDialog() {
        val dialog = Dialog(context, R.style.FullScreenDialog)
        // Back presses and outside taps don't close it, so within this method it closes through
        // the cancel icon or the subscribe button.
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Inflated with no parent, so the root's own layout size is not applied; the setLayout
        // call below makes the window fill the screen.
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.subscribe_layout, null)
        dialog.setContentView(view)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val weeklyPrice = view.findViewById<TextView>(R.id.txt_weekly_value)
        val weeklySubCurrencyCode = view.findViewById<TextView>(R.id.txt_weekly_currency)
        val monthlyPrice = view.findViewById<TextView>(R.id.txt_monthly_value)
        val monthlySubCurrencyCode = view.findViewById<TextView>(R.id.txt_monthly_currency)
        val yearlyPrice = view.findViewById<TextView>(R.id.txt_yearly_value)
        val yearlySubCurrencyCode = view.findViewById<TextView>(R.id.txt_yearly_currency)
        val imgCancel = view.findViewById<ImageView>(R.id.img_cancel)
        val btnSubscribe = view.findViewById<AppCompatButton>(R.id.btn_subscribe)
        val leftLayout = view.findViewById<LinearLayout>(R.id.left_layout)
        val middleLayout = view.findViewById<LinearLayout>(R.id.middle_layout)
        val rightLayout = view.findViewById<LinearLayout>(R.id.right_layout)

        // Prices are copied into the views once, when the dialog opens; values set on
        // SubscriptionUtils afterwards don't reach a dialog that is already showing.
        weeklyPrice.text = SubscriptionUtils.weeklySubValue
        weeklySubCurrencyCode.text = SubscriptionUtils.weeklySubCunCode
        monthlyPrice.text = SubscriptionUtils.monthlySubValue
        monthlySubCurrencyCode.text = SubscriptionUtils.monthlySubCunCode
        yearlyPrice.text = SubscriptionUtils.yearlySubValue
        yearlySubCurrencyCode.text = SubscriptionUtils.yearlySubCunCode

        imgCancel.setOnClickListener {
            // Closes without starting any purchase step and leaves the selection fields unchanged.
            dialog.dismiss()

        }

        /// in this when condition will make  box selected if already selected earlier . 1  for  weekly ,  2 for month  , 3 for yearly
        when (alreadySelectedPlan) {
            1 -> {
                isSelected = true
                isSelectedType = 1
                leftLayout.setBackgroundResource(R.drawable.rounded_subcscriber_dialog_bardercolor)
                middleLayout.setBackgroundResource(R.drawable.rounded_subcscriber_dialog_barder_nocolor)
                rightLayout.setBackgroundResource(R.drawable.rounded_subcscriber_dialog_barder_nocolor)
            }
            // For example, a value of 2 highlights the middle box, and a subscribe tap with no
            // other touch sends "monthly"; a value such as 0 or 4 falls through to the weekly
            // default.
            2 -> {
                isSelected = true
                isSelectedType = 2
                leftLayout.setBackgroundResource(R.drawable.rounded_subcscriber_dialog_barder_nocolor)
                middleLayout.setBackgroundResource(R.drawable.rounded_subcscriber_dialog_bardercolor)
                rightLayout.setBackgroundResource(R.drawable.rounded_subcscriber_dialog_barder_nocolor)
            }
            3 -> {
                isSelected = true
                isSelectedType = 3
                leftLayout.setBackgroundResource(R.drawable.rounded_subcscriber_dialog_barder_nocolor)
                middleLayout.setBackgroundResource(R.drawable.rounded_subcscriber_dialog_barder_nocolor)
                rightLayout.setBackgroundResource(R.drawable.rounded_subcscriber_dialog_bardercolor)
            }
            else -> {  // by default weekly will selected
                isSelected = true
                isSelectedType = 1
                leftLayout.setBackgroundResource(R.drawable.rounded_subcscriber_dialog_bardercolor)
                middleLayout.setBackgroundResource(R.drawable.rounded_subcscriber_dialog_barder_nocolor)
                rightLayout.setBackgroundResource(R.drawable.rounded_subcscriber_dialog_barder_nocolor)
            }
        }
        btnSubscribe.setOnClickListener {
            if (isSelected) {
                // The string passed here is the plan name that getDetailBeforeSubscription
                // receives, and the dismiss runs after that call on the same tap.
                when (isSelectedType) {
                    1 -> subscriptionUtils.getDetailBeforeSubscription("weekly")
                    2 -> subscriptionUtils.getDetailBeforeSubscription("monthly")
                    3 -> subscriptionUtils.getDetailBeforeSubscription("yearly")
                }

                dialog.dismiss()
            } else {
                Toast.makeText(context, "Please select Subscription Plan", Toast.LENGTH_SHORT).show()
            }
        }
        // Each box tap applies the highlighted drawable to itself and the plain one to the other
        // two, so only one box is highlighted and it matches isSelectedType.
        leftLayout.setOnClickListener {
            isSelected = true
            isSelectedType = 1
            leftLayout.setBackgroundResource(R.drawable.rounded_subcscriber_dialog_bardercolor)
            middleLayout.setBackgroundResource(R.drawable.rounded_subcscriber_dialog_barder_nocolor)
            rightLayout.setBackgroundResource(R.drawable.rounded_subcscriber_dialog_barder_nocolor)
        }
        middleLayout.setOnClickListener {
            leftLayout.setBackgroundResource(R.drawable.rounded_subcscriber_dialog_barder_nocolor)
            middleLayout.setBackgroundResource(R.drawable.rounded_subcscriber_dialog_bardercolor)
            rightLayout.setBackgroundResource(R.drawable.rounded_subcscriber_dialog_barder_nocolor)
            isSelected = true
            isSelectedType = 2
        }
        rightLayout.setOnClickListener {
            leftLayout.setBackgroundResource(R.drawable.rounded_subcscriber_dialog_barder_nocolor)
            middleLayout.setBackgroundResource(R.drawable.rounded_subcscriber_dialog_barder_nocolor)
            rightLayout.setBackgroundResource(R.drawable.rounded_subcscriber_dialog_bardercolor)
            isSelected = true
            isSelectedType = 3
        }
        // Listeners and the starting selection are all set before show, so no tap can arrive
        // before the state is ready.
        dialog.show()
    }

}
