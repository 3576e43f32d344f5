package com.ai.artgenerator.Ui.api.Utils

/**
 * State of a request as MyViewModel posts it: Loading while it runs, then Success or Error.
 */
sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class Success<T>(data: T) : Resource<T>(data)
    class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)
    class Loading<T> : Resource<T>()
}
