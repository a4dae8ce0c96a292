/*
 * Renders Result items as poster cards inflated from item_view, showing only img loaded by Glide
 * into posterImg. The card size is set once per holder from screen-relative percentages computed
 * by the private Context helpers. Each bind logs the full item. Unbind does nothing.
 */
package com.myapp.easylearntvapp.Presenter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.myapp.easylearntvapp.Data.Result
import com.myapp.easylearntvapp.R

class ExamItemPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view, parent, false)
        // On a 1920x1080 display the card is 1920*16/100 = 307 px by 1080*32/100 = 345 px.
        val cardWidth = parent.context.getWidthInPercent(16)
        val cardHeight = parent.context.getHeightInPercent(32)
        // Sets only width and height, and applies no margins here.
        view.layoutParams = ConstraintLayout.LayoutParams(cardWidth, cardHeight)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Items that are not a Result throw ClassCastException at this cast.
        val examItem = item as Result
        // Logs the item's string form on every bind, so the line repeats each time a card is
        // scrolled into view.
        Log.d("ItemPres", "Item Img Content: $item")
        val imageView = viewHolder.view.findViewById<ImageView>(R.id.posterImg)


        Glide.with(viewHolder.view.context)
            .load(examItem.img)
            .placeholder(R.drawable.easylearn_logo)
            .error(R.drawable.easylearn_logo)
            .into(imageView)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
    }

    private fun Context.getWidthInPercent(percent: Int): Int {
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        // Integer arithmetic truncates, so a percent of 0 yields a 0-pixel size.
        return (screenWidth * percent) / 100
    }
    private fun Context.getHeightInPercent(percent: Int): Int {
        val displayMetrics = resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        return (screenHeight * percent) / 100
    }
}
