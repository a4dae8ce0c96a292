/*
 * Request states: Success carries data, Error carries a message, and Loading carries neither.
 */
package com.myapp.easylearntvapp.Utils

sealed class NetworkResult<T>(
    val data: T? = null,
    val message: String? = null
) {
    class Success<T>(data: T) : NetworkResult<T>(data)
    class Error<T>(message: String) : NetworkResult<T>(message = message)
    class Loading<T> : NetworkResult<T>()
}
