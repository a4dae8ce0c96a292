/*
 * Renders DreamSubCategoryTopic items as cards inflated from item_dream_sub_content, each showing
 * a Glide-loaded thumbnail with the topic name below it. onCreateViewHolder sizes each card to a
 * share of the screen using the private percentage helpers and adds horizontal margins. Bind looks
 * up the image and title views on every call. Unbind does nothing.
 */
package com.myapp.easylearntvapp.Presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.myapp.easylearntvapp.Data.Dream.SubCategory.DreamSubCategoryTopic
import com.myapp.easylearntvapp.R

class DreamSubCategoryItemPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dream_sub_content, parent, false)
        // On a 1280x720 display the card is 1280*16/100 = 204 px wide and 720*32/100 = 230 px
        // high, truncated by integer division.
        val cardWidth = parent.context.getWidthInPercent(16)
        val cardHeight = parent.context.getHeightInPercent(32)
        val layoutParams = ConstraintLayout.LayoutParams(cardWidth, cardHeight)
        layoutParams.setMargins(20, 0, 20, 0)
        view.layoutParams = layoutParams
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // The item must be a DreamSubCategoryTopic, or the cast throws ClassCastException.
        val dreamItem = item as DreamSubCategoryTopic
        val imageView = viewHolder.view.findViewById<ImageView>(R.id.itemSubCategoryContentImg)
        val titleTV = viewHolder.view.findViewById<TextView>(R.id.itemSubCategoryContentTitleTv)


        // The logo shows while the thumbnail loads, and also if the thumbnail is null or fails to
        // load.
        Glide.with(viewHolder.view.context)
            .load(dreamItem.thumbnail)
            .placeholder(R.drawable.easylearn_logo)
            .error(R.drawable.easylearn_logo)
            .into(imageView)

        titleTV.text = dreamItem.name
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
    }

    private fun Context.getWidthInPercent(percent: Int): Int {
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        // Multiplies before dividing so integer rounding happens once; for example, a 1920-pixel
        // width at 16 percent gives 307.
        return (screenWidth * percent) / 100
    }
    private fun Context.getHeightInPercent(percent: Int): Int {
        val displayMetrics = resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        return (screenHeight * percent) / 100
    }
}
