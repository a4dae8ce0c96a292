/*
 * Loads the signed-in account's scheduled video meets, lists them and shows the selected one in a
 * banner. When online, onCreateView queues a Volley POST built from the stored account data, then
 * calls init, which adds or reuses a child ListFragment and registers its two callbacks. The
 * response arrives later on the main thread, by which time init has set listFragment. The
 * response's "data" array is turned into VideoMeetItem objects, sorted newest first and bound to
 * that list. Selecting an item fills the banner, and clicking one checks its date and times before
 * opening VideoMeetActivity.
 */
package com.myapp.easylearntvapp.Fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.myapp.easylearntvapp.Activities.VideoMeetActivity
import com.myapp.easylearntvapp.Data.VideoMeetItem
import com.myapp.easylearntvapp.R
import com.myapp.easylearntvapp.Utils.Constant
import com.myapp.easylearntvapp.Utils.NetworkUtils
import com.myapp.easylearntvapp.databinding.FragmentVideoMeetBinding

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class VideoMeetFragment : Fragment() {

    private var _binding:  FragmentVideoMeetBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Replaced with a fresh list on every parsed response, so repeated loads never accumulate
     * items.
     */
    private lateinit var videoMeetList: ArrayList<VideoMeetItem>
    private val TAG = "VideoMeetFragment"
    /**
     * Assigned in init; populateVideoMeetRecyclerView binds data through it, so init must have run
     * before a response is handled.
     */
    private lateinit var listFragment: ListFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentVideoMeetBinding.inflate(layoutInflater,container,false)

        // Offline, no request is sent and no ListFragment is added, so the list area stays empty
        // and only the hidden banner fields change.
        if (NetworkUtils.isInternetAvailable(requireContext())) {
            // getParams captures these arguments, so they are sent with every request made from
            // this call: the signed-in account's, saved by the login.
            val data = Constant.getData(requireContext())
            // The opt getters return a default instead of throwing, so a missing key sends a
            // default value rather than aborting the request.
            getVideoMeets(data.optInt("id"), data.optInt("classroom_id"), data.optString("permissions"), data.optInt("reg_id"))
            // Initialize ListFragment
            init()
        } else {
            // Hide the banner details when offline
            binding.bannerLectureName.visibility = View.GONE
            binding.bannerDateTv.visibility = View.GONE
            binding.bannerLectureDate.visibility = View.GONE
            binding.bannerFromTv.visibility = View.GONE
            binding.bannerLectureStartTime.visibility = View.GONE
            binding.bannerToTv.visibility = View.GONE
            binding.bannerLectureEndTime.visibility = View.GONE
        }

        return binding.root
    }

    private fun getVideoMeets(id: Int, classroomId: Int, permission: String, regId: Int) {
        val requestQueue = NetworkUtils.requestQueue(requireContext())
        val apiUrl = Constant.serverUrl("https://k12.school-portal.example/Classroom_Controller/load_schedule")

        val getVideosRequest = object : StringRequest(
            Request.Method.POST, apiUrl,
            Response.Listener<String> { response ->
                try {
                    // The catch also covers populateVideoMeetRecyclerView. A missing "data" array
                    // or any item missing a required key throws JSONException, and then nothing is
                    // bound, not even the items parsed before it.
                    val jsonResponse = JSONObject(response)
                    val dataArray = jsonResponse.getJSONArray("data")
                    Log.d(TAG, "Video JSON: $dataArray")
                    populateVideoMeetRecyclerView(dataArray)
                } catch (e: JSONException) {
                    showToast("Unexpected response from server.")
                    Log.e(
                        TAG, "JSON Exception. Got response from server: $response"
                                + "\nException: " + e
                    )
                }
            },
            Response.ErrorListener { error ->
                Log.d(TAG, "Video Meet Error: $error")
                // Timeouts, unreachable hosts and HTTP error statuses all end here with the same
                // toast; the request is not retried.
                showToast("Error Connection!")
            }
        ) {
            // Volley calls this when it builds the POST body and sends these four values as form
            // fields.
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["id"] = id.toString()
                params["classroom_id"] = classroomId.toString()
                params["permissions"] = permission
                params["reg_id"] = regId.toString()
                return params
            }
        }

        requestQueue.add(getVideosRequest)
    }

    private fun populateVideoMeetRecyclerView(jsonResponse: JSONArray) {
        videoMeetList = ArrayList()

        for (i in 0 until jsonResponse.length()) {
            val video = jsonResponse.getJSONObject(i)
            // getString throws on a missing key, so every item must carry all six fields.
            val schedule_unique_id = video.getString("schedule_unique_id")
            val lecture_name = video.getString("title")
            val startTime = video.getString("start_time")
            val endTime = video.getString("end_time")
            val videoMeetUrl = video.getString("meet_url")
            val videoMeetDate = video.getString("start_date")

            // Add video details to the videoMeetList
            val videoItem = VideoMeetItem(
                schedule_unique_id,
                lecture_name,
                startTime,
                endTime,
                videoMeetUrl,
                videoMeetDate
            )
            videoMeetList.add(videoItem)
        }

        // Sort by date, then by start time, newest first
        videoMeetList.sortWith(
            compareByDescending<VideoMeetItem> { it.videoMeetDate }
                .thenByDescending { it.videoMeetStartTime }
        )
        // The comparator compares the raw strings. That gives chronological order only for
        // zero-padded yyyy-MM-dd dates and HH:mm:ss times; for example, "09:30:00" sorts above
        // "08:45:00" on the same date.
        listFragment.bindVideoData(videoMeetList)
    }

    private fun combineDateTime(date: Date?, time: Date?): Date {
        val calendarInstance = Calendar.getInstance()
        if (date != null) {
            calendarInstance.time = date
        }
        if (time != null) {
            val timeCalendar = Calendar.getInstance().apply { this.time = time }
            calendarInstance.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY))
            calendarInstance.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE))
            calendarInstance.set(Calendar.SECOND, timeCalendar.get(Calendar.SECOND))
        }
        return calendarInstance.time
    }

    private fun init() {
        // A ListFragment is added under R.id.listFragment in the child fragment manager, unless one
        // was restored with this fragment; that one is reused, so no second one stacks on it.
        listFragment = childFragmentManager.findFragmentById(R.id.listFragment) as? ListFragment ?: ListFragment()
        // A newly constructed ListFragment is not added yet, so only that case runs a transaction.
        if (!listFragment.isAdded) {
            val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.listFragment, listFragment)
            // commit runs asynchronously; the listeners below are set on the instance directly, so
            // they do not wait for the transaction.
            fragmentTransaction.commit()
        }

        // Selection only updates the banner; opening a meet happens through the click listener.
        listFragment.setOnMeetContentSelectedListener { videoMeetItem ->
            updateBanner(videoMeetItem)
        }

        listFragment.setOnMeetItemClickListener { videoMeetItem ->
            val videoMeetDate = videoMeetItem.videoMeetDate
            val videoMeetStartTime = videoMeetItem.videoMeetStartTime
            val videoMeetEndTime = videoMeetItem.videoMeetEndTime

            Log.d(TAG, "Date: $videoMeetDate")
            Log.d(TAG, "Start Time: $videoMeetStartTime")
            Log.d(TAG, "End Time: $videoMeetEndTime")

            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // SimpleDateFormat is lenient by default, so out-of-range values such as "13:75:00"
            // still parse and pass this check.
            val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

            // Parsing is used only as validation; the parsed values are discarded, and a
            // ParseException skips the launch with a toast.
            try {
                // Only open the meet when the date and times parse
                dateFormat.parse(videoMeetDate)
                timeFormat.parse(videoMeetStartTime)
                timeFormat.parse(videoMeetEndTime)
                goToScheduleVideoMeet(videoMeetItem)
            } catch (e: Exception) {
                e.printStackTrace()
                showToast("Invalid meeting date or time.")
            }
        }
    }

    private fun goToScheduleVideoMeet(videoMeetItem: VideoMeetItem) {
        val intent = Intent(requireActivity(), VideoMeetActivity::class.java)
        // Only the schedule id is sent, under the "result_meet_id" key; the date, times and URL
        // stay behind.
        intent.putExtra("result_meet_id", videoMeetItem.videoMeetScheduleUniqueId)
        startActivity(intent)
    }

    private fun updateBanner(videoMeetItem: VideoMeetItem) {
        binding.bannerLectureName.text = videoMeetItem.videoMeetLectureName
        // The date is shown as received, while both times are converted to 12-hour form.
        binding.bannerLectureDate.text = videoMeetItem.videoMeetDate
        val formattedStartTime = convertTimeTo12HourFormat(videoMeetItem.videoMeetStartTime)
        binding.bannerLectureStartTime.text = formattedStartTime
        val formattedEndTime = convertTimeTo12HourFormat(videoMeetItem.videoMeetEndTime)
        binding.bannerLectureEndTime.text = formattedEndTime
    }

    /**
     * For example, "14:05:00" becomes "2:05 PM" in an English locale. Text that fails to parse
     * returns "", leaving that banner field blank instead of crashing.
     */
    private fun convertTimeTo12HourFormat(time: String): String {
        try {
            val sdf24Hour = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            val date = sdf24Hour.parse(time)

            val sdf12Hour = SimpleDateFormat("h:mm a", Locale.getDefault())
            return sdf12Hour.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    // Utility method to show a Toast message
    private fun showToast(message: String) {
        // A late response or error can arrive after the fragment is detached, when requireContext
        // would throw.
        if (isAdded) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
}
