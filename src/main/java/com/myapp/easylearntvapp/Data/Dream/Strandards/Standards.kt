package com.myapp.easylearntvapp.Data.Dream.Strandards

/**
 * One standard entry; index is a string, so sorting by it compares text, not numbers.
 */
data class Standards(
    val color: String,
    val icon: String,
    val id: String,
    val index: String,
    val name: String,
    val short_name: String
) {
    // The searchable picker's filter matches this text, so it is the label the picker shows.
    override fun toString() = "$name Standard"
}
