/*
 * Shows ExamDetail rows with a serial number, title with category, question count, formatted
 * duration and a Start Exam button, and hands the chosen exam to an OnStartTestClickListener. The
 * list starts empty and is replaced wholesale through submitList, which redraws every row. The
 * button handler looks up the exam in examList at click time, so it uses whatever list is current.
 */
package com.myapp.easylearntvapp.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.myapp.easylearntvapp.Activities.ExamDetail
import com.myapp.easylearntvapp.R

class ExamListAdapter(private val listener: OnStartTestClickListener) :
    RecyclerView.Adapter<ExamListAdapter.ExamViewHolder>() {

    private var examList: List<ExamDetail> = emptyList()

    inner class ExamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSrNo: TextView = itemView.findViewById(R.id.tv_sr_no)
        val ivExamIcon: ImageView = itemView.findViewById(R.id.iv_exam_icon)
        val tvExamTitleItem: TextView = itemView.findViewById(R.id.tv_exam_title_item)
        val tvQuestions: TextView = itemView.findViewById(R.id.tv_questions)
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)
        val btnStartTest: Button = itemView.findViewById(R.id.btn_start_test)

        init {
            btnStartTest.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is being removed or while changed
                // data has not yet been laid out; the guard keeps that value from indexing
                // examList.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener.onStartTestClick(examList[position])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_exam_row, parent, false)
        return ExamViewHolder(view)
    }

    override fun onBindViewHolder(holder: ExamViewHolder, position: Int) {
        val exam = examList[position]

        // Serial numbers are 1-based, so position 0 shows "1".
        holder.tvSrNo.text = "${position + 1}"
        holder.tvExamTitleItem.text = "${exam.examTitle} (${exam.examCategory})"
        // The plural is used unless the count is exactly 1: 1 gives "1 question", 0 gives "0
        // questions".
        holder.tvQuestions.text = "${exam.questions} question${if (exam.questions != 1) "s" else ""}"

        // Format Duration from Minutes (e.g., "60") to "1 hr"
        holder.tvTime.text = formatDuration(exam.examDuration)

        // Load Icon (static placeholder resource)
        Glide.with(holder.itemView.context)
            .load(R.drawable.ic_document_placeholder)
            .placeholder(R.drawable.ic_document_placeholder)
            .error(R.drawable.ic_document_placeholder)
            .into(holder.ivExamIcon)

        // Set the initial button state (always 'Start Exam')
        holder.btnStartTest.text = "Start Exam"
    }

    override fun getItemCount(): Int = examList.size

    fun submitList(newList: List<ExamDetail>) {
        // There is no diffing: the reference is swapped and every row is rebound.
        examList = newList
        notifyDataSetChanged()
    }

    // Helper function to format duration from String minutes to "X hr" string
    private fun formatDuration(duration: String): String {
        // Values under 60 stay in minutes (45 gives "45 min"). Otherwise whole hours and the
        // remainder are split out, so 60 gives "1 hr", 120 gives "2 hrs" and 90 gives "1 hr : 30
        // min". Text that is not an integer, such as "1h", is returned unchanged.
        return try {
            val totalMinutes = duration.toInt()
            if (totalMinutes < 60) {
                "$totalMinutes min"
            } else {
                val hours = totalMinutes / 60
                val minutes = totalMinutes % 60
                if (minutes == 0) {
                    "$hours hr${if (hours != 1) "s" else ""}"
                } else {
                    // For cases like 90 mins -> 1 hr : 30 min
                    "$hours hr : $minutes min"
                }
            }
        } catch (e: NumberFormatException) {
            // Return original if parsing fails
            duration
        }
    }
}
