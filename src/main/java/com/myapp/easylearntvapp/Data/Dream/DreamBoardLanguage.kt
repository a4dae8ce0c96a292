/*
 * Pairs a board string with a language string as one value.
 */
package com.myapp.easylearntvapp.Data.Dream

data class DreamBoardLanguage(
    val board: String,
    val language: String
)
