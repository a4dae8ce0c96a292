/*
 * Builds an exam submission body; Gson writes each property under its snake_case key, and examId
 * may be null.
 */
package com.myapp.easylearntvapp.Data

import com.google.gson.annotations.SerializedName

data class ExamSubmissionRequest(
    @SerializedName("exam_id") val examId: String?,
    @SerializedName("student_id") val studentId: Int,
    @SerializedName("classroom_id") val classroomId: Int,
    @SerializedName("answers") val answers: List<AnswerData>
)
