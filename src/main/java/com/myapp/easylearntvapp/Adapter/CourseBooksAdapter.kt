package com.myapp.easylearntvapp.Adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.myapp.easylearntvapp.R
import com.myapp.easylearntvapp.databinding.ItemCourseBooksBinding

import valnorio.Helper.CourseTypeItem

/**
 * ListAdapter of course book cards. Lists passed to submitList are diffed with DiffCallback, so
 * only changed rows rebind.
 */
class CourseBooksAdapter  (
    private val onItemClicked: (CourseTypeItem) -> Unit
) : ListAdapter<CourseTypeItem, CourseBooksAdapter.TopicViewHolder>(DiffCallback) {

    // Define the logic to check if two items are the same or if their content has changed
    companion object DiffCallback : DiffUtil.ItemCallback<CourseTypeItem>() {
        /**
         * Items with the same topicName count as the same row, so two books sharing a name are
         * treated as one item by the diff.
         */
        override fun areItemsTheSame(oldItem: CourseTypeItem, newItem: CourseTypeItem): Boolean {
            // Using the name as a unique identifier.

            return oldItem.topicName == newItem.topicName
        }

        /**
         * Any difference reported by equals() rebinds the row in place rather than replacing it.
         */
        override fun areContentsTheSame(oldItem: CourseTypeItem, newItem: CourseTypeItem): Boolean {
            // Compare the items with equals()
            return oldItem == newItem
        }
    }

    // Create the ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        // Inflating against the parent with attachToRoot false keeps the item's layout params, and
        // RecyclerView attaches the view itself.
        val binding = ItemCourseBooksBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopicViewHolder(binding)
    }

    // Bind the data to the ViewHolder
    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        val topic = getItem(position)
        holder.bind(topic)
    }

    // Inner ViewHolder class
    inner class TopicViewHolder(private val binding: ItemCourseBooksBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener is reset on every bind, so a recycled card always reports the item it
         * currently shows.
         */
        fun bind(item: CourseTypeItem) {
            // Set the data on the UI elements
            binding.txtCourseTitle.text = item.topicName
            Glide.with(binding.root.context)
                .load(item.topicImg)
                .placeholder(R.drawable.easylearn_logo) // Shown while loading
                .error(R.drawable.easylearn_logo) // Shown if loading fails
                .into(binding.imgCourse)

            // Click Listener on whole card
            binding.root.setOnClickListener {
                onItemClicked(item) // Pass the item to the listener
            }
        }
    }
}
