/*
 * Holds one reply: an integer status, a message and a list of video variants.
 */
package com.myapp.easylearntvapp.Data.Dream.VideoLinks

data class DreamVideoLinkResponse(
    val status: Int,
    val message: String,
    val data: List<DreamVideoLinkData>
)
