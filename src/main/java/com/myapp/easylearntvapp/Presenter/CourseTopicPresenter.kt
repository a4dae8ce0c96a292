/*
 * Renders CourseTypeItem topics as focusable ImageCardViews with a 313x176 main image. Each card
 * shows topicName, subTopic and a Glide-loaded topicImg. Unbind clears the image request so a
 * reused card starts empty.
 */
package com.myapp.easylearntvapp.Presenter

import android.view.ViewGroup
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.myapp.easylearntvapp.R
import valnorio.Helper.CourseTypeItem

class CourseTopicPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val cardView = ImageCardView(parent.context)
        cardView.isFocusable = true
        cardView.isFocusableInTouchMode = true
        cardView.setMainImageDimensions(313, 176)  // Adjust to card size
        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Every item given to this presenter must be a CourseTypeItem; any other type throws
        // ClassCastException.
        val courseType = item as CourseTypeItem
        // The card is read straight from view, which relies on onCreateViewHolder always creating
        // an ImageCardView.
        val cardView = viewHolder.view as ImageCardView

        cardView.titleText = courseType.topicName
        cardView.contentText = courseType.subTopic

        // The logo appears while loading and when topicImg is null or fails.
        Glide.with(viewHolder.view.context)
            .load(courseType.topicImg)
            .placeholder(R.drawable.easylearn_logo)
            .error(R.drawable.easylearn_logo)
            .into(cardView.mainImageView)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val cardView = viewHolder.view as ImageCardView
        Glide.with(viewHolder.view.context).clear(cardView.mainImageView)
    }
}
