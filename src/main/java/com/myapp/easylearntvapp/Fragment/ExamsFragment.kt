/*
 * Shows the user's enrolled courses as exam rows in a child ListFragment beneath a banner. Once
 * the view exists it attaches the list. If the network is up, it then posts the saved id,
 * classroom id and registration id with Volley and turns the reply's data array into ExamItem
 * rows. Focusing a row puts its name and image in the banner, and clicking one opens
 * ExamDetailFetcherActivity with its id and title. The binding exists only from onCreateView until
 * onDestroyView clears it.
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
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.bumptech.glide.Glide
import com.myapp.easylearntvapp.Activities.ExamDetailFetcherActivity
import com.myapp.easylearntvapp.Data.ExamItem
import com.myapp.easylearntvapp.R
import com.myapp.easylearntvapp.Utils.Constant
import com.myapp.easylearntvapp.Utils.NetworkUtils
import com.myapp.easylearntvapp.databinding.FragmentExamsBinding
import org.json.JSONException
import org.json.JSONObject

class ExamsFragment : Fragment() {

    val TAG: String = "ExamsFragment"
    private lateinit var listFragment: ListFragment
    private var _binding: FragmentExamsBinding? = null
    /**
     * Non-null view of _binding that throws if read before onCreateView or after onDestroyView,
     * which is why the late reply path uses _binding instead.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExamsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFragment()
        // Without a connection no request is sent, so the list stays empty, the banner shows the
        // message and the subtitle is hidden.
        if (NetworkUtils.isInternetAvailable(requireContext())) {
            fetchExamsWithVolley()
        } else {
            binding.bannerTitle.text = "No Internet Connection"
            binding.bannerSubTitle.visibility = View.GONE
        }
    }

    private fun setupFragment() {
        // Initialize list fragment
        // A list restored with this fragment is reused, so no second one stacks on it.
        listFragment = childFragmentManager.findFragmentById(R.id.listFragment) as? ListFragment ?: ListFragment()
        // isAdded is true only for a list restored by the child manager, so a fresh list is added
        // once.
        if (!listFragment.isAdded) {
            childFragmentManager.beginTransaction()
                .add(R.id.listFragment, listFragment)
                .commit()
        }
    }

    private fun fetchExamsWithVolley() {
        // The request runs off the main thread, and Volley delivers both listeners back on the
        // main thread.
        val requestQueue = NetworkUtils.requestQueue(requireContext())

        val stringRequest = object : StringRequest(
            Request.Method.POST,
            Constant.serverUrl("https://k12.portal.example/Portal/Course_Controller/enrolledcourse_details_getdata"),

            {
                // A reply that is not JSON, lacks a data array or holds a non-object element
                // throws JSONException and ends in the toast. Missing fields inside an item fall
                // back to 0 or an empty string.
                try {
                    val jsonObject = JSONObject(it)
                    val dataArray = jsonObject.getJSONArray("data")

                    val results = mutableListOf<ExamItem>()
                    for (i in 0 until dataArray.length()) {
                        val item = dataArray.getJSONObject(i)

                        val unique_id = item.optLong("unique_id")
                        val course_name = item.optString("course_name")
                        val course_image = item.optString("course_image")

                        val courseData = ExamItem(
                            unique_id,
                            course_name,
                            course_image
                        )

                        Log.e(TAG, "Unique Id is: $courseData")

                        results.add(courseData)
                    }

                    // Listeners are set only when rows exist. An empty data array leaves the list
                    // unbound and changes only the banner title.
                    if (results.isNotEmpty()) {
                        // Populate the ListFragment with fetched data
                        listFragment.bindExamItems(results)

                        // Set up listeners
                        listFragment.setOnExamItemSelectedListener { item ->
                            updateBanner(item)
                        }

                        // The keys examId_to_load and result_title must match the ones the opened
                        // activity reads.
                        listFragment.setOnExamItemClickListener { item ->
                            val intent = Intent(
                                requireActivity(),
                                ExamDetailFetcherActivity::class.java
                            ).apply {
                                putExtra("examId_to_load", item.uniqueId)
                                putExtra("result_title", item.courseName)
                            }
                            startActivity(intent)
                        }

                    } else {
                        // The view may be gone by the time the answer arrives.
                        _binding?.bannerTitle?.text = "No Exams Found"
                    }
                } catch (e: JSONException) {
                    showToast("Unexpected response from server.")
                    Log.e(TAG, "JSON Exception: $e")
                }
            },

            {
                // Error handling
                val responseCode = it.networkResponse?.statusCode
                // networkResponse is null when no HTTP reply arrived, as on a timeout, so the
                // status code then logs as null.
                Log.e(TAG, "Volley Error: ${it.message}, Status Code: $responseCode")
                showToast("Error Connecting to Server!")
            }
        ) {
            // Volley calls this when building the form-encoded POST body, so the fragment must
            // still be attached, or requireContext throws. Keys missing from the saved data are
            // sent as empty strings.
            override fun getParams(): MutableMap<String, String> {
                val data = Constant.getData(requireContext())

                // Get string value
                val id = data.optString("id")
                val classroom_id = data.optString("classroom_id")
                val registration_id = data.optString("reg_id")

                val params = mutableMapOf<String, String>()
                params["id"] = id
                params["classroom_id"] = classroom_id
                params["reg_id"] = registration_id
                Log.d(TAG, "Sending params: $params")

                return params
            }
        }

        // Add the request to the RequestQueue
        requestQueue.add(stringRequest)
    }

    /**
     * Clears the subtitle and loads the course image, using the logo as placeholder and as
     * fallback when loading fails. Glide.with(this) ties the load to this fragment's lifecycle.
     */
    private fun updateBanner(examItem: ExamItem) {
        binding.bannerTitle.text = examItem.courseName
        binding.bannerSubTitle.text = ""
        Glide.with(this)
            .load(examItem.courseImage)
            .placeholder(R.drawable.easylearn_logo)
            .error(R.drawable.easylearn_logo)
            .into(binding.imgBanner)
    }

    private fun showToast(message: String) {
        // A reply can arrive after the fragment is detached, when requireContext would throw, so
        // the toast is skipped.
        if (isAdded) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }
}
