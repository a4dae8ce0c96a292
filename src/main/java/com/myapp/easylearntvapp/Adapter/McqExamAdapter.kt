package com.myapp.easylearntvapp.Adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.myapp.easylearntvapp.Data.McqQuestion
import com.myapp.easylearntvapp.R
import java.util.Locale

/**
 * Pager over MCQ questions that keeps each page's chosen option in memory, so a page rebuilt after
 * scrolling shows its earlier choice again.
 */
class McqExamAdapter(
    private val context: Context,
    private val mcqQuestions: List<McqQuestion>,
    private val listener: OptionSelectedListener
) : PagerAdapter() {

    // Map to hold the selected option index for each question position (position -> optionIndex)
    private val selectedOptionsMap = mutableMapOf<Int, Int>()

    /**
     * The view is built fresh on every call and its selection is restored from selectedOptionsMap,
     * because destroyItem drops the view.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.item_mcq_exam, container, false)

        val tvQuestion = itemView.findViewById<TextView>(R.id.examQuesTv)
        val ivQuestionImage = itemView.findViewById<ImageView>(R.id.opImg)

        // Array to hold all 10 option TextViews
        val optionViews = arrayOf<TextView>(
            itemView.findViewById(R.id.rbOption0), // Index 0
            itemView.findViewById(R.id.rbOption1), // Index 1
            itemView.findViewById(R.id.rbOption2), // Index 2
            itemView.findViewById(R.id.rbOption3), // Index 3
            itemView.findViewById(R.id.rbOption4), // Index 4
            itemView.findViewById(R.id.rbOption5), // Index 5
            itemView.findViewById(R.id.rbOption6), // Index 6
            itemView.findViewById(R.id.rbOption7), // Index 7
            itemView.findViewById(R.id.rbOption8), // Index 8
            itemView.findViewById(R.id.rbOption9)  // Index 9
        )

        // Position indexes mcqQuestions directly, so getCount must match the list size.
        val mcqQuestion = mcqQuestions[position]

        // Bind Question Data
        tvQuestion.text = mcqQuestion.question_title

        // --- Create List of Options from the Model ---
        val allOptions = listOf(
            mcqQuestion.option_1, mcqQuestion.option_2, mcqQuestion.option_3,
            mcqQuestion.option_4, mcqQuestion.option_5, mcqQuestion.option_6,
            mcqQuestion.option_7, mcqQuestion.option_8, mcqQuestion.option_9,
            mcqQuestion.option_10
        )

        // Load Question Image
        if (!mcqQuestion.question_image.isNullOrBlank()) {
            Glide.with(ivQuestionImage)
                .load(mcqQuestion.question_image)
                .into(ivQuestionImage)
        } else {
            // Hidden only when there is no image; a recycled view is never reused here, so no
            // reset to VISIBLE is needed.
            ivQuestionImage.visibility = View.GONE
        }

        // --- SELECTION LOGIC SETUP ---

        // Get the previously selected index for this question (if any)
        val selectedIndex = selectedOptionsMap[position]
        // Tracker local to this page; the click closures share it so that only one option on the
        // page is highlighted.
        var currentSelectedView: TextView? = null // To track the currently selected view for this page

        // Iterate over all 10 options and bind data
        for (i in optionViews.indices) {
            val optionView = optionViews[i]
            // Option i maps to option_(i+1); optionViews and allOptions must both hold 10 entries
            // in the same order.
            val optionText = allOptions[i]

            // Blank options are hidden, but the numbering keeps the original slot, so visible
            // options may read "1.", "2.", "4.".
            if (!optionText.isNullOrBlank()) {
                // Numbering and Text Setup
                val optionNumber = i + 1 // 1-based number for display
                // Locale.ENGLISH keeps the digits in ASCII whatever the device locale.
                optionView.text = String.format(Locale.ENGLISH, "%d. %s", optionNumber, optionText)

                // Reset UI to the unselected style (white background, blue text)
                optionView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                // Every visible option is first reset to the unselected style so that only the
                // saved index is highlighted.
                optionView.setTextColor(ContextCompat.getColor(context, R.color.light_blue))

                // Apply selected style if this option was previously selected
                if (selectedIndex != null && selectedIndex == i) {
                    // This is the selected option. Set it to fully selected blue/white text style
                    optionView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_blue))
                    optionView.setTextColor(Color.WHITE)
                    // Seeds the tracker so that the first new click clears the restored highlight.
                    currentSelectedView = optionView
                }

                // Click Listener
                optionView.setOnClickListener { v ->
                    // 1. Deselect the previously selected view (if any and if it's different from current)
                    currentSelectedView?.let { previousView ->
                        if (previousView != v) {
                            // Re-clicking the already selected option skips the reset and just
                            // reapplies the selected style.
                            previousView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                            previousView.setTextColor(ContextCompat.getColor(context, R.color.light_blue))
                        }
                    }

                    // 2. Select the current view
                    val selectedTextView = v as TextView
                    selectedTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_blue)) // Set background to selected color
                    selectedTextView.setTextColor(Color.WHITE) // Set text to contrasting color

                    // The saved index is the 0-based i, and the listener receives the same value.
                    currentSelectedView = selectedTextView // Update the tracker

                    // 3. Save the selection to the map using its 0-based index (i)
                    selectedOptionsMap[position] = i

                    // 4. Notify the fragment
                    listener.onOptionSelected(mcqQuestion, i, optionText)
                }

                // Set explicitly because the view starts from the layout's default visibility.
                optionView.visibility = View.VISIBLE

            } else {
                // Hide view if option text is null/blank
                optionView.visibility = View.GONE
            }
        }

        // PagerAdapter requires the page to be added to the container and returned as the key that
        // isViewFromObject compares against.
        container.addView(itemView)
        return itemView
    }

    /**
     * Removes the view only; the saved selection in selectedOptionsMap is kept.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int = mcqQuestions.size
    /**
     * The page view itself is the key object, so identity comparison is enough.
     */
    override fun isViewFromObject(view: View, any: Any) = view == any
}
