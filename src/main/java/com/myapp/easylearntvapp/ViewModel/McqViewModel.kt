/*
 * Exposes the repository's MCQ questions and reports the progress of an exam submission. getAllMcq
 * asks the repository to load questions into its own LiveData, which mcq passes straight through.
 * submitExamResult publishes Loading and then Success or Error, each wrapped in an Event.
 */
package com.myapp.easylearntvapp.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.myapp.easylearntvapp.Data.ExamSubmissionRequest
import com.myapp.easylearntvapp.Data.ExamSubmissionResponse
import com.myapp.easylearntvapp.Data.McqResponse
import com.myapp.easylearntvapp.Repository.McqRepository
import com.myapp.easylearntvapp.Utils.Event
import com.myapp.easylearntvapp.Utils.NetworkResult
import kotlinx.coroutines.launch
import retrofit2.Response

class McqViewModel(private val mcqRepository: McqRepository) : ViewModel() {

    val mcq : LiveData<McqResponse> get() {
        return mcqRepository.mcq
    }

    /**
     * This runs on viewModelScope's main dispatcher, so the repository call must suspend rather
     * than block. It returns the launched Job.
     */
    fun getAllMcq(id: Int, examId: String, classroomId: Int)  = viewModelScope.launch {
        mcqRepository.getAllMcq(id, examId, classroomId)
    }

    private val _submissionResult = MutableLiveData<Event<NetworkResult<ExamSubmissionResponse>>>()
    val submissionResult: LiveData<Event<NetworkResult<ExamSubmissionResponse>>> = _submissionResult

    // Function to call the submission API
    fun submitExamResult(submissionData: ExamSubmissionRequest) = viewModelScope.launch {
        // With postValue, if the result is posted before the main thread delivers Loading,
        // observers see only the result.
        _submissionResult.postValue(Event(NetworkResult.Loading()))
        try {
            val response = mcqRepository.submitExam(submissionData)
            _submissionResult.postValue(Event(handleResponse(response)))
        } catch (e: Exception) {
            _submissionResult.postValue(Event(NetworkResult.Error("Something went wrong: ${e.message}")))
        }
    }

    // Maps a Retrofit response to a success with its body or an error with its message
    private fun <T> handleResponse(response: Response<T>): NetworkResult<T> {
        // A successful status with a null body still falls through to an Error that carries the
        // HTTP reason phrase.
        if (response.isSuccessful) {
            response.body()?.let { resultResponse ->
                return NetworkResult.Success(resultResponse)
            }
        }
        return NetworkResult.Error(response.message())
    }

}
