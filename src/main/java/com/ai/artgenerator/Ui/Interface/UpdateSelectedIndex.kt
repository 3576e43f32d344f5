/*
 * Callback that delivers one ModelDataClass value to a listener.
 */
package com.ai.artgenerator.Ui.Interface

import com.ai.artgenerator.Ui.DataClasses.ModelDataClass

interface UpdateSelectedIndex {
    fun getUpdatedIndex(modelDataClass: ModelDataClass)
}
