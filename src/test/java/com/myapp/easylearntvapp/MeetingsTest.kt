/*
 * Tests the meetings schedule reached from the video call button in MainActivity, and
 * VideoMeetActivity, against TestServer. openSchedule waits for the banner to fill; row finds the
 * single grid inside listFragment, cardAt scrolls a position into view, and card finds a card by
 * its only text. Clicking a meeting with a valid time starts VideoMeetActivity with its meet id,
 * and that activity loads a page from the server into its WebView; an unparsable time, an unknown
 * id and a reply without data are the failing paths.
 */
package com.myapp.easylearntvapp

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.HorizontalGridView
import com.myapp.easylearntvapp.Activities.MainActivity
import com.myapp.easylearntvapp.Activities.VideoMeetActivity
import com.myapp.easylearntvapp.Utils.Constant
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MeetingsTest {
    @Before
    fun signIn() {
        // Read only for its effect, before signing in.
        TestServer.server
        // Ravi (id 75, classroom 26) is shown his classroom's meetings.
        TestServer.signIn("9123456780", "ravi#456")
    }

    @Test
    fun joinMeetingFromSchedule() {
        val main = openSchedule()
        // click presses the first view in the card that has a click listener.
        click(card(main, "Science Lab Review"))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(VideoMeetActivity::class.java.name, intent.component!!.className)
        assertEquals("SCH-502", intent.getStringExtra("result_meet_id"))
        val webView = Robolectric.buildActivity(VideoMeetActivity::class.java, intent).setup().get()
            .findViewById<WebView>(R.id.video_webview)
        // The WebView loads its page only after an asynchronous lookup, so the test waits for any
        // URL before comparing.
        assertTrue(TestServer.idleUntil { shadowOf(webView).lastLoadedUrl != null })
        assertEquals(TestServer.server.baseUrl() + "/pages/meet/SCH-502", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun scheduleNewestFirstAndBannerFollowsFocus() {
        val main = openSchedule()
        // Before any card is focused, the banner shows the first card, which is the newest; its
        // empty fields are dropped.
        assertEquals(listOf("Science Lab Review", "2025-03-12", "2:30 PM", "3:15 PM"), banner(main))
        val row = row(main)
        assertEquals(listOf("Science Lab Review", "English Reading Club", "Parent Meeting", "Maths Doubt Session"),
            (0 until row.adapter!!.itemCount).map { texts(cardAt(row, it)).single() })
        // The row's selection (focus) is now on the last card.
        assertEquals(listOf("Maths Doubt Session", "2025-03-10", "10:00 AM", "11:00 AM"), banner(main))
    }

    @Test
    fun unparsableTimeDoesNotOpen() {
        val main = openSchedule()
        // This card's time cannot be parsed, so the click must start nothing.
        click(card(main, "Parent Meeting"))
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun unknownMeetingClosesWithToast() {
        // The server knows no meeting with this id.
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoMeetActivity::class.java).putExtra("result_meet_id", "SCH-999")
        val activity = Robolectric.buildActivity(VideoMeetActivity::class.java, intent).setup().get()
        assertTrue(TestServer.idleUntil { activity.isFinishing })
        assertEquals("Meeting not found!", ShadowToast.getTextOfLatestToast())
        // The activity finishes without loading any page.
        assertNull(shadowOf(activity.findViewById<WebView>(R.id.video_webview)).lastLoadedUrl)
    }

    @Test
    fun scheduleWithoutDataShowsToast() {
        // An account the server does not know gets an answer without "data".
        Constant.saveData(RuntimeEnvironment.getApplication(), JSONObject().put("id", 99).put("classroom_id", "26").put("reg_id", "5").put("permissions", "Student"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btnVideoCall).performClick()
        assertTrue(TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "Unexpected response from server." })
        // An empty list means no banner field shows any text.
        assertTrue(banner(main).isEmpty())
    }

    /** Opens the meetings from the nav bar's video call button and waits for the row. */
    private fun openSchedule(): FragmentActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btnVideoCall).performClick()
        assertTrue(TestServer.idleUntil { banner(main).isNotEmpty() })
        return main
    }

    private fun row(main: FragmentActivity) =
        views(main.findViewById(R.id.listFragment)).filterIsInstance<HorizontalGridView>().single()

    /** The card at this position, scrolled into the row first. */
    private fun cardAt(row: HorizontalGridView, position: Int): View {
        // Selecting a position scrolls it into view, but its holder exists only after layout,
        // hence the wait.
        row.selectedPosition = position
        // The result is ignored; the !! below fails if the holder never appears.
        TestServer.idleUntil { row.findViewHolderForAdapterPosition(position) != null }
        return row.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun card(main: FragmentActivity, title: String): View = row(main).let { row ->
        (0 until row.adapter!!.itemCount).asSequence().map { cardAt(row, it) }.first { texts(it) == listOf(title) }
    }

    /**
     * Views are searched in preorder, so the card itself wins if it has the listener.
     */
    private fun click(card: View) = views(card).first { it.hasOnClickListeners() }.performClick()

    private fun banner(main: FragmentActivity) = listOf(R.id.bannerLectureName, R.id.bannerLectureDate,
        R.id.bannerLectureStartTime, R.id.bannerLectureEndTime).map { main.findViewById<TextView>(it).text.toString() }
        .filter { it.isNotEmpty() }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Collects the non-empty texts in preorder, so a card with only a title gives a one-item list.
     */
    private fun texts(v: View) = views(v).filter { it is TextView && it.text.isNotEmpty() }.map { (it as TextView).text.toString() }
}
