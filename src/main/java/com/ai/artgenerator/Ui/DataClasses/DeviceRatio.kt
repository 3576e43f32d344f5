/*
 * Holds one selectable option: a title, an integer image value and a selection flag.
 */
package com.ai.artgenerator.Ui.DataClasses

data class DeviceRatio(
    var title: String,
    var displayImage: Int,
    var isSelected: Boolean
)
