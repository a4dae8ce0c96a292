/*
 * Hosts one fragment in the container view and asks this activity's topic view model to fetch
 * course topics. The fragment is added only on a fresh start, because a recreated activity gets it
 * back from saved state. The fetch runs on every creation, using ids from stored user data and the
 * course id from the intent.
 */
package com.myapp.easylearntvapp.Activities

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.myapp.easylearntvapp.Fragments.CourseContainerFragment
import com.myapp.easylearntvapp.R
import com.myapp.easylearntvapp.Utils.Constant
import com.myapp.easylearntvapp.ViewModel.CourseTopicViewModel

class CourseContainerActivity : AppCompatActivity() {
    private lateinit var viewModel: CourseTopicViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_container)
        viewModel = ViewModelProvider(this)[CourseTopicViewModel::class.java]
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, CourseContainerFragment())
                .commit()
        }
        val user = Constant.getData(this)
        Log.d("CourseContainerActivity", "User Data Loaded: $user")
        val accId = user.optInt("id")
        val clsId = user.optInt("classroom_id")
        val intentCourseID = intent.getLongExtra("examId_to_load", -1L)
        // optInt gives 0 for a missing or non-numeric "id", so 0 means no usable account, and a
        // missing extra gives the -1 default; "classroom_id" is not checked, so it can be passed
        // as 0.
        if (intentCourseID != -1L && accId != 0) {
            viewModel.fetchCourseTopics(intentCourseID, accId, clsId)
        }else {
            Log.e("CourseContainerActivity", "Missing required IDs to fetch topics. CourseID: $intentCourseID, AccountID: $accId")
        }
    }
}
