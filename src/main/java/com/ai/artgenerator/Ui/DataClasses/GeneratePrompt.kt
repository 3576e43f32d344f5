/*
 * Pairs a prompt title with a mutable selection flag, both used in equality.
 */
package com.ai.artgenerator.Ui.DataClasses

data class GeneratePrompt(
    var title: String,
    var isSelected: Boolean
)
