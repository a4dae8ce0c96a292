package com.myapp.easylearntvapp.Data

/**
 * The list of countries; each entry carries the country's name.
 */
data class CountryResponse(
    val data: List<Country>
)
