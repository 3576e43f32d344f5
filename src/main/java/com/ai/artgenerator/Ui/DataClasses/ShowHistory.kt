/*
 * Bundles a history entry's title, date and time strings with its in-memory bitmap and file.
 */
package com.ai.artgenerator.Ui.DataClasses

import android.graphics.Bitmap
import java.io.File

data class ShowHistory(
    var title: String, var date: String, var time: String,
    var bitmap: Bitmap, var filePath: File
)
