/*
 * Renders leanback cards for two kinds of items in one row. onCreateViewHolder inflates a card and
 * keeps its title and image views in the nested ViewHolder. onBindViewHolder then picks fields by
 * the item's runtime type: Result supplies subTitle and img, and ExamItem supplies courseName and
 * courseImage.
 */
package com.myapp.easylearntvapp.Presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.leanback.widget.Presenter

import com.bumptech.glide.Glide
import com.myapp.easylearntvapp.Data.ExamItem
import com.myapp.easylearntvapp.Data.Result
import com.myapp.easylearntvapp.R

class ItemPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_course, parent, false)
        return ViewHolder(view)
    }

    /**
     * An item of any other type leaves the holder's earlier title and image in place.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        // The cast holds because onCreateViewHolder only returns this nested ViewHolder.
        val viewHolderItem = viewHolder as ViewHolder

        // Handle Result
        if (item is Result) {
            viewHolderItem.titleText.text = item.subTitle

            // Glide shows the logo while the image loads, and again if the load fails.
            Glide.with(viewHolderItem.view.context)
                .load(item.img)
                .placeholder(R.drawable.easylearn_logo)
                .error(R.drawable.easylearn_logo)
                .into(viewHolderItem.imageView)
        }
        // Handle ExamItem
        else if (item is ExamItem) {
            viewHolderItem.titleText.text =
                item.courseName


            Glide.with(viewHolderItem.view.context)
                .load(item.courseImage)
                .placeholder(R.drawable.easylearn_logo)
                .error(R.drawable.easylearn_logo)
                .into(viewHolderItem.imageView)
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}

    class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        /**
         * Child views are looked up once per holder, so binding doesn't search the layout again.
         */
        val titleText: TextView = view.findViewById(R.id.item_video_title_tv)
        val imageView: ImageView = view.findViewById(R.id.item_video_img)
    }
}
