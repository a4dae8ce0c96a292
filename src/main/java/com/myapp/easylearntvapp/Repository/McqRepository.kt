/*
 * Loads multiple-choice questions for an exam into LiveData and forwards exam submissions to
 * ApiInterface. Loading logs and swallows failures. Submission returns the raw Response and lets
 * exceptions reach the caller.
 */
package com.myapp.easylearntvapp.Repository

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.myapp.easylearntvapp.Data.ExamSubmissionRequest
import com.myapp.easylearntvapp.Data.ExamSubmissionResponse
import com.myapp.easylearntvapp.Data.McqResponse
import com.myapp.easylearntvapp.Retrofit.ApiInterface

import retrofit2.Response

class McqRepository(private val apiInterface: ApiInterface)
{

    private val mcqData = MutableLiveData<McqResponse>()
    val mcq: LiveData<McqResponse> get() = mcqData

    private val TAG = "McqRepository"

    // Fetch MCQ data
    suspend fun getAllMcq(id: Int, examId: String?, classroomId: Int)
    {
        try {
            val response = apiInterface.getAllMcqQuestions(id, examId, classroomId)
            if (response.isSuccessful && response.body() != null) {
                // postValue lets the fetch run off the main thread, while observers still get the
                // value on the main thread.
                mcqData.postValue(response.body())
            } else {
                val errorBody = response.errorBody()?.string()
                Log.e(TAG, "Error fetching MCQs: $errorBody")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception while fetching MCQs: ${e.message}")
        }
    }

    // Submit the exam
    suspend fun submitExam(submissionData: ExamSubmissionRequest): Response<ExamSubmissionResponse> {
        // The caller must check isSuccessful and the body itself.
        return apiInterface.submitExam(submissionData)
    }

}
