/*
 * Shows a loading dialog that can't be cancelled, with a progress bar and rotating status text,
 * both driven by runnables that repost themselves on one main-thread handler. Callers use
 * showDialog, which first shows the window so that onCreate binds the views, then starts both
 * chains. Calling dismiss removes both chains from the handler. The bar climbs one step per
 * delayTime and wraps around, so it tracks elapsed time and no real amount of work.
 */
package com.ai.artgenerator.Ui.Interface

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.ai.artgenerator.R

import java.util.Timer

class LoadingProgressDialog(context: Context, val activity: Activity) : AlertDialog(context) {

    private lateinit var progressBar: ProgressBar
    private lateinit var percentageTextView: TextView
    private var currentProgress = 0
    /**
     * Shared by both update chains; because it posts to the main looper, the runnables can write
     * to views directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val totalProgress = 100

    private val textList = listOf("AI is analyzing prompt...", "Beautiful artwork in any second... ", "Please wait image is generating...")

    private var currentIndex = 0

    private var timer = Timer()
    /**
     * Milliseconds between progress steps, read on every repost, so a change applies from the next
     * step; at 2000 a full sweep from 0 to 99 takes about 200 seconds.
     */
    var delayTime: Long = 2000;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Load your custom layout file
        setContentView(R.layout.custom_loading_dialog2)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        progressBar = findViewById<ProgressBar>(R.id.progressBar)!!
        percentageTextView = findViewById<TextView>(R.id.percentageTextView)!!
        setCancelable(false)

        startProgressUpdateTask()
    }

    /**
     * Both chains are removed here so they stop reposting after the window closes; a later
     * showDialog starts them again from the beginning.
     */
    override fun dismiss() {
        super.dismiss()
        stopUpdatingText()
        handler.removeCallbacks(updateProgressTask)
    }


    private fun startProgressUpdateTask() {
        currentProgress = 0
        progressBar.progress = 0

        // The first show runs this from onCreate and again from showDialog, so a chain already
        // posted is removed first and only one runs.
        handler.removeCallbacks(updateProgressTask)
        handler.post(updateProgressTask)
    }

    private val updateProgressTask = object : Runnable {
        override fun run() {
            // When the count reaches 100 it restarts, so the bar shows 0 through 99 and then 0
            // again, never 100.
            if (currentProgress == totalProgress) {
                currentProgress = 0 // Reset to 0 if it's done
                progressBar.progress = currentProgress
            }

            progressBar.progress = currentProgress
            currentProgress += 1

            handler.postDelayed(this, delayTime)
        }
    }

    fun showDialog() {
        // This guard keeps a second call from stacking extra chains on a dialog that is already
        // showing.
        if (!this.isShowing) {
            // show must come first: the first show runs onCreate, which binds the progress bar and
            // text view that both tasks write to.
            this.show()
            startProgressUpdateTask()
            startUpdatingText()
        }
    }

    private fun startUpdatingText() {
        currentIndex = 0
        handler.post(updateTextTask)
    }

    private fun stopUpdatingText() {
        handler.removeCallbacks(updateTextTask)
    }

    private val updateTextTask = object : Runnable {
        override fun run() {
               Log.d("CINDEX"," " + currentIndex)
                percentageTextView.text = textList[currentIndex]
                // The modulo wraps the index, so with three messages it runs 0, 1, 2, 0.
                currentIndex = (currentIndex + 1) % textList.size
                handler.postDelayed(this, 3000) // Change text every 3 seconds
            }
    }
}
