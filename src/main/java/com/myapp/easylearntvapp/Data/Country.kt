/*
 * One entry of CountryResponse's list, holding only the country's name.
 */
package com.myapp.easylearntvapp.Data

data class Country(
    val name: String
)
