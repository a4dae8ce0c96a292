/*
 * Content entry grouping its subcategories with colour, icon, name and title strings; declared
 * java.io.Serializable.
 */
package com.myapp.easylearntvapp.Data.Dream.Categories

import java.io.Serializable

data class CategoryContent(
    val subCategories: List<SubCategory>,
    val subTitle: String,
    val subjectId: String,
    val color: String,
    val icon: String,
    val name: String,
    val title: String
) : Serializable
