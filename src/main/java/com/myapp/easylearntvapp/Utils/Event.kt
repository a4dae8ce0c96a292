package com.myapp.easylearntvapp.Utils

/**
 * Wraps a value that observers should act on only once, such as a submission result.
 */
class Event<out T>(private val content: T) {

    /**
     * Set on the first getContentIfNotHandled and never reset. peekContent reads the content
     * without setting it.
     */
    private var hasBeenHandled = false

    /**
     * Returns the content the first time, then null.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
