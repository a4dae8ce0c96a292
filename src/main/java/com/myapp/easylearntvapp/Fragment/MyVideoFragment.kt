/*
 * Plays one video in a leanback video fragment, using a title, subtitle and link taken from the
 * hosting activity's intent. The content provider stored through Constant decides the path. For
 * "EasyLearn", onCreate builds a transport glue and plays the intent's link directly. For any
 * other provider, onCreate asks the view model for video links, and onViewCreated observes the
 * result and builds a glue for each 720p link.
 */
package com.myapp.easylearntvapp.Fragment

import android.net.Uri
import android.util.Log

import androidx.leanback.app.VideoSupportFragment
import androidx.leanback.app.VideoSupportFragmentGlueHost
import androidx.lifecycle.ViewModelProvider

import com.myapp.easylearntvapp.Player.BasicMediaPlayerAdapter
import com.myapp.easylearntvapp.Player.CustomTransportControlGlue
import com.myapp.easylearntvapp.Repository.Dream.DreamAllBoardsRepository
import com.myapp.easylearntvapp.Retrofit.RetrofitInstance
import com.myapp.easylearntvapp.Utils.Constant
import com.myapp.easylearntvapp.ViewModel.Dream.DreamAllBoardsViewModel
import com.myapp.easylearntvapp.ViewModel.Dream.DreamAllBoardsViewModelFactory
import com.myapp.easylearntvapp.databinding.FragmentMyVideoBinding

class MyVideoFragment : VideoSupportFragment() {
    private val TAG = "MyVideoFragment"
    /**
     * Created in onCreate before onViewCreated observes its dreamVideoLinks, so the observer
     * always finds it set.
     */
    private lateinit var dreamAllBoardsViewModel: DreamAllBoardsViewModel
    private lateinit var dreamAllBoardsRepository: DreamAllBoardsRepository

    private var _binding: FragmentMyVideoBinding? = null
    private val binding get() = _binding!!

    private lateinit var videoTitle: String
    private lateinit var videoSubTitle: String

    /**
     * Assigned in onCreate only on the "EasyLearn" path; on the other path it is first assigned
     * inside the observer, which is why that code checks isInitialized.
     */
    private lateinit var transportGlue: CustomTransportControlGlue

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        val api = RetrofitInstance.dreamApiInterface
        dreamAllBoardsRepository = DreamAllBoardsRepository(api)
        dreamAllBoardsViewModel = ViewModelProvider(this, DreamAllBoardsViewModelFactory(dreamAllBoardsRepository))[DreamAllBoardsViewModel::class.java]

        val contentProvider = Constant.getData(requireContext()).getString("selectedContentProvider")

        // The not-null assertions throw if the intent lacks either extra, whichever provider is
        // selected.
        videoTitle = requireActivity().intent.getStringExtra("video_title")!!
        videoSubTitle = requireActivity().intent.getStringExtra("video_sub_title")!!
        val url = requireActivity().intent.getStringExtra("video_link")

        Log.d(TAG, "Content Provider: $contentProvider Frag Title: $videoTitle, Frag Sub: $videoSubTitle, Frag Link: $url")

        // The match is exact and case-sensitive; any other value, including null, takes the
        // view-model path.
        if (contentProvider == "EasyLearn"){
            transportGlue = CustomTransportControlGlue(requireContext(),BasicMediaPlayerAdapter(requireContext()))

            transportGlue.setHost(VideoSupportFragmentGlueHost(this))
            transportGlue.setTitle(videoTitle)
            transportGlue.setSubtitle(videoSubTitle)

            transportGlue.playerAdapter.setDataSource(Uri.parse(url))

        }else{
            // The url extra must be present here or this throws; the links it yields are handled
            // by the observer in onViewCreated.
            dreamAllBoardsViewModel.getDreamVideoLinks("YOUR_DREAM_API_TOKEN",url!!)
        }


    }//onCreate

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission is filtered to "720p" entries. With no match the current glue stays. With
        // labels 480p, 720p and 720p, two glues are built in turn, and the second one is left
        // playing.
        dreamAllBoardsViewModel.dreamVideoLinks.observe(viewLifecycleOwner,{ videoData->

            videoData.data.filter { video ->
               video.quality_label == "720p"

            }.forEach { videoLink ->
                Log.d(TAG, "Video Quality List: ${videoLink.quality_label}")

                // The player of an earlier glue is released before a new one replaces it.
                if (::transportGlue.isInitialized) transportGlue.playerAdapter.release()
                transportGlue = CustomTransportControlGlue(requireContext(),BasicMediaPlayerAdapter(requireContext()))

                transportGlue.setHost(VideoSupportFragmentGlueHost(this))
                transportGlue.setTitle(videoTitle)
                transportGlue.setSubtitle(videoSubTitle)

                transportGlue.playerAdapter.setDataSource(Uri.parse(videoLink.url))

            }


        })

    }//onViewCreated

}
