/*
 * Holds a title, subtitle and video link as one comparable value.
 */
package com.myapp.easylearntvapp.Data

data class VideoPlayerData(
    val title: String,
    val subTitle: String,
    val videoLink: String
) {
}
