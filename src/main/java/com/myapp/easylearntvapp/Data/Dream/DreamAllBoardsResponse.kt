/*
 * Wraps a status code and message around boards keyed by string.
 */
package com.myapp.easylearntvapp.Data.Dream

data class DreamAllBoardsResponse(
    val status: Int,
    val message: String,
    val data: Map<String,Board>
)
