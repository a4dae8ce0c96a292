/*
 * Holds a state's name together with its state code, both strings.
 */
package com.myapp.easylearntvapp.Data

data class State(
    val name: String,
    val state_code: String
)
