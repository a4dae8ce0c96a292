/*
 * Category metadata; the nullable hide field defaults to null when not passed.
 */
package com.myapp.easylearntvapp.Data.Dream.Categories

data class CategoryDetails(
    val categoryId: String,
    val isPaid: Boolean,
    val layout: String,
    val parent_category: String,
    val title: String,
    val hide: Boolean? = null
)
