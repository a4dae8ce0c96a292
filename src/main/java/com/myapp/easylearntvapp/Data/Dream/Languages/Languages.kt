package com.myapp.easylearntvapp.Data.Dream.Languages

/**
 * One language entry; every field, id included, is typed as a string.
 */
data class Languages(
    val color: String,
    val icon: String,
    val id: String,
    val name: String,
    val short_name: String
)
