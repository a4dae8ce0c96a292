/*
 * Renders CategoryContent items as cards inflated from item_dream_content that show only the icon,
 * loaded by Glide. The card size is fixed once per holder in onCreateViewHolder from the screen's
 * display metrics. The private Context extensions turn a percentage into pixels. Unbind does
 * nothing.
 */
package com.myapp.easylearntvapp.Presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.myapp.easylearntvapp.Data.Dream.Categories.CategoryContent
import com.myapp.easylearntvapp.R

class DreamItemPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dream_content, parent, false)
        // On a 1920x1080 display the width is 1920*16/100 = 307 px and the height is 1080*32/100 =
        // 345 px, with integer division dropping the fraction.
        val cardWidth = parent.context.getWidthInPercent(16)
        val cardHeight = parent.context.getHeightInPercent(32)
        val layoutParams = ConstraintLayout.LayoutParams(cardWidth, cardHeight)
        // A 20 px margin on the left and right spaces neighbouring cards; the top and bottom get
        // none.
        layoutParams.setMargins(20, 0, 20, 0)
        view.layoutParams = layoutParams
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // The item must be a CategoryContent, or the cast throws ClassCastException.
        val dreamItem = item as CategoryContent
        val imageView = viewHolder.view.findViewById<ImageView>(R.id.itemDreamImg)


        Glide.with(viewHolder.view.context)
            .load(dreamItem.icon)
            .placeholder(R.drawable.easylearn_logo)
            .error(R.drawable.easylearn_logo)
            .into(imageView)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
    }

    private fun Context.getWidthInPercent(percent: Int): Int {
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        // Multiplies before dividing so only the final fraction is lost; percent is not clamped to
        // 0–100.
        return (screenWidth * percent) / 100
    }
    private fun Context.getHeightInPercent(percent: Int): Int {
        val displayMetrics = resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        return (screenHeight * percent) / 100
    }
}
