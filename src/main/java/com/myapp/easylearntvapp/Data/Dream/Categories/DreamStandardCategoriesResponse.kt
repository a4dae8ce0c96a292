/*
 * Response wrapper: integer statues field, message text and category list.
 */
package com.myapp.easylearntvapp.Data.Dream.Categories

data class DreamStandardCategoriesResponse(
    val statues: Int,
    val message: String,
    val data: List<Category>
)
