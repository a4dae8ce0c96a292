/*
 * Loads the list of exams from the server and opens a detail screen for the exam the user picks.
 * onCreate sets up the RecyclerView and adapter, reads student and classroom ids from the stored
 * user data, reads an optional exam id from the launching intent, and starts a POST request only
 * when a connection is reported. The success callback turns each item of the response's "data"
 * array into an ExamDetail and hands the list to the adapter. The adapter reports a pick back
 * through onStartTestClick, which converts ids to numbers and launches ExamDetailActivity.
 * getParams reads receivedUniqueIdLong while the request is sent, so the intent must be read
 * before the fetch starts.
 */
package com.myapp.easylearntvapp.Activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.myapp.easylearntvapp.Adapter.ExamListAdapter
import com.myapp.easylearntvapp.Adapter.OnStartTestClickListener
import com.myapp.easylearntvapp.R
import com.myapp.easylearntvapp.Utils.Constant
import com.myapp.easylearntvapp.Utils.NetworkUtils
import org.json.JSONException
import org.json.JSONObject

class ExamDetailFetcherActivity : AppCompatActivity(), OnStartTestClickListener {

    val TAG = "ExamDetailFetcherAct"
    private lateinit var recyclerViewExams: RecyclerView
    private lateinit var tvActivityHeader: TextView
    private lateinit var examListAdapter: ExamListAdapter

    /**
     * Kept as strings from stored data and empty when a key is missing; onStartTestClick converts
     * them to Int.
     */
    private var StudentId = ""
    private var ClassroomId = ""
    private var receivedCourseName: String? = null

    /**
     * -1 means no exam id came with the intent; getParams then sends an empty unique_id.
     */
    var receivedUniqueIdLong: Long = -1L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exam_detail_fetcher)

        tvActivityHeader = findViewById(R.id.tv_activity_header)
        recyclerViewExams = findViewById(R.id.recycler_view_exams)

        tvActivityHeader.text = "Available Exams"

        // A RecyclerView lays out no items without a layout manager, so this must be set before
        // the adapter has data.
        recyclerViewExams.layoutManager = LinearLayoutManager(this)

        // The activity is passed as the click listener, so adapter clicks arrive in
        // onStartTestClick.
        examListAdapter = ExamListAdapter(this)
        recyclerViewExams.adapter = examListAdapter

        val jsonObject = Constant.getData(this)
        StudentId = jsonObject.optString("id", "")
        ClassroomId = jsonObject.optString("classroom_id", "")
        Log.d(TAG, "Initialized StudentId: $StudentId, ClassroomId: $ClassroomId in onCreate")


        val intent = getIntent()
        if (intent != null) {
            // If the extra is missing, or is not stored as a Long, the default -1 is kept.
            receivedUniqueIdLong = intent.getLongExtra("examId_to_load", -1L)
            receivedCourseName = intent.getStringExtra("result_title")
            Log.d(TAG, "Intent received: uniqueId=$receivedUniqueIdLong, courseName=$receivedCourseName")
        } else {
            Log.d(TAG, "No specific intent received. Fetching all available exams.")
        }

        if (NetworkUtils.isInternetAvailable(this)) {
            fetchExamsListWithVolley()
        } else {
            showToast("No internet connection. Please connect to the internet.")
            tvActivityHeader.text = "No Internet Connection"
            Log.e(TAG, "Internet not available. Cannot fetch exams.")
        }
    }

    private fun fetchExamsListWithVolley() {
        val requestQueue = NetworkUtils.requestQueue(this)
        val url = Constant.serverUrl("https://school.example/app/Exam_Controller/exam_list")

        // An anonymous subclass is used so getParams can supply the form fields of the POST body.
        val stringRequest = object : StringRequest(
            Request.Method.POST,
            url,
            { response ->
                try {
                    val jsonResponse = JSONObject(response)
                    // optInt gives 0 when "status" is missing, so such a response falls to the
                    // error branch.
                    val status = jsonResponse.optInt("status")

                    if (status == 200 && jsonResponse.has("data")) {
                        val dataArray = jsonResponse.getJSONArray("data")
                        val examsList = mutableListOf<ExamDetail>()

                        // getJSONObject throws if an element is not an object, and the catch below
                        // then drops the whole list.
                        for (i in 0 until dataArray.length()) {
                            val examObject = dataArray.getJSONObject(i)
                            // Missing fields become "" through optString, and a missing
                            // "questions" becomes 0 through optInt.
                            val id = examObject.optString("id")
                            val unique_id = examObject.optString("unique_id")
                            val title = examObject.optString("exam_title")
                            val duration = examObject.optString("exam_duration")
                            val category = examObject.optString("exam_category")
                            val questions = examObject.optInt("questions")

                            // The server's unique_id is stored as examId, while id stays the row
                            // id.
                            examsList.add(ExamDetail(id, unique_id, title, duration, category, questions))
                        }

                        if (examsList.isNotEmpty()) {
                            examListAdapter.submitList(examsList)
                        } else {
                            showToast("No exams found.")
                            tvActivityHeader.text = "No Exams Available"
                            // Submitting an empty list clears any items shown before.
                            examListAdapter.submitList(emptyList())
                        }
                    } else {
                        // The header keeps "Available Exams" in this case; only a toast and a log
                        // report the problem.
                        showToast("API response not OK or data missing.")
                        Log.e(TAG, "API status: $status, Response: $response")
                    }
                } catch (e: JSONException) {
                    showToast("Error parsing API response.")
                    Log.e(TAG, "JSON Exception while parsing exam list: $e, Response: $response")
                }
            },
            { error ->
                val statusCode = error.networkResponse?.statusCode
                val errorMessage = error.message
                // networkResponse is null when no response arrived, for example on a timeout, so
                // these values fall back to "N/A" in the logs.
                val responseBody = error.networkResponse?.data?.toString(Charsets.UTF_8)

                Log.e(TAG, "Volley Error: ${errorMessage ?: "Unknown error"}")
                Log.e(TAG, "Status Code: ${statusCode ?: "N/A"}")
                Log.e(TAG, "Response Body: ${responseBody ?: "N/A"}")
                showToast("Error connecting to server! Please check your network connection.")
                tvActivityHeader.text = "Network Error: Could not load exams."
            }
        ) {
            // The stored user data is read again here instead of using the StudentId and
            // ClassroomId fields, and permissions and reg_id are sent as well.
            override fun getParams(): MutableMap<String, String> {
                val jsonObject = Constant.getData(this@ExamDetailFetcherActivity)

                val id = jsonObject.optString("id")
                val classroomId = jsonObject.optString("classroom_id")
                val regId = jsonObject.optString("reg_id")
                val permission = jsonObject.optString("permissions")

                val params = HashMap<String, String>()
                params["id"] = id
                params["classroom_id"] = classroomId
                params["reg_id"] = regId
                params["permissions"] = permission

                // For example, an intent carrying 42 sends "42", and a missing extra sends "".
                params["unique_id"] = if (receivedUniqueIdLong != -1L) receivedUniqueIdLong.toString() else ""
                Log.d(TAG, "Sending params for exam list: $params")
                return params
            }
        }

        // Adding to the queue only schedules the request; one of the two callbacks runs later on
        // the main thread.
        requestQueue.add(stringRequest)
    }

    override fun onStartTestClick(examDetail: ExamDetail) {
        // A missing or non-numeric id becomes -1, so "" gives -1 and "17" gives 17.
        val studentIdInt = StudentId.toIntOrNull() ?: -1
        val classroomIdInt = ClassroomId.toIntOrNull() ?: -1

        val intent = Intent(this, ExamDetailActivity::class.java).apply {
            // The row id is parsed to Long, so "abc" gives -1L, while the server's unique_id goes
            // as a string under unique_id_string.
            putExtra("exam_id", examDetail.id.toLongOrNull() ?: -1L)
            putExtra("student_id", studentIdInt)
            putExtra("classroom_id", classroomIdInt)
            putExtra("result_title", examDetail.examTitle)
            putExtra("result_subtitle", examDetail.examCategory)
            putExtra("exam_duration", examDetail.examDuration)
            putExtra("questions_count", examDetail.questions)
            putExtra("unique_id_string", examDetail.examId)
        }
        startActivity(intent)

    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

}
