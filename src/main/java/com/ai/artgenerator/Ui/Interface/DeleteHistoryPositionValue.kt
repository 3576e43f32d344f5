/*
 * Callback that hands a listener two positions and a string value.
 */
package com.ai.artgenerator.Ui.Interface

interface DeleteHistoryPositionValue {
    fun getDeleteHistoryPositionValue(positionValue: Int , selectedPosition : Int, value: String)
}
