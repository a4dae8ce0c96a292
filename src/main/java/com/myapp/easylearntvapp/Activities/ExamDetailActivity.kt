/*
 * Runs a multiple-choice exam: it reads exam and student identifiers from the launching intent,
 * asks McqViewModel to load the questions, and shows them one per page in a ViewPager through
 * McqExamAdapter. The adapter reports each choice back through onOptionSelected, which stores it
 * in userAnswerMap keyed by question id; the Next button, the per-question upload, the
 * confirmation dialog and the final scoring all read that shared map. Pressing Next on an answered
 * page posts that one answer with Volley, and only after the server replies with status 200 does
 * the pager move on or, on the last page, open the submit dialog. Final scoring happens on the
 * device, after which the activity closes.
 */
package com.myapp.easylearntvapp.Activities

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.myapp.easylearntvapp.Adapter.McqExamAdapter
import com.myapp.easylearntvapp.Adapter.OptionSelectedListener
import com.myapp.easylearntvapp.Data.McqQuestion
import com.myapp.easylearntvapp.R
import com.myapp.easylearntvapp.Repository.McqRepository
import com.myapp.easylearntvapp.Retrofit.RetrofitInstance
import com.myapp.easylearntvapp.Utils.Constant
import com.myapp.easylearntvapp.Utils.NetworkUtils
import com.myapp.easylearntvapp.ViewModel.McqViewModel
import com.myapp.easylearntvapp.ViewModel.McqViewModelFactory

import org.json.JSONException
import org.json.JSONObject

/**
 * Passed to McqExamAdapter as its OptionSelectedListener, so each tapped option is reported to
 * onOptionSelected here.
 */
class ExamDetailActivity : FragmentActivity(), OptionSelectedListener {

    private lateinit var bannerTitle: TextView
    private lateinit var bannerSubTitle: TextView
    private lateinit var imgBanner: ImageView

    private lateinit var mcqExamVP: ViewPager
    private lateinit var mcqExamAdapter: McqExamAdapter
    private lateinit var mcqViewModel: McqViewModel

    private lateinit var nextBtn: Button
    private lateinit var previousBtn: Button
    private lateinit var submitBtn: Button

    /**
     * Empty until the view model delivers questions; the pager adapter is built from this same
     * list, so page positions equal list indices.
     */
    private var questionList: List<McqQuestion> = emptyList()
    /**
     * The -1 and null defaults mark missing extras; the load check in onCreate tests student,
     * classroom and unique id against them, while the exam id is only logged.
     */
    private var receivedExamId: Long = -1L
    private var receivedExamTitle: String? = null
    private var receivedExamSubtitle: String? = null
    private var receivedQuestionsCount: Int = 0
    private var receivedExamDuration: String? = null
    private var receivedStudentId: Int = -1
    private var receivedUniqueIdString: String? = null
    private var receivedClassroomId: Int = -1

    /**
     * Only submitExamAnswers increments this, and nothing resets it.
     */
    private var rightAnswerCount: Int = 0

    /**
     * Key is the question id; value is the zero-based option index paired with the option text. A
     * later selection for the same question overwrites the earlier one, so the size counts
     * distinct questions answered.
     */
    private val userAnswerMap: MutableMap<String, Pair<Int, String>> = mutableMapOf()

    /**
     * Written only by checkAndLogAnswer, which leaves the last checked question's answer and
     * one-based choice in these two fields for its log lines.
     */
    private var correctAnswer: String? = null

    private var answerOpt: Int? = null

    val TAG = "ExamDetailActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exam_detail)

        bannerTitle = findViewById(R.id.title)
        bannerSubTitle = findViewById(R.id.bannerSubTitle)
        imgBanner = findViewById(R.id.imgBanner)
        nextBtn = findViewById(R.id.nextBtn)
        previousBtn = findViewById(R.id.previousBtn)
        submitBtn = findViewById(R.id.submitBtn)
        mcqExamVP = findViewById(R.id.mcqExamVP)

        // The separate submit button stays hidden; on the last page nextBtn is relabelled "Submit"
        // instead, in updateButtonState.
        submitBtn.visibility = View.GONE

        intent?.let {
            receivedExamId = it.getLongExtra("exam_id", -1L)
            receivedStudentId = it.getIntExtra("student_id", -1)
            receivedClassroomId = it.getIntExtra("classroom_id", -1)

            receivedExamTitle = it.getStringExtra("result_title")
            receivedExamSubtitle = it.getStringExtra("result_subtitle")
            receivedExamDuration = it.getStringExtra("exam_duration")
            receivedQuestionsCount = it.getIntExtra("questions_count", 0)

            receivedUniqueIdString = it.getStringExtra("unique_id_string")

            Log.d(TAG, "Received Intent Data:")
            Log.d(TAG, "  exam_id (Long): $receivedExamId")
            Log.d(TAG, "  student_id (Int): $receivedStudentId")
            Log.d(TAG, "  classroom_id (Int): $receivedClassroomId")
            Log.d(TAG, "  result_title (String): $receivedExamTitle")
            Log.d(TAG, "  result_subtitle (String): $receivedExamSubtitle")
            Log.d(TAG, "  exam_duration (String): $receivedExamDuration")
            Log.d(TAG, "  questions_count (Int): $receivedQuestionsCount")
            Log.d(TAG, "  unique_id_string (String): $receivedUniqueIdString")

            // The banner title shows the subtitle extra, falling back to "Exam" when it is absent.
            bannerTitle.text = receivedExamSubtitle ?: "Exam"

            // Listeners are attached before any questions arrive, which is why the Next handler
            // guards against an empty list.
            setupClickListeners()
            setupViewPager()

            val mcqApiInterface = RetrofitInstance.mcqApiInterface
            val mcqRepository = McqRepository(mcqApiInterface)
            val factory = McqViewModelFactory(mcqRepository)
            // The provider is scoped to this activity, so after a configuration change the same
            // view model is reused and its LiveData re-delivers the last response to the new
            // observer.
            mcqViewModel = ViewModelProvider(this, factory)[McqViewModel::class.java]

            // A null response or null data counts as a load failure; a non-null but empty list
            // disables navigation instead of building an adapter.
            mcqViewModel.mcq.observe(this) { response ->
                if (response?.data != null) {
                    questionList = response.data
                    Log.d(TAG, "Successfully loaded ${questionList.size} MCQs.")
                    if (questionList.isNotEmpty()) {
                        mcqExamAdapter = McqExamAdapter(this, questionList, this)
                        mcqExamVP.adapter = mcqExamAdapter
                        // Sets the labels for the first page, since the page listener only reacts
                        // to page changes.
                        updateButtonState()
                    } else {
                        showToast("No questions found for this exam.")
                        Log.d(TAG, "MCQ data array is empty.")
                        nextBtn.isEnabled = false
                        previousBtn.isEnabled = false
                    }
                } else {
                    showToast("Failed to load questions. Please check network or API response.")
                    Log.e(TAG, "MCQ Response or data is null, or API call failed. Response: $response")
                    nextBtn.isEnabled = false
                    previousBtn.isEnabled = false
                }
            }

            if (receivedUniqueIdString != null && receivedStudentId != -1 && receivedClassroomId != -1) {
                // The !! is needed because smart casts do not apply to a mutable property; the
                // check on the line above already excludes null.
                getAllMcq(receivedStudentId, receivedUniqueIdString!!, receivedClassroomId)
            } else {
                showToast("Error: Missing required exam details to load questions.")
                Log.e(TAG, "Cannot fetch MCQs. Missing required IDs: examId=$receivedExamId, studentId=$receivedStudentId, classroomId=$receivedClassroomId, unique_id_string=$receivedUniqueIdString")
                nextBtn.isEnabled = false
                previousBtn.isEnabled = false
            }

        } ?: run {
            // Reached only when intent is null; finish() closes the screen without loading
            // anything.
            Log.e(TAG, "Intent was null. No data received.")
            showToast("Error: No exam details provided.")
            finish()
        }
    }

    private fun setupClickListeners() {
        // Gives Next the initial focus so key navigation starts on it.
        nextBtn.requestFocus()
        nextBtn.setOnClickListener {
            val currentItem = mcqExamVP.currentItem

            if (questionList.isEmpty()) {
                showToast("No questions available.")
                return@setOnClickListener
            }

            // The page position doubles as the list index because the adapter was built from
            // questionList.
            val currentQuestion = questionList[currentItem]
            val userAnswer = userAnswerMap[currentQuestion.id]

            if (userAnswer == null) {
                showToast("Please select an option before proceeding.")
                return@setOnClickListener
            }

            // Stays disabled until the POST's success or error listener re-enables it, so repeated
            // presses cannot queue duplicate requests while one is pending.
            nextBtn.isEnabled = false

            // Only logs; grading happens later in submitExamAnswers.
            checkAndLogAnswer(questionList[currentItem].id)

            // Questions load only after onCreate confirmed receivedUniqueIdString is non-null, so
            // toString() yields that id here.
            submitSingleQuestionAnswerDirectly(
                examId = receivedUniqueIdString.toString(),
                questionId = currentQuestion.id,
                studentId = receivedStudentId,
                optionSelected = userAnswer.second
            )
        }
        previousBtn.setOnClickListener {
            // Going back only moves the pager and sends nothing; answering an earlier page again
            // overwrites its map entry.
            var currentItem = mcqExamVP.currentItem
            if (currentItem > 0) {
                currentItem--
                mcqExamVP.setCurrentItem(currentItem)
            }
        }
    }

    private fun setupViewPager() {
        // Only onPageSelected does anything, keeping the button labels in step with the page
        // whether it was changed by the buttons or by swiping.
        mcqExamVP.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                updateButtonState()
            }
        })
    }

    /**
     * On page k of n, Previous is enabled when k > 0 and Next reads "Submit" when k is n - 1; with
     * 5 questions, page index 4 shows "Submit".
     */
    private fun updateButtonState() {
        if (questionList.isEmpty()) {
            previousBtn.isEnabled = false
            nextBtn.isEnabled = false
            nextBtn.text = "Next"
            return
        }

        val currentItem = mcqExamVP.currentItem
        previousBtn.isEnabled = currentItem != 0
        if (currentItem == questionList.size - 1) {
            nextBtn.text = "Submit"
        } else {
            nextBtn.text = "Next"
        }
        nextBtn.isEnabled = true
    }

    /**
     * Triggers the load; the result arrives asynchronously through the mcq observer registered in
     * onCreate.
     */
    private fun getAllMcq(studentId: Int, examId: String, classroomId: Int) {
        mcqViewModel.getAllMcq(studentId,examId,classroomId)
        Log.d(TAG, "getAllMcq called: examId=$examId, studentId=$studentId, classroomId=$classroomId")
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The adapter reports a zero-based index, hence the + 1 in the log.
     */
    override fun onOptionSelected(question: McqQuestion, selectedOptionIndex: Int, selectedOptionText: String) {
        userAnswerMap[question.id] = selectedOptionIndex to selectedOptionText

        Log.d(TAG, "User's choice for Q_ID: ${question.id} recorded as (Option No: ${selectedOptionIndex + 1}, Text: '$selectedOptionText')")
    }

    /**
     * Compares the one-based option number as text against question.answer: selected index 2
     * becomes "3" and matches an answer of "3". An id not in questionList logs nothing.
     */
    private fun checkAndLogAnswer(questionId: String) {
        val question = questionList.find { it.id == questionId }
        val userAnswer = userAnswerMap[questionId]

        if (question != null) {
            if (userAnswer != null) {
                val (userOptionIndex, userOptionText) = userAnswer
                answerOpt = userOptionIndex + 1
                correctAnswer = question.answer

                if (answerOpt.toString() == correctAnswer) {
                    Log.d(TAG, "[Validation Log] Correct answer for Q_ID: ${question.id}, Correct is: '$correctAnswer'")
                } else {
                        Log.d(TAG, "[Validation Log] Incorrect answer for Q_ID: ${question.id}. Option No: $answerOpt User chose: '$userOptionText', Correct was: '$correctAnswer'")
                }
            } else {
                Log.d(TAG, "[Validation Log] No answer recorded for Q_ID: $questionId. User has not answered.")
            }
        }
    }

    /**
     * multipleResponse defaults to 1, and the only caller does not override it.
     */
    private fun submitSingleQuestionAnswerDirectly(
        examId: String,
        questionId: String,
        studentId: Int,
        optionSelected: String,
        multipleResponse: Int = 1
    ) {
        val requestQueue = NetworkUtils.requestQueue(this)
        val url = Constant.serverUrl("https://exams.example/app/Exam_Controller/add_mcq_question_answer_final")

        // 1-based option number, or null when no answer is recorded
        val optionNumberToSend = userAnswerMap[questionId]?.first?.plus(1)

        // Volley delivers both listeners on the main thread, so they can touch views directly.
        val stringRequest = object : StringRequest(
            Request.Method.POST,
            url,
            Response.Listener<String> { response ->
                nextBtn.isEnabled = true

                try {
                    val jsonObject = JSONObject(response)
                    // optInt returns 0 when status is missing or not numeric, which falls into the
                    // failure branch.
                    val status = jsonObject.optInt("status")
                    val message = jsonObject.optString("message")

                    if (status == 200) {
                        showToast("Answer saved!")
                        Log.d(TAG, "Single answer submitted successfully. Response: $response")

                        // The page of the saved question, so a Previous press while the save was
                        // pending does not change where the pager goes.
                        val currentItem = questionList.indexOfFirst { it.id == questionId }
                        // On the last question the exam moves to confirmation instead of
                        // advancing; with 10 questions, saving index 9 opens the dialog.
                        if (currentItem == questionList.size - 1) {
                            showSubmissionConfirmationDialog()
                        } else {

                            mcqExamVP.currentItem = currentItem + 1
                        }
                    } else {
                        // The pager stays on the same page, so pressing Next again retries the
                        // save.
                        showToast("Failed to save answer: $message")
                        Log.e(TAG, "API Error on single answer submission: Status=$status, Message=$message, Response: $response")
                    }
                } catch (e: JSONException) {
                    showToast("Error parsing API response for answer.")
                    Log.e(TAG, "JSON Exception parsing single answer response: $e, Response: $response")
                }
            },
            Response.ErrorListener { error ->
                nextBtn.isEnabled = true

                // networkResponse is null for failures with no HTTP reply, such as timeouts or no
                // connection, so the status and body log lines fall back to N/A.
                val statusCode = error.networkResponse?.statusCode
                val message = error.message ?: "Unknown error"
                val body = error.networkResponse?.data?.let { data ->
                    String(data, Charsets.UTF_8)
                }

                Log.e(TAG, "Volley Error submitting single answer: $message")
                Log.e(TAG, "Status Code: ${statusCode ?: "N/A"}")
                Log.e(TAG, "Response Body: ${body ?: "N/A"}")

                showToast("Network error. Could not save answer.")
            }
        ) {
            // Volley calls this when it builds the form-encoded POST body; option is the one-based
            // number computed above, which the Next check guarantees exists.
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["id"] = examId
                params["account_id"] = studentId.toString()
                params["option"] = optionNumberToSend.toString()
                params["question"] = questionId
                params["multiple_response"] = multipleResponse.toString()

                Log.d(TAG, "Sending params for single answer: $params")
                return params
            }
        }

        requestQueue.add(stringRequest)
    }

    /**
     * Because setCancelable(false) is set, only Yes or No closes it; No leaves the user on the
     * last page with Next enabled, so pressing it saves again and reopens the dialog.
     */
    private fun showSubmissionConfirmationDialog() {
        val dialog = AlertDialog.Builder(this)
            .setTitle("Confirm Submission")
            .setMessage("Are you sure you want to submit the exam? You have answered ${userAnswerMap.size} out of ${questionList.size} questions.")
            .setPositiveButton("Yes") { _, _ ->
                submitExamAnswers()
            }
            .setNegativeButton("No") { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()

        dialog.window?.setBackgroundDrawableResource(R.color.light_blue)
        dialog.show()
    }

    /**
     * Grades on the device from userAnswerMap and question.answer; nothing is posted here, because
     * each answer was already sent when Next was pressed.
     */
    private fun submitExamAnswers() {
        var questionsAnswered = 0

        // Counts answered questions for the log, and the answers that match (1-based option number).
        questionList.forEach { question ->
            val opt = userAnswerMap[question.id]
            val userSelectedText = opt?.second

            // opt!! cannot fail, since the non-null text was just read from opt.
            if (userSelectedText != null) {
                questionsAnswered++
                if ((opt!!.first + 1).toString() == question.answer) rightAnswerCount++
            }
        }

        // The percentage uses rightAnswerCount over all questions, unanswered ones included. For
        // example, 3 correct out of 4 gives 75.00%. With no questions the score is 0.0, which
        // avoids dividing by zero.
        val score = if (questionList.isNotEmpty()) (rightAnswerCount.toDouble() / questionList.size.toDouble()) * 100 else 0.0

        Log.d(TAG, "Final Exam Submission Summary:")
        Log.d(TAG, "  Total questions: ${questionList.size}")
        Log.d(TAG, "  Questions answered: $questionsAnswered")
        Log.d(TAG, "  Correct answers: $rightAnswerCount")
        Log.d(TAG, "  Score: ${String.format("%.2f", score)}%")

        // The toast shows the raw count; the percentage only goes to the log.
        showToast("Exam submitted! Your score: $rightAnswerCount / ${questionList.size}")
        finish()
    }
}
