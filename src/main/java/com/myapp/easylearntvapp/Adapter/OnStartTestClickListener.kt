/*
 * Callback that receives the ExamDetail whose Start Exam button was pressed.
 */
package com.myapp.easylearntvapp.Adapter

import com.myapp.easylearntvapp.Activities.ExamDetail

interface OnStartTestClickListener {
    fun onStartTestClick(examDetail: ExamDetail)
}
