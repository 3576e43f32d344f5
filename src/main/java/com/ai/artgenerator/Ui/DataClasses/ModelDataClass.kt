/*
 * Holds a title, an integer image value and a string value, with selection tracked outside
 * equality.
 */
package com.ai.artgenerator.Ui.DataClasses

data class ModelDataClass(
    var title: String,
    var displayImage: Int,
    var value: String,
) {
    /**
     * Kept out of the constructor, so two entries differing only in selection compare equal.
     */
    var isSelected = false
}
