/*
 * Holds one library book's id and details, each kept as a non-null string.
 */
package com.myapp.easylearntvapp.Data

data class LibraryItem(
    val uniqueId: String,
    val bookName: String,
    val bookType: String,
    val authorName: String,
    val bookImage: String,
    val bookDocument: String,
    val bookDescription: String,
)
