/*
 * Two string fields, p and s, nested inside every SubCategory.
 */
package com.myapp.easylearntvapp.Data.Dream.Categories

data class Suffix(
    val p: String,
    val s: String
)
