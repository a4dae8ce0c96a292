/*
 * Renders Result items as Leanback image cards. onCreateViewHolder builds a focusable
 * ImageCardView with a 313x176 main image. onBindViewHolder sets the title and subTitle and has
 * Glide load img into the cached image view. onUnbindViewHolder clears that Glide request so a
 * recycled card does not show the previous item's image.
 */
package com.myapp.easylearntvapp.Presenter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.myapp.easylearntvapp.Data.Result
import com.myapp.easylearntvapp.R

class BookPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val cardView = ImageCardView(parent.context).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            setMainImageDimensions(313, 176)
        }
        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        // The cast is unchecked, so any item in the row that is not a Result throws
        // ClassCastException.
        val resultItem = item as Result
        val holder = viewHolder as ViewHolder
        holder.cardView.titleText = resultItem.title
        holder.cardView.contentText = resultItem.subTitle
        holder.cardView.setMainImageDimensions(313, 176)

        // The logo shows while the image loads, and also when img is null or the load fails.
        Glide.with(viewHolder.view.context)
            .load(resultItem.img)
            .placeholder(R.drawable.easylearn_logo)
            .error(R.drawable.easylearn_logo)
            .into(holder.imageView)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        Glide.with(viewHolder.view.context).clear((viewHolder as ViewHolder).imageView)
    }

    /**
     * Caches the card and its main image view once per holder so bind and unbind skip the lookups;
     * the view passed in must be an ImageCardView.
     */
    class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        val cardView: ImageCardView = view as ImageCardView

        val imageView: ImageView = cardView.mainImageView
    }
}
