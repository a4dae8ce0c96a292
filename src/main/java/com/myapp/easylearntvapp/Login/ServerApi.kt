/*
 * Groups three abstract callback types for asynchronous results. Each one delivers one, two or
 * three typed success values through onSuccess, or an Exception through onError. The only other
 * member is a log tag.
 */
package com.myapp.easylearntvapp.Login

class ServerApi {
    val TAG = "ServerApi"

    abstract class Listener<T> {
        abstract fun onSuccess(t: T)
        abstract fun onError(e: Exception)
    }

    abstract class Listener2<T, U> {
        abstract fun onSuccess(t: T, u: U)
        abstract fun onError(e: Exception)
    }

    abstract class Listener3<T, U, V> {
        abstract fun onSuccess(t: T, u: U, v: V)
        abstract fun onError(e: Exception)
    }
}
