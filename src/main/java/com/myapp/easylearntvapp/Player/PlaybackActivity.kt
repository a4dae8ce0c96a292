/*
 * Shows the playback screen. onCreate inflates the layout and fills a banner with the title,
 * subtitle and image URL taken from the launching intent. It then places a MyVideoFragment in the
 * playback container, but only on first creation.
 */
package com.myapp.easylearntvapp.Player

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.myapp.easylearntvapp.Fragment.MyVideoFragment
import com.myapp.easylearntvapp.R

class PlaybackActivity : FragmentActivity() {

    private var videoBackBtn: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playback)

        // Initialize views
        displayBannerData()

        // Load the fragment only if there's no saved instance state
        if (savedInstanceState == null) {
            // This runs only when savedInstanceState is null, because on recreation the fragment
            // manager restores the existing fragment itself, and a replace here would discard that
            // restored instance.
            supportFragmentManager.beginTransaction()
                .replace(R.id.playback_fragment_container, MyVideoFragment())
                .commit()
        }
    }

    private fun displayBannerData() {
        val titleTv = findViewById<TextView>(R.id.banner_title_tv)
        val subtitleTv = findViewById<TextView>(R.id.banner_subtitle_tv)
        val backgroundImage = findViewById<ImageView>(R.id.banner_background_image)

        // An extra the intent does not carry comes back as null, and the TextView then shows empty
        // text.
        val title = intent.getStringExtra("banner_title")
        val subtitle = intent.getStringExtra("banner_subtitle")
        val image = intent.getStringExtra("banner_image")

        titleTv.text = title
        subtitleTv.text = subtitle
        Glide.with(this).load(image).into(backgroundImage)
    }


}
