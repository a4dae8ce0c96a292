/*
 * Describes one video variant by its URL, quality label, width, height and frame rate.
 */
package com.myapp.easylearntvapp.Data.Dream.VideoLinks

data class DreamVideoLinkData(
    val url: String,
    val quality_label: String,
    val width: Int,
    val height: Int,
    val fps: Int
)
