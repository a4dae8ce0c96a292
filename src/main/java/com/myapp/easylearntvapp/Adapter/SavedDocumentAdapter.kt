/*
 * Lists SavedDocumentItem rows showing each item's title and timestamp, and passes the item of a
 * clicked card to a listener set through setOnClickListener. Rows are focusable and scale to 110%
 * while focused, returning to normal size when focus leaves.
 */
package com.myapp.easylearntvapp.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.myapp.easylearntvapp.Room.SavedDocumentItem
import com.myapp.easylearntvapp.ViewModel.SavedDocumentViewModel
import com.myapp.easylearntvapp.databinding.SavedDocumentItemBinding

class SavedDocumentAdapter(
    val context: Context,
    var savedDocItemList: List<SavedDocumentItem>,
    val savedDocumentViewModel: SavedDocumentViewModel
) : RecyclerView.Adapter<SavedDocumentAdapter.ViewHolder>() {


    private var onClickListener : OnClickListener?= null
    interface OnClickListener {
        fun onClick(savedDocumentItem: SavedDocumentItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it; RecyclerView attaches the row later.
        val binding = SavedDocumentItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val data = savedDocItemList[position]

        binding.docSpeechTV.text=data.title
        binding.docDateTimeTV.text=data.timestamp

        // Captures the item bound at this position. Rebinding a recycled row replaces the lambda,
        // and a null listener turns clicks into no-ops.
        binding.cardItemDocument.setOnClickListener {
            onClickListener?.onClick(data)
        }

    }

    override fun getItemCount(): Int {
        return savedDocItemList.size
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    inner class ViewHolder(val binding: SavedDocumentItemBinding) :
        RecyclerView.ViewHolder(binding.root),View.OnFocusChangeListener {

        init {
            // Make the whole item focusable
            binding.root.isFocusable = true
            binding.root.onFocusChangeListener = this
        }

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Animate scaling
            if (hasFocus) {
                v.animate().scaleX(1.1f).scaleY(1.1f).start()
            } else {
                v.animate().scaleX(1.0f).scaleY(1.0f).start()
            }
        }
    }
}
