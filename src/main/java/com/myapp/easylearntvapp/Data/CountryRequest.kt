package com.myapp.easylearntvapp.Data

/**
 * Body of the states request: the country whose states are wanted.
 */
data class CountryRequest(
    val country: String?
)
