/*
 * Holds one category: its content entries, an index and details.
 */
package com.myapp.easylearntvapp.Data.Dream.Categories

data class Category(
    val categoryContentList: List<CategoryContent>,
    val index: Int,
    val details: CategoryDetails
)
