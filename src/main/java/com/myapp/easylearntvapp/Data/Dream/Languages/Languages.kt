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
) {
    // The searchable picker's filter matches this text, so it is the label the picker shows.
    override fun toString() = "$name ($short_name)"
}
