/*
 * Carries a status code, a message and Standards entries keyed by string.
 */
package com.myapp.easylearntvapp.Data.Dream.Strandards

data class DreamBoardStandardsResponse(
    val status: Int,
    val message: String,
    val data: Map<String, Standards>
)
