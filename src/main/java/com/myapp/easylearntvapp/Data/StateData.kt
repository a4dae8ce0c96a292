package com.myapp.easylearntvapp.Data

/**
 * The data part of StateResponse: the states of the requested country.
 */
data class StateData(
    val states: List<State>
)
