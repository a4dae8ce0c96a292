/*
 * Holds a single string payload in its only field, data.
 */
package com.myapp.easylearntvapp.Data.Dream.SubCategory

data class DreamPracticeUrlResponse(
    val data: String
)
