package com.myapp.easylearntvapp.Presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter

import com.bumptech.glide.Glide
import com.myapp.easylearntvapp.Data.LibraryItem
import com.myapp.easylearntvapp.R

class LibraryItemPresenter: Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_library_view, parent, false)

        // Calculate size of each item (20% of screen width, 40% of screen height)
        val itemWidth = getWidthInPercentage(parent.context,20) // 20% of the screen width
        // Integer maths truncates: a 1920x1080 screen gives 384 by 432 pixels.
        val itemHeight = getHeightInPercentage(parent.context,40) // 40% of the screen height

        // Apply the calculated size to the layout
        val layoutParams = ConstraintLayout.LayoutParams(itemWidth, itemHeight)
        // Adjust margins to space out items
        layoutParams.setMargins(20, 0, 20, 0)
        view.layoutParams = layoutParams

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // Any item that is not a LibraryItem, including null, throws here.
        val library = item as LibraryItem

        // findViewById runs on every bind because this presenter keeps no custom ViewHolder.
        val imageView = viewHolder.view.findViewById<ImageView>(R.id.itemLibraryImg)

        Glide.with(viewHolder.view.context)
            .load(library.bookImage)
            .placeholder(R.drawable.easylearn_logo) // Placeholder image
            .error(R.drawable.easylearn_logo)
            .into(imageView)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {

    }

    // Returns width in pixels for a given percentage of the screen width
    private fun getWidthInPercentage(context: Context, percent: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        // Multiplying before dividing keeps precision; 1280 at 20 percent gives 256.
        return (screenWidth * percent) / 100
    }

    // Returns height in pixels for a given percentage of the screen height
    private fun getHeightInPercentage(context: Context, percent: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        return (screenHeight * percent) / 100
    }
}
