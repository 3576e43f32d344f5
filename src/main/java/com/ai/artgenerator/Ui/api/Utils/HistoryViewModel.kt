/*
 * Keeps an in-memory list of ShowHistory entries for as long as the ViewModel lives. Callers add
 * to it, remove by index, clear it or read it.
 */
package com.ai.artgenerator.Ui.api.Utils

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ai.artgenerator.Ui.DataClasses.ShowHistory
import javax.inject.Inject

class HistoryViewModel @Inject constructor(): ViewModel() {
    val liveDataOfImage = MutableLiveData<Int>()
    private val cachedImageData = mutableListOf<ShowHistory>()
    fun addImageData(imageData: ShowHistory, value: Int) {
        cachedImageData.add(imageData)
    }

    fun removeImageData(position: Int) {
        // Throws IndexOutOfBoundsException unless 0 <= position < size.
        cachedImageData.removeAt(position)
        Log.d("Size", cachedImageData.size.toString())
    }

    fun clearImageData() {
        cachedImageData.clear()
    }

    fun getImageData(): List<ShowHistory> {
        // Returns the backing list itself, not a copy, so later add, remove or clear calls show
        // through it.
        return cachedImageData
    }
}
