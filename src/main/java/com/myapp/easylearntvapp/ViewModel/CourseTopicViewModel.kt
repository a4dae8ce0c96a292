/*
 * Fetches a course's topic list with a Volley form POST and exposes the parsed list, a loading
 * flag and an error message as LiveData. fetchCourseTopics raises the loading flag and queues the
 * request with the course, account and classroom ids. The success listener turns the response's
 * "data" array into CourseTypeItem entries and publishes them. Both listeners clear the flag, and
 * a failure also sets a message.
 */
package com.myapp.easylearntvapp.ViewModel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.myapp.easylearntvapp.Utils.Constant
import com.myapp.easylearntvapp.Utils.NetworkUtils
import valnorio.Helper.CourseTypeItem
import org.json.JSONException
import org.json.JSONObject

class CourseTopicViewModel(application: Application) : AndroidViewModel(application) {

    // LiveData can be observed by the Activity
    private val _topics = MutableLiveData<List<CourseTypeItem>>()
    private val _isLoading = MutableLiveData<Boolean>()
    private val _errorMessage = MutableLiveData<String>()

    val topics: LiveData<List<CourseTypeItem>> = _topics
    val isLoading: LiveData<Boolean> = _isLoading
    val errorMessage: LiveData<String> = _errorMessage

    private val TAG = "CourseTopicViewModel"

    fun fetchCourseTopics(id: Long, accountId: Int, classroomId: Int) {
        // setValue only works on the main thread, so this method must be called from it.
        _isLoading.value = true

        // The app's one queue, built from the application context rather than an Activity.
        val queue = NetworkUtils.requestQueue(getApplication<Application>())
        val url = Constant.serverUrl("https://learning.example/app/Course_Controller/get_topic_name_mobile")

        val stringRequest = object : StringRequest(
            Request.Method.POST, url,
            Response.Listener { response ->
                try {
                    val jsonResponse = JSONObject(response)
                    // A missing or non-array "data" key throws here and is handled by the outer
                    // catch, so no list is published.
                    val jsonArray = jsonResponse.getJSONArray("data")
                    val topicList = mutableListOf<CourseTypeItem>()

                    for (i in 0 until jsonArray.length()) {
                        // Each item is parsed on its own, so one bad entry doesn't drop the rest:
                        // if the item at index 1 of 3 lacks "video_links", it is logged and the
                        // other two are kept.
                        try {
                            val jsonObject = jsonArray.getJSONObject(i)
                            val item = CourseTypeItem(
                                topicName = jsonObject.getString("topic_name"),
                                subTopic = jsonObject.getString("sub_topic"),
                                topicImg = jsonObject.getString("topic_image"),
                                topic_docs = jsonObject.getString("topic_docs"),
                                topic_vids = jsonObject.getString("video_links")
                            )
                            topicList.add(item)
                        } catch (e: JSONException) {
                            Log.e(TAG, "Error parsing item at index $i", e)
                        }
                    }
                    // An empty "data" array publishes an empty list rather than an error.
                    _topics.value = topicList
                    _isLoading.value = false
                } catch (e: JSONException) {
                    // On this path and the network-error path, topics keeps whatever list it held
                    // before.
                    Log.e(TAG, "JSON Error parsing the main response: ", e)
                    _errorMessage.value = "Error: Invalid data format from server."
                    _isLoading.value = false
                }
            },
            Response.ErrorListener { error ->
                Log.e(TAG, "Volley Network Error: ", error)
                _errorMessage.value = "Error: Could not connect to the server."
                _isLoading.value = false
            }) {

            // The ids are sent as form fields, with each number turned into its decimal string.
            override fun getParams(): MutableMap<String, String> {
                return hashMapOf(
                    "course_id" to id.toString(),
                    "id" to accountId.toString(),
                    "classroom_id" to classroomId.toString()
                )
            }
        }
        queue.add(stringRequest)
    }
}
