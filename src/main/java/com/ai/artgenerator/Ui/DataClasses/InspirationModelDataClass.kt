/*
 * Pairs a title with an image URL string and tracks selection separately.
 */
package com.ai.artgenerator.Ui.DataClasses

data class InspirationModelDataClass(
    var title: String,
    var displayImageUrl: String,
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it, and copies start
     * false.
     */
    var isSelected = false
}
