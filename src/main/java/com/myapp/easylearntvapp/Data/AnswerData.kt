package com.myapp.easylearntvapp.Data

import com.google.gson.annotations.SerializedName

/**
 * One answered question of an ExamSubmissionRequest; option is the 1-based number of the chosen
 * option.
 */
data class AnswerData(
    @SerializedName("question") val questionId: String,
    @SerializedName("option") val option: Int
)
