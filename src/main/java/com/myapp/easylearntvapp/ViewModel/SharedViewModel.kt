/*
 * Carries video player data and dream category content between screens through two public
 * MutableLiveData fields that the send methods set.
 */
package com.myapp.easylearntvapp.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.myapp.easylearntvapp.Data.Dream.Categories.CategoryContent
import com.myapp.easylearntvapp.Data.VideoPlayerData

class SharedViewModel : ViewModel() {
    val _videoPlayerData = MutableLiveData<VideoPlayerData>()

    fun sendVideoPlayerData(videoPlayerData: VideoPlayerData) {
        // setValue must be called on the main thread.
        _videoPlayerData.value = videoPlayerData
    }

    val _dreamCategoryContent = MutableLiveData<CategoryContent>()

    fun sendDreamCategoryContent(dreamCategoryContent: CategoryContent) {
        _dreamCategoryContent.value = dreamCategoryContent
    }
}
