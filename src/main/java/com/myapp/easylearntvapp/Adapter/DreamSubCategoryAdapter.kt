/*
 * Shows a fixed list of SubCategory items as focusable cards, each with its name and a
 * Glide-loaded icon, using the logo while loading and on failure. One listener, set through
 * setOnClickListener, receives the clicked SubCategory, and each card grows while it holds focus.
 */
package com.myapp.easylearntvapp.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.myapp.easylearntvapp.Data.Dream.Categories.SubCategory
import com.myapp.easylearntvapp.R
import com.myapp.easylearntvapp.databinding.ItemSubCategoryBinding

class DreamSubCategoryAdapter(val context: Context, private val subCategoryList: List<SubCategory>) :
    RecyclerView.Adapter<DreamSubCategoryAdapter.ViewHolder>() {
    /**
     * Stays null until setOnClickListener is called, and the safe call turns earlier clicks into
     * no-ops.
     */
    private var onClickListener: OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without a parent, so the layout params declared on the item's root are not
        // applied.
        return ViewHolder(ItemSubCategoryBinding.inflate(LayoutInflater.from(context)))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val currentCategory = subCategoryList[position]

        // Set data for the current position
        binding.itemSubCategoryNameTv.text = currentCategory.name
        Glide.with(context)
            .load(currentCategory.icon)
            .placeholder(R.drawable.easylearn_logo) // Shown while loading
            .error(R.drawable.easylearn_logo) // Shown if loading fails
            .into(binding.itemSubCategoryImg)



        binding.dreamSubCategoryCard.setOnClickListener {
            // The listener is read when the click happens, so one set after binding still receives
            // it.
            onClickListener?.onClick(currentCategory)
        }

    }

    override fun getItemCount(): Int {
        return subCategoryList.size
    }

    // ViewHolder for a single item view
    inner class ViewHolder(val binding: ItemSubCategoryBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnFocusChangeListener {
        init {
            binding.root.isFocusable = true
            binding.root.onFocusChangeListener = this
        }

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                // The animation starts from the current scale, so switching focus quickly reverses
                // smoothly between 1.1 and 1.
                v.animate().scaleX(1.1f).scaleY(1.1f).start()
            } else {
                v.animate().scaleX(1f).scaleY(1f).start()
            }
        }

    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onClick(subCategory: SubCategory)
    }

}
