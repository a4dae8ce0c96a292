/*
 * Binds a list of DreamSubCategoryPracticeData items into RecyclerView rows showing each item's
 * t_name, and forwards card clicks to the single listener registered through setOnClickListener.
 * Each ViewHolder makes its root focusable and scales it up while it holds focus, so rows respond
 * to D-pad navigation.
 */
package com.myapp.easylearntvapp.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.myapp.easylearntvapp.Data.Dream.SubCategory.DreamSubCategoryPracticeData
import com.myapp.easylearntvapp.databinding.ItemSubCategoryPracticeBinding

class DreamSubCategoryPracticeAdapter(
    val context: Context,
    private val subCategoryPracticeList: List<DreamSubCategoryPracticeData>
) : RecyclerView.Adapter<DreamSubCategoryPracticeAdapter.ViewHolder>() {

    /**
     * Looked up at click time, so a listener set after binding still applies; while it is null,
     * clicks do nothing.
     */
    private var onClickListener : OnClickListener?= null

    interface OnClickListener {
        fun onClick(dreamSubCategoryPracticeData: DreamSubCategoryPracticeData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSubCategoryPracticeBinding.inflate(LayoutInflater.from(context))
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding= holder.binding
        val data = subCategoryPracticeList[position]

        binding.itemSubCategoryPracticeNameTv.text=data.t_name

        // The lambda is replaced on every bind, so a recycled card always reports the item it now
        // shows.
        binding.dreamSubCategoryPracticeCard.setOnClickListener {
            onClickListener?.onClick(data)
        }
    }

    override fun getItemCount(): Int {
        return subCategoryPracticeList.size
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    inner class ViewHolder(val binding: ItemSubCategoryPracticeBinding) :
        RecyclerView.ViewHolder(binding.root),View.OnFocusChangeListener {

        init {
            // Make the whole item focusable
            binding.root.isFocusable = true
            // Registered once per holder in init, so rebinding never adds more focus listeners.
            binding.root.onFocusChangeListener = this
        }

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Animate scaling
            if (hasFocus) {
                // The focused row grows to 110% of its size; losing focus animates it back to 1.0.
                v.animate().scaleX(1.1f).scaleY(1.1f).start()
            } else {
                v.animate().scaleX(1.0f).scaleY(1.0f).start()
            }
        }
    }
}
