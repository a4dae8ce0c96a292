/*
 * Wraps a list of McqQuestion values in a property named data.
 */
package com.myapp.easylearntvapp.Data

data class McqResponse(
    val data:List<McqQuestion>
)
