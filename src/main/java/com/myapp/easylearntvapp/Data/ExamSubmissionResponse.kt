/*
 * Holds the status and message strings that Gson reads from those same keys.
 */
package com.myapp.easylearntvapp.Data

import com.google.gson.annotations.SerializedName

data class ExamSubmissionResponse(
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String
)
