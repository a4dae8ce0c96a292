/*
 * Runs the course screens under Robolectric against TestServer, with a user signed in before each
 * test. The main test follows data from the home row into a course and its books and PDF, then
 * into its videos, and checks that the player starts on the chosen link. The other tests cover a
 * shared Volley queue, screens with no course id or no account, and a home answer without data.
 * The helpers walk the window's view tree, and idleUntil is polled wherever results arrive
 * asynchronously.
 */
package com.myapp.easylearntvapp

import android.content.Intent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.NetworkDispatcher
import com.myapp.easylearntvapp.Activities.CourseContainerActivity
import com.myapp.easylearntvapp.Activities.MainActivity
import com.myapp.easylearntvapp.Activities.PdfRenderActivity
import com.myapp.easylearntvapp.Adapter.CourseTopicAdapter
import com.myapp.easylearntvapp.Player.PlaybackActivity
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import android.media.MediaPlayer

@RunWith(RobolectricTestRunner::class)
class CoursesTest {
    /**
     * A getter rather than a stored value, so each read asks the server for its current base URL.
     */
    private val base get() = TestServer.server.baseUrl()

    @Before
    fun signIn() {
        // Evaluated only for its effect, so that TestServer and its server are set up before
        // signIn runs.
        TestServer.server
        TestServer.signIn()
    }

    @Test
    fun homeCourseToBooksAndPlayingVideo() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val row = row(main)
        // The adapter holds three cards, but only the first two are checked by title.
        assertEquals(3, row.adapter!!.itemCount)
        assertEquals(listOf("Mathematics", "Science"), (0..1).map { texts(row.getChildAt(it)).single() })
        // Clicking Mathematics starts the course screen. Its intent is read only after focusing
        // Science has updated the banner.
        assertTrue(card(row(main), 0).performClick())
        assertTrue(TestServer.idleUntil { card(row(main), 1).requestFocus()
            main.findViewById<TextView>(R.id.bannerTitle).text == "Science" })
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CourseContainerActivity::class.java.name, intent.component!!.className)
        // The course id travels as the examId_to_load extra; -1 is what this lookup would return
        // if the extra were absent.
        assertEquals(1700000000101L, intent.getLongExtra("examId_to_load", -1))

        val course = Robolectric.buildActivity(CourseContainerActivity::class.java, intent).setup().get()
        val books = course.findViewById<RecyclerView>(R.id.booksRv)
        assertTrue(TestServer.idleUntil { books.childCount == 3 })
        assertEquals("Mathematics", course.findViewById<TextView>(R.id.courseTitleTv).text)
        assertEquals(listOf("Algebra Basics", "Geometry", "Mensuration"), texts(books))
        books.getChildAt(1).performClick()
        val pdf = shadowOf(course).nextStartedActivity
        assertEquals(PdfRenderActivity::class.java.name, pdf.component!!.className)
        assertEquals("$base/files/geometry.pdf", pdf.getStringExtra("pdf_url"))

        course.findViewById<View>(R.id.videosTabTv).performClick()
        var videos: RecyclerView? = null
        // The videos list is picked out by its CourseTopicAdapter and its three laid-out rows. The
        // lambda stores the match in videos so it can be used after polling.
        assertTrue(TestServer.idleUntil { videos = views(course.window.decorView).filterIsInstance<RecyclerView>()
            .firstOrNull { it.adapter is CourseTopicAdapter && it.childCount == 3 }; videos != null })
        videos!!.getChildAt(0).performClick()
        val play = shadowOf(course).nextStartedActivity
        assertEquals(PlaybackActivity::class.java.name, play.component!!.className)
        val url = "$base/files/video/101.mp4"
        assertEquals(url, play.getStringExtra("video_link"))

        // Registers the URL with ShadowMediaPlayer, with a duration of 60000 ms and no preparation
        // delay, so that the player can prepare this source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60000, 0))
        var player: MediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
        val playback = Robolectric.buildActivity(PlaybackActivity::class.java, play).setup().get()
        assertEquals("Algebra Basics", playback.findViewById<TextView>(R.id.banner_title_tv).text)
        val surface = views(playback.window.decorView).filterIsInstance<SurfaceView>().single()
        val holder = (shadowOf(surface) as ShadowSurfaceView).fakeSurfaceHolder
        // Each callback registered on the fake holder is told that the surface exists. Iterating
        // over a copy keeps the loop unaffected if a callback adds or removes one.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        assertTrue(TestServer.idleUntil { player?.isPlaying == true })
        assertEquals(DataSource.toDataSource(url), shadowOf(player).dataSource)
    }

    @Test
    fun screensAskThroughOneRequestQueue() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CourseContainerActivity::class.java).putExtra("examId_to_load", 1700000000101L)
        repeat(3) {
            val course = Robolectric.buildActivity(CourseContainerActivity::class.java, intent).setup().get()
            assertTrue(TestServer.idleUntil { course.findViewById<RecyclerView>(R.id.booksRv).childCount == 3 })
        }
        // The four network dispatchers of one queue, however many screens have asked.
        assertEquals(4, Thread.getAllStackTraces().keys.count { it is NetworkDispatcher })
    }

    @Test
    fun noCourseIdOrNoUserShowsNothing() {
        val app = RuntimeEnvironment.getApplication()
        val noId = Robolectric.buildActivity(CourseContainerActivity::class.java, Intent(app, CourseContainerActivity::class.java)).setup().get()
        // Clearing the saved data leaves the next screen with a course id but no account.
        Constant.clearData(app)
        val noUser = Robolectric.buildActivity(CourseContainerActivity::class.java,
            Intent(app, CourseContainerActivity::class.java).putExtra("examId_to_load", 1700000000101L)).setup().get()
        // The condition never holds, so this idles for the helper's full allowance and the false
        // result is ignored; the call only lets pending work settle.
        TestServer.idleUntil { false }
        // Keeps the text after the first '. ' of each Missing log, for example CourseID: -1,
        // AccountID: 74 for the screen without an id. 74 is the signed-in account, and 0 is what
        // remains after clearing.
        assertEquals(listOf("CourseID: -1, AccountID: 74", "CourseID: 1700000000101, AccountID: 0"),
            ShadowLog.getLogsForTag("CourseContainerActivity").map { it.msg }.filter { it.startsWith("Missing") }.map { it.substringAfter(". ") })
        for (course in listOf(noId, noUser)) assertEquals(0, course.findViewById<RecyclerView>(R.id.booksRv).childCount)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun answerWithoutDataGivesToast() {
        val app = RuntimeEnvironment.getApplication()
        // Replaces the signed-in account with id 999; loading home for that account must end in
        // the Unexpected response toast.
        Constant.saveData(app, JSONObject().put("id", 999).put("reg_id", "5").put("classroom_id", "25"))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "Unexpected response from server." })
    }

    private fun row(main: MainActivity): HorizontalGridView {
        var row: HorizontalGridView? = null
        // Waits for the first HorizontalGridView that already has children, that is, a row whose
        // cards are laid out.
        assertTrue(TestServer.idleUntil { row = views(main.window.decorView).filterIsInstance<HorizontalGridView>().firstOrNull { it.childCount > 0 }; row != null })
        return row!!
    }

    /** The card the presenter made for item i (the row may wrap it for shadows). */
    private fun card(row: HorizontalGridView, i: Int) = (row.findViewHolderForAdapterPosition(i) as ItemBridgeAdapter.ViewHolder).viewHolder.view

    /**
     * Returns the view followed by all its descendants, depth first in child order.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Texts of visible, non-empty TextViews in that order, so hidden or blank labels do not shift
     * the expected lists.
     */
    private fun texts(v: View) = views(v).filter { it is TextView && it.visibility == View.VISIBLE && it.text.isNotEmpty() }
        .map { (it as TextView).text.toString() }
}
