/*
 * The view is inflated through FragmentVideosBinding and held in _binding from onCreateView until
 * onDestroyView clears it. onViewCreated builds the RecyclerView in code, adds it to the binding's
 * root, and passes it the topics from the activity-scoped CourseTopicViewModel through submitList.
 * A tapped card becomes an intent to PlaybackActivity carrying the topic's name, subtopic, image
 * and video link.
 */
package com.myapp.easylearntvapp.Fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.myapp.easylearntvapp.Adapter.CourseTopicAdapter
import com.myapp.easylearntvapp.Player.PlaybackActivity
import com.myapp.easylearntvapp.ViewModel.CourseTopicViewModel
import com.myapp.easylearntvapp.databinding.FragmentVideosBinding

/**
 * The course's topics as video cards; a card plays the topic's video in PlaybackActivity.
 */
class VideosFragment : Fragment() {
    private var _binding: FragmentVideosBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var videosRv: RecyclerView
    private lateinit var courseTopicAdapter: CourseTopicAdapter
    private lateinit var viewModel: CourseTopicViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVideosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same name and subtopic go under both the banner_ keys and the video_ keys.
        courseTopicAdapter = CourseTopicAdapter { item ->
            // The extras PlaybackActivity and MyVideoFragment read.
            val intent = Intent(requireActivity(), PlaybackActivity::class.java)
            intent.putExtra("banner_title", item.topicName)
            intent.putExtra("banner_subtitle", item.subTopic)
            intent.putExtra("banner_image", item.topicImg)
            intent.putExtra("video_title", item.topicName)
            intent.putExtra("video_sub_title", item.subTopic)
            intent.putExtra("video_link", item.topic_vids)
            startActivity(intent)
        }
        // fragment_videos is a bare FrameLayout, so the list is added to it here.
        videosRv = RecyclerView(requireContext())
        // Three cards per row; the books page uses four.
        videosRv.layoutManager = GridLayoutManager(requireContext(), 3)
        videosRv.adapter = courseTopicAdapter
        // MATCH_PARENT in both directions makes the list fill the frame. Each new view gets its
        // own list and adapter.
        binding.root.addView(
            videosRv,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Scoped to the activity, so this page sees the topics that CourseContainerActivity
        // fetched.
        viewModel = ViewModelProvider(requireActivity())[CourseTopicViewModel::class.java]
        // Tied to the view's lifecycle, so the observer of a recreated view gets the last list at
        // once.
        viewModel.topics.observe(viewLifecycleOwner) { topics ->
            courseTopicAdapter.submitList(topics)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view be collected while the fragment lives on. Reading
        // binding after this throws a NullPointerException.
        _binding = null
    }
}
