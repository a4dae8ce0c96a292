/*
 * Holds one exam entry from the exam list response, and its string form lists every field for
 * logging or debugging.
 */
package com.myapp.easylearntvapp.Activities

data class ExamDetail(
    val id: String,
    val examId: String,
    val examTitle: String,
    val examDuration: String,
    val examCategory: String,
    val questions: Int
){
    override fun toString(): String {
        return "Exam(id='$id', examId='$examId', title='$examTitle', duration='$examDuration', category='$examCategory', questions=$questions)"
    }
}
