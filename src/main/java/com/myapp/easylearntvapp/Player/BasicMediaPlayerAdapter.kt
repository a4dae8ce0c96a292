package com.myapp.easylearntvapp.Player

import android.content.Context
import androidx.leanback.media.MediaPlayerAdapter

/**
 * The platform MediaPlayer behind the playback glue. Callers hand it the address to play with
 * setDataSource(Uri); preparing, the surface and releasing the player on detach are the base
 * adapter's.
 */
class BasicMediaPlayerAdapter(context: Context) : MediaPlayerAdapter(context)
