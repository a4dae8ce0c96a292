/*
 * Wraps an error flag and a message around a StateData payload.
 */
package com.myapp.easylearntvapp.Data

data class StateResponse(
    val error: Boolean,
    val msg: String,
    val data: StateData
)
