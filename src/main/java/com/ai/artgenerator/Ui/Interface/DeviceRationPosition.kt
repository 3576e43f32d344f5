/*
 * Callback that hands a listener one position and its string value.
 */
package com.ai.artgenerator.Ui.Interface

interface DeviceRationPosition {
    fun getDeviceRatioValue(position: Int, value: String)
}
