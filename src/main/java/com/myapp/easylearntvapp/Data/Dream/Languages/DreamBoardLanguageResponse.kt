/*
 * Wraps a status code, a message and Languages entries keyed by string.
 */
package com.myapp.easylearntvapp.Data.Dream.Languages

data class DreamBoardLanguageResponse(
    val status: Int,
    val message: String,
    val data: Map<String,Languages>
)
