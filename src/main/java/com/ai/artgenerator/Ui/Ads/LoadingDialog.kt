/*
 * Shows and hides one full-screen, non-cancelable loading dialog on behalf of any caller. Both
 * operations launch on the main scope and take the same mutex, so a show and a hide run one at a
 * time and never overlap. The dialog is held only through a weak reference, so a new show is
 * skipped only while the earlier dialog is still reachable and showing.
 */
package com.ai.artgenerator.Ui.Ads

import android.app.Activity
import android.app.Dialog
import androidx.core.content.ContextCompat
import com.ai.artgenerator.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object LoadingDialog {
    private var TAG = "LOADING_DIALOG"

    /**
     * MainScope runs its coroutines on the main thread, where the dialog is created, shown and
     * dismissed.
     */
    private val mainScope = MainScope()
    private val dialogMutex = Mutex()
    /**
     * The reference is weak so this object does not keep the dialog, and through it the activity,
     * alive.
     */
    private var dialogRef: WeakReference<Dialog>? = null

    fun showAdLoadingDialog(context: Activity) {
        mainScope.launch {
            dialogMutex.withLock {
                val dialog = dialogRef?.get()
                // A null result covers both a dialog that was never shown and one that has been
                // collected; in either case a new dialog is built.
                if (dialog == null || !dialog.isShowing) {
                    withContext(Dispatchers.Main) {
                        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
                                setContentView(R.layout.ad_loading_dialog)
                                setCanceledOnTouchOutside(false)
                                window?.setBackgroundDrawable(ContextCompat.getDrawable(context, android.R.color.transparent))
                            }

                        dialog.setCancelable(false)

                        // The reference is stored only after show returns, so a show that throws
                        // leaves no dialog recorded.
                        try {
                            dialog.show()
                            dialogRef = WeakReference(dialog)
                        } catch (e: Exception) {

                        }
                    }
                }
            }
        }
    }

    fun hideLoadingDialog(activity: Activity?) {
        // Nothing is queued for a null or finishing activity, so the stored reference stays as it
        // was.
        if (activity != null && !activity.isFinishing) {
            mainScope.launch {
                dialogMutex.withLock {
                    withContext(Dispatchers.Main) {
                        val dialog = dialogRef?.get()
                        if (dialog != null && dialog.isShowing) {
                            dialog.dismiss()
                        }
                        // The reference is cleared even when the dialog was already gone, so the
                        // next show builds a new dialog.
                        dialogRef?.clear()
                        dialogRef = null
                    }
                }
            }
        }
    }
}
