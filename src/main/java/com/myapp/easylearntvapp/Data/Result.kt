/*
 * Bundles a title, subtitle, image string and video link into one item.
 */
package com.myapp.easylearntvapp.Data

data class Result(
    val title: String,
    val subTitle: String,
    val img: String,
    val videoLink: String
)
