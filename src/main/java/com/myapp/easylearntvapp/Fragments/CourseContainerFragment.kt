package com.myapp.easylearntvapp.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.myapp.easylearntvapp.Adapter.HomeViewPagerAdapter
import com.myapp.easylearntvapp.R
import com.myapp.easylearntvapp.ViewModel.CourseTopicViewModel

/**
 * The course screen: the course's title, a Books and a Videos tab, and the pager with
 * HomeViewPagerAdapter's two pages. The topics come from the activity's CourseTopicViewModel,
 * which the pages share.
 */
class CourseContainerFragment : Fragment() {
    private lateinit var courseTitleTv: TextView
    private lateinit var booksTabTv: TextView
    private lateinit var videosTabTv: TextView
    private lateinit var courseProgressBar: ProgressBar
    private lateinit var courseViewPager: ViewPager2
    private lateinit var viewModel: CourseTopicViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_course_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        courseTitleTv = view.findViewById(R.id.courseTitleTv)
        booksTabTv = view.findViewById(R.id.booksTabTv)
        videosTabTv = view.findViewById(R.id.videosTabTv)
        courseProgressBar = view.findViewById(R.id.courseProgressBar)
        courseViewPager = view.findViewById(R.id.courseViewPager)

        // The course name comes with the intent that opened the activity.
        courseTitleTv.text = requireActivity().intent.getStringExtra("result_title")

        // Books at 0, videos at 1, as HomeViewPagerAdapter builds them.
        courseViewPager.adapter = HomeViewPagerAdapter(requireActivity())
        // A click comes from the remote's center button. Focus covers moving along the tabs with
        // the D-pad.
        booksTabTv.setOnClickListener { courseViewPager.currentItem = 0 }
        videosTabTv.setOnClickListener { courseViewPager.currentItem = 1 }
        // With a D-pad, moving focus onto a tab shows its page.
        booksTabTv.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) courseViewPager.currentItem = 0 }
        videosTabTv.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) courseViewPager.currentItem = 1 }
        // Keeps the tab highlight in step with the page however it changed: by click, focus or
        // swipe. Both tabs are set, so the other one is turned off.
        courseViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                booksTabTv.isActivated = position == 0
                videosTabTv.isActivated = position == 1
            }
        })

        // This is the same activity-scoped instance the pages use. This fragment shows only the
        // loading state and errors; the pages show the topics.
        viewModel = ViewModelProvider(requireActivity())[CourseTopicViewModel::class.java]
        // GONE rather than INVISIBLE, so the bar takes no space once loading ends.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            courseProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        // Each message emitted shows one toast.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
}
