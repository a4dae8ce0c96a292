/*
 * Pairs a name with its list of DreamSubCategoryTopic entries.
 */
package com.myapp.easylearntvapp.Data.Dream.SubCategory

data class DreamSubCategoryData(
    val name: String,
    val topics: List<DreamSubCategoryTopic>
)
