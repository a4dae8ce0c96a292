/*
 * One subcategory: string fields for display and identification plus a nested Suffix.
 */
package com.myapp.easylearntvapp.Data.Dream.Categories

data class SubCategory(
    val color: String,
    val contentType: String,
    val icon: String,
    val main_category: String,
    val name: String,
    val subCategoryId: String,
    val suffix: Suffix
)
