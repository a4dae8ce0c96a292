/*
 * Home screen that reuses the banner-and-list layout but picks its rows by the saved content
 * provider. For IDream it asks a DreamAllBoardsViewModel for the categories of the saved board,
 * language and standard, and shows a clicked category's sub-categories in a pop-up. Otherwise it
 * posts the saved ids with Volley, lists the enrolled classes and opens CourseContainerActivity on
 * click. On either path, focusing a row updates the banner. setupFragment must attach the child
 * ListFragment before either fetch, since both bind data to it and set its listeners.
 */
package com.myapp.easylearntvapp.Fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.bumptech.glide.Glide
import com.myapp.easylearntvapp.Activities.CourseContainerActivity
import com.myapp.easylearntvapp.Activities.DreamAllContentActivity
import com.myapp.easylearntvapp.Activities.SubCategoryPracticeActivity
import com.myapp.easylearntvapp.Adapter.DreamSubCategoryAdapter
import com.myapp.easylearntvapp.Data.Dream.Categories.SubCategory
import com.myapp.easylearntvapp.Data.ExamItem
import com.myapp.easylearntvapp.R
import com.myapp.easylearntvapp.Repository.Dream.DreamAllBoardsRepository
import com.myapp.easylearntvapp.Retrofit.RetrofitInstance
import com.myapp.easylearntvapp.Utils.Constant
import com.myapp.easylearntvapp.Utils.NetworkUtils
import com.myapp.easylearntvapp.ViewModel.Dream.DreamAllBoardsViewModel
import com.myapp.easylearntvapp.ViewModel.Dream.DreamAllBoardsViewModelFactory
import com.myapp.easylearntvapp.databinding.FragmentExamsBinding
import org.json.JSONException
import org.json.JSONObject

class HomeFragment : Fragment() {
    val TAG: String = "HomeFragment"
    private lateinit var listFragment: ListFragment
    private var _binding: FragmentExamsBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView.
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
        // Offline, neither fetch runs and the banner reports the lost connection instead.
        if (NetworkUtils.isInternetAvailable(requireContext())) {
            // With I Dream saved in Settings, the rows are its categories instead of the courses.
            if (Constant.getData(requireContext()).getString("selectedContentProvider") == "IDream") return fetchDreamCategories()
            // Reached only when the saved provider is not IDream.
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
        // Only a list freshly created above is added, so a restored one is not stacked twice.
        if (!listFragment.isAdded) {
            childFragmentManager.beginTransaction()
                .add(R.id.listFragment, listFragment)
                .commit()
        }
    }

    private fun fetchExamsWithVolley() {
        // Volley runs the request off the main thread and calls both listeners back on it.
        val requestQueue = NetworkUtils.requestQueue(requireContext())

        val stringRequest = object : StringRequest(
            Request.Method.POST,
            Constant.serverUrl("https://k12.portal.example/Portal/Course_Controller/enrolledcourse_details_getdata"),

            {
                // A non-JSON reply, a missing data array or a non-object element throws
                // JSONException and ends in the toast. Missing item fields become 0 or empty
                // strings.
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

                    // Rows are bound here through bindResultData. An empty array sets only the No
                    // Class Found title and attaches no listeners.
                    if (results.isNotEmpty()) {
                        // Populate the ListFragment with fetched data
                        listFragment.bindResultData(results)

                        // Set up listeners
                        listFragment.setOnExamItemSelectedListener { item ->
                            updateBanner(item)
                        }

                        // The extras examId_to_load and result_title carry the class id and name
                        // to CourseContainerActivity.
                        listFragment.setOnExamItemClickListener { item ->
                            val intent = Intent(
                                requireActivity(),
                                CourseContainerActivity::class.java
                            ).apply {
                                putExtra("examId_to_load", item.uniqueId)
                                putExtra("result_title", item.courseName)
                            }
                            startActivity(intent)
                        }

                    } else {
                        // The view may be gone by the time the answer arrives.
                        _binding?.bannerTitle?.text = "No Class Found"
                    }
                } catch (e: JSONException) {
                    showToast("Unexpected response from server.")
                    Log.e(TAG, "JSON Exception: $e")
                }
            },

            {
                // Error handling
                val responseCode = it.networkResponse?.statusCode
                // With no HTTP reply, as on a timeout, networkResponse is null and the code logs
                // as null.
                Log.e(TAG, "Volley Error: ${it.message}, Status Code: $responseCode")
                showToast("Error Connecting to Server!")
            }

        ) {
            // Called by Volley while building the POST body, so the fragment must be attached
            // then. Absent saved keys are sent as empty strings.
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
     * The saved board, language and standard's categories as rows; a category's content shows its
     * sub-categories, and one opens its topics or, for a practice sub-category, its practice topics.
     */
    private fun fetchDreamCategories() {
        // Supplies the selected language, board and standard, passed below in that order.
        val data = Constant.getData(requireContext())
        // A provider scoped to this fragment returns the same view model across configuration
        // changes, so the factory builds it only the first time.
        val dreamViewModel = ViewModelProvider(this, DreamAllBoardsViewModelFactory(DreamAllBoardsRepository(RetrofitInstance.dreamApiInterface)))[DreamAllBoardsViewModel::class.java]
        dreamViewModel.getDreamStandardCategories("YOUR_DREAM_API_KEY", data.getString("selectedLanguage"), data.getString("selectedBoard"), data.getString("selectedStandard"))
        // The observer is tied to the view's lifecycle, so it stops receiving categories once
        // onDestroyView runs.
        dreamViewModel.dreamStandardCategories.observe(viewLifecycleOwner) { listFragment.bindDreamData(it) }
        // Focusing a category row puts its title, subtitle and icon in the banner, with the logo
        // as placeholder and error image.
        listFragment.setOnDreamItemContentSelectedListener { content ->
            binding.bannerTitle.text = content.title
            binding.bannerSubTitle.text = content.subTitle
            Glide.with(this)
                .load(content.icon)
                .placeholder(R.drawable.easylearn_logo)
                .error(R.drawable.easylearn_logo)
                .into(binding.imgBanner)
        }
        // Clicking a category builds an adapter over that category's sub-categories. The adapter
        // is shown in a pop-up, and each sub-category click inside it opens an activity.
        listFragment.setOnDreamItemClickListener { content ->
            val subCategoryAdapter = DreamSubCategoryAdapter(requireContext(), content.subCategories)
            subCategoryAdapter.setOnClickListener(object : DreamSubCategoryAdapter.OnClickListener {
                override fun onClick(subCategory: SubCategory) {
                    // Only a contentType equal to practice opens SubCategoryPracticeActivity, with
                    // keys sub_category_practice_id and subject_practice_id. Any other value opens
                    // DreamAllContentActivity with sub_category_id and subject_id. The subject id
                    // always comes from the clicked category.
                    val practice = subCategory.contentType == "practice"
                    startActivity(Intent(requireActivity(), if (practice) SubCategoryPracticeActivity::class.java else DreamAllContentActivity::class.java)
                        .putExtra(if (practice) "sub_category_practice_id" else "sub_category_id", subCategory.subCategoryId)
                        .putExtra(if (practice) "subject_practice_id" else "subject_id", content.subjectId))
                }
            })
            // The dialog's only content is a RecyclerView built in code that scrolls sideways.
            Dialog(requireContext()).apply {
                setContentView(RecyclerView(requireContext()).apply {
                    layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                    adapter = subCategoryAdapter
                })
                show()
            }
        }
    }

    /**
     * Empties the subtitle and loads the class image, falling back to the logo while loading and
     * on failure.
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
        // Skips the toast once detached, since requireContext would then throw.
        if (isAdded) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed views are not kept alive.
        _binding = null
    }

}
