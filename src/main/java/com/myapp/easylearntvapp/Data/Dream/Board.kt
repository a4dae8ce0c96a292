/*
 * Holds one board's display fields and an integer index as a single comparable value.
 */
package com.myapp.easylearntvapp.Data.Dream

data class Board(
    val color: String,
    val icon: String,
    val id: String,
    val index: Int,
    val name: String,
    val short_name: String,
    val type: String
)
