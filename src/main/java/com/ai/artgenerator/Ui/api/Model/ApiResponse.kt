/*
 * Wraps the list of generated texts returned by the prompt endpoint.
 */
package com.ai.artgenerator.Ui.api.Model

data class ApiResponse(
    val response: List<GeneratedText>
)
