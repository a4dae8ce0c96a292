package com.myapp.easylearntvapp.Player

import android.content.Context
import androidx.leanback.media.PlaybackTransportControlGlue

/**
 * Transport controls (play/pause and the seek bar) over a BasicMediaPlayerAdapter. Callers set
 * the host, title and subtitle, then the adapter's data source.
 */
class CustomTransportControlGlue(context: Context, playerAdapter: BasicMediaPlayerAdapter) :
    PlaybackTransportControlGlue<BasicMediaPlayerAdapter>(context, playerAdapter) {

    /**
     * If the adapter is already prepared, playback starts at once. Otherwise it waits for the
     * prepared callback.
     */
    init {
        // Callers only set the data source, so playback starts by itself once the media is
        // prepared.
        playWhenPrepared()
    }
}
