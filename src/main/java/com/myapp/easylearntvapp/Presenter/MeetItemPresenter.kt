/*
 * Shows video meeting entries as cards sized from the screen. onCreateViewHolder sets each card's
 * pixel size from a share of the display width and height. onBindViewHolder only writes the
 * lecture name into the card's title and loads no image.
 */
package com.myapp.easylearntvapp.Presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter

import com.myapp.easylearntvapp.Data.VideoMeetItem
import com.myapp.easylearntvapp.R

class MeetItemPresenter : Presenter(){


    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {

       val view = LayoutInflater.from(parent.context).inflate(R.layout.item_meet_view, parent, false)

        // Calculate size of each item (24% of screen width, 50% of screen height)
        val itemWidth = getWidthInPercent(parent.context,24) // 24% of the screen width
        // For example, on a 1920x1080 screen the card is 1920*24/100 = 460 px wide, because
        // integer division drops the .8, and 1080*50/100 = 540 px tall.
        val itemHeight = getHeightInPercent(parent.context,50)
        // Apply the calculated size to the layout
        val layoutParams = ConstraintLayout.LayoutParams(itemWidth, itemHeight)
        // Adjust margins to space out items
        layoutParams.setMargins(20, 0, 20, 0)

        // This replaces the layout params read from the XML root, so the percentage size wins over
        // the layout's own size. The 20 px side margins are raw pixels, not scaled by density.
        view.layoutParams = layoutParams


        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        item: Any?
    ) {
        // A null item or one of another type makes this cast throw.
        val meetItem = item as VideoMeetItem

        // The view is looked up on every bind, because the base ViewHolder keeps no child views.
        val meetItemTitle = viewHolder.view.findViewById<TextView>(R.id.meetItemTitle)

        meetItemTitle.text = meetItem.videoMeetLectureName
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {

    }

    private fun getWidthInPercent(context: Context, percent: Int) : Int {

        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels

        // Multiplying before dividing keeps small percentages from rounding to zero, and the
        // integer division truncates.
        return (screenWidth * percent) / 100
    }

    private fun getHeightInPercent(context: Context, percent: Int) : Int {
        val displayMetrics = context.resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels

        return (screenHeight * percent) / 100
    }

}
