/*
 * Holds one reply whose status is a String, unlike the practice reply's integer status.
 */
package com.myapp.easylearntvapp.Data.Dream.SubCategory

data class DreamSubCategoryResponse(
    val status: String,
    val data: List<DreamSubCategoryData>,
    val message: String
)
