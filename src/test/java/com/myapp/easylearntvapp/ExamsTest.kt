/*
 * Exercises the exam flow under Robolectric, with a user signed in before each test. The flow runs
 * from the Exams nav button through a course card and the exam list to a ViewPager of questions,
 * answered with next and previous and confirmed in a dialog. openCourse and startExam carry each
 * test to the question screen, while page, choose, next and yes act on the current page. The tests
 * check the list's texts, that next needs a choice and keeps it, the score and the answers
 * TestServer stored, recovery when saving fails, and a course with no exams.
 */
package com.myapp.easylearntvapp

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.leanback.widget.HorizontalGridView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.myapp.easylearntvapp.Activities.ExamDetailActivity
import com.myapp.easylearntvapp.Activities.ExamDetailFetcherActivity
import com.myapp.easylearntvapp.Activities.MainActivity
import com.myapp.easylearntvapp.Fragment.ExamsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExamsTest {
    @Before
    fun signIn() {
        // Evaluated first so that TestServer's server exists before signIn uses it.
        TestServer.server
        TestServer.signIn()
    }

    @Test
    fun takeWholeExam() {
        val fetcher = openCourse("Mathematics", listOf("Mathematics", "Science", "English"))
        // Each exam row shows its number, its name and type, its question count, a duration such
        // as 30 min or 1 hr : 30 min, and Start Exam.
        assertEquals(listOf("1", "Algebra Quiz (Weekly Test)", "4 questions", "30 min", "Start Exam",
            "2", "Geometry Test (Unit Test)", "3 questions", "1 hr : 30 min", "Start Exam"), texts(fetcher.findViewById(R.id.recycler_view_exams)))
        val exam = startExam(fetcher, 0, 4)
        val pager = exam.findViewById<ViewPager>(R.id.mcqExamVP)
        assertEquals(listOf("Solve: x + 5 = 12", "1. 5", "2. 7", "3. 12", "4. 17"), texts(page(pager)))
        // Options are 0-based here but saved 1-based. Choosing 1, 2, 1 and then 2 gives the saved
        // 1101=2, 1102=3, 1103=2 and 1104=3.
        listOf(1, 2, 1).forEachIndexed { i, option ->
            choose(pager, option)
            next(exam)
            assertTrue(TestServer.idleUntil { pager.currentItem == i + 1 })
        }
        choose(pager, 2)
        // Next on the last question asks for confirmation instead of moving; yes submits and
        // finishes the screen.
        next(exam)
        yes(exam)
        assertEquals("Exam submitted! Your score: 4 / 4", ShadowToast.getTextOfLatestToast())
        assertTrue(exam.isFinishing)
        // Answers stored on the server are filtered by this exam and by account 74, the signed-in
        // user.
        val saved = TestServer.server.answers().filter { it["exam_id"] == "EXM-MATH-1" && it["account_id"] == "74" }
        assertEquals(listOf("1101=2", "1102=3", "1103=2", "1104=3"), saved.map { it["question"] + "=" + it["option"] })
    }

    @Test
    fun nextNeedsChoiceAndPreviousKeepsIt() {
        val exam = startExam(openCourse("Science"), 0, 5)
        val pager = exam.findViewById<ViewPager>(R.id.mcqExamVP)
        // With nothing chosen, next only shows a toast and stays on page 0.
        next(exam)
        assertEquals("Please select an option before proceeding.", ShadowToast.getTextOfLatestToast())
        assertEquals(0, pager.currentItem)
        choose(pager, 2)
        next(exam)
        assertTrue(TestServer.idleUntil { pager.currentItem == 1 })
        exam.findViewById<Button>(R.id.previousBtn).performClick()
        TestServer.idleUntil { pager.currentItem == 0 }
        assertEquals(0, pager.currentItem)
        // Going back kept the earlier choice, so next works again without choosing, and the save
        // is confirmed by a toast.
        next(exam)
        assertTrue(TestServer.idleUntil { pager.currentItem == 1 })
        assertEquals("Answer saved!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun scoreCountsOnlyAnswersThatMatch() {
        // Geometry Test: the right options are 2, 3 and 1.
        val exam = startExam(openCourse("Mathematics"), 1, 3)
        val pager = exam.findViewById<ViewPager>(R.id.mcqExamVP)
        // Index 1 is option 2, right for the first question; going back and forward again keeps
        // it.
        choose(pager, 1)
        next(exam)
        assertTrue(TestServer.idleUntil { pager.currentItem == 1 })
        exam.findViewById<Button>(R.id.previousBtn).performClick()
        next(exam)
        assertTrue(TestServer.idleUntil { pager.currentItem == 1 })
        // Index 0 is option 1, which is wrong for the second question and right for the third.
        // That gives a score of 2 / 3 and the saved flags true, false, true.
        choose(pager, 0)
        next(exam)
        assertTrue(TestServer.idleUntil { pager.currentItem == 2 })
        choose(pager, 0)
        next(exam)
        yes(exam)
        assertEquals("Exam submitted! Your score: 2 / 3", ShadowToast.getTextOfLatestToast())
        val saved = TestServer.server.answers().filter { it["exam_id"] == "EXM-MATH-2" && it["account_id"] == "74" }
        assertEquals(listOf("1201=true", "1202=false", "1203=true"), saved.map { it["question"] + "=" + it["correct"] })
    }

    @Test
    fun saveFailureKeepsNextUsable() {
        val exam = startExam(openCourse("Science"), 0, 5)
        val pager = exam.findViewById<ViewPager>(R.id.mcqExamVP)
        val nextBtn = exam.findViewById<Button>(R.id.nextBtn)
        choose(pager, 0)
        // While the server is down, next reports a network error. The pager stays on page 0 and
        // the button stays enabled, so a retry after the server returns moves on.
        TestServer.whileDown {
            nextBtn.performClick()
            assertTrue(TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "Network error. Could not save answer." })
        }
        assertEquals(0, pager.currentItem)
        assertTrue(nextBtn.isEnabled)
        nextBtn.performClick()
        assertTrue(TestServer.idleUntil { pager.currentItem == 1 })
    }

    @Test
    fun courseWithoutExams() {
        val fetcher = openCourse("English")
        // An empty exam list switches the header to No Exams Available.
        assertTrue(TestServer.idleUntil { fetcher.findViewById<TextView>(R.id.tv_activity_header).text == "No Exams Available" })
        assertEquals(0, fetcher.findViewById<RecyclerView>(R.id.recycler_view_exams).adapter!!.itemCount)
    }

    /** Opens Exams from the nav bar and clicks the course's card; returns the exam list screen. */
    private fun openCourse(course: String, courses: List<String>? = null): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btnExams).performClick()
        var row: HorizontalGridView? = null
        // Polls until ExamsFragment has replaced the fragment in frameContainer and its row has
        // cards.
        assertTrue(TestServer.idleUntil { row = (main.supportFragmentManager.findFragmentById(R.id.frameContainer) as? ExamsFragment)
            ?.view?.let { views(it).filterIsInstance<HorizontalGridView>().firstOrNull { it.childCount > 0 } }; row != null })
        // Pairs each card with its only visible text; single throws if a card shows more than one
        // text or none.
        val cards = (0 until row!!.adapter!!.itemCount).map { cardAt(row!!, it) to texts(cardAt(row!!, it)).single() }
        courses?.let { assertEquals(it, cards.map { card -> card.second }) }
        val card = cardAt(row!!, cards.indexOfFirst { it.second == course })
        // Clicks the first view in tree order that has a click listener.
        views(card).first { it.hasOnClickListeners() }.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ExamDetailFetcherActivity::class.java.name, intent.component!!.className)
        val fetcher = Robolectric.buildActivity(ExamDetailFetcherActivity::class.java, intent).setup().get()
        val list = fetcher.findViewById<RecyclerView>(R.id.recycler_view_exams)
        // Not asserted, because a course without exams never fills the list.
        TestServer.idleUntil { list.childCount > 0 }
        return fetcher
    }

    /** The card at this position, scrolled into the row first. */
    private fun cardAt(row: HorizontalGridView, position: Int): View {
        // Selecting the position scrolls the row so that the card's view holder gets created.
        row.selectedPosition = position
        TestServer.idleUntil { row.findViewHolderForAdapterPosition(position) != null }
        return row.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Clicks "Start Exam" on the row and waits for the questions to load. */
    private fun startExam(fetcher: Activity, row: Int, questions: Int): Activity {
        val list = fetcher.findViewById<RecyclerView>(R.id.recycler_view_exams)
        list.getChildAt(row).findViewById<Button>(R.id.btn_start_test).performClick()
        val intent = shadowOf(fetcher).nextStartedActivity
        assertEquals(ExamDetailActivity::class.java.name, intent.component!!.className)
        val exam = Robolectric.buildActivity(ExamDetailActivity::class.java, intent).setup().get()
        val pager = exam.findViewById<ViewPager>(R.id.mcqExamVP)
        // Ready once the adapter has the expected number of questions and a page is attached.
        assertTrue(TestServer.idleUntil { pager.adapter?.count == questions && pager.childCount > 0 })
        return exam
    }

    /** The pager's current page, once laid out. */
    private fun page(pager: ViewPager): View {
        var page: View? = null
        // The current page is taken as the child whose left edge equals currentItem times the
        // pager width; with a width of 1000 and item 2, that is 2000. A zero width means the pager
        // is not laid out yet.
        TestServer.idleUntil { page = (0 until pager.childCount).map { pager.getChildAt(it) }
            .firstOrNull { pager.width > 0 && it.left == pager.currentItem * pager.width }; page != null }
        return page!!
    }

    /** Clicks the option (0-based) on the pager's current page. */
    private fun choose(pager: ViewPager, option: Int) {
        // OPTIONS maps the 0-based index to the radio button id.
        page(pager).findViewById<View>(OPTIONS[option]).performClick()
    }

    private fun next(exam: Activity) {
        exam.findViewById<Button>(R.id.nextBtn).performClick()
    }

    /** Waits for the confirmation dialog and answers "Yes". */
    private fun yes(exam: Activity) {
        assertTrue(TestServer.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the screen to finish after Yes submits.
        TestServer.idleUntil { exam.isFinishing }
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(v: View) = views(v).filter { it is TextView && it.visibility == View.VISIBLE && it.text.isNotEmpty() }
        .map { (it as TextView).text.toString() }

    private companion object {
        val OPTIONS = listOf(R.id.rbOption0, R.id.rbOption1, R.id.rbOption2, R.id.rbOption3)
    }
}
