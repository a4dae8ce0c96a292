/*
 * Holds one reply: an integer status, a message and a list of practice entries.
 */
package com.myapp.easylearntvapp.Data.Dream.SubCategory

data class DreamSubCategoryPracticeResponse(
    val status: Int,
    val data: List<DreamSubCategoryPracticeData>,
    val message: String
)
