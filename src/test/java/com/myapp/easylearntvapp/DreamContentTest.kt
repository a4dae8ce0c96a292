/*
 * Follows the content-provider path for a saved board, language and standard from the home rows to
 * what each topic opens. subCategory builds the home screen, checks its rows and banner, opens a
 * subject's dialog and clicks one sub-category card, returning the intent that click starts.
 * lessons and play build on it to reach the topics screen and the player. The tests cover banner
 * updates on focus, recreation of the topics screen, the practice web page, 720p playback, a PDF
 * topic and a video without a 720p link. Private state is read through field, and idleUntil waits
 * out asynchronous loads.
 */
package com.myapp.easylearntvapp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.leanback.widget.ListRow
import androidx.recyclerview.widget.RecyclerView
import com.myapp.easylearntvapp.Activities.DreamAllContentActivity
import com.myapp.easylearntvapp.Activities.MainActivity
import com.myapp.easylearntvapp.Activities.PdfRenderActivity
import com.myapp.easylearntvapp.Activities.PracticeUrlActivity
import com.myapp.easylearntvapp.Activities.SubCategoryPracticeActivity
import com.myapp.easylearntvapp.Fragment.ListFragment
import com.myapp.easylearntvapp.Fragment.MyVideoFragment
import com.myapp.easylearntvapp.Player.CustomTransportControlGlue
import com.myapp.easylearntvapp.Player.PlaybackActivity
import com.myapp.easylearntvapp.Utils.Constant
import com.myapp.easylearntvapp.ViewModel.Dream.DreamAllBoardsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DreamContentTest {
    private val base get() = TestServer.server.baseUrl()

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Every view with this id, in tree order; a match that is not a TextView makes the cast throw.
     */
    private fun texts(a: Activity, id: Int) = views(a.window.decorView).filter { it.id == id }.map { (it as TextView).text.toString() }

    /**
     * Reads a field declared on the object's own class by reflection, since getDeclaredField does
     * not search superclasses. Because of the unchecked cast, a wrong T only fails where the value
     * is used.
     */
    private fun <T> field(o: Any, name: String): T? =
        @Suppress("UNCHECKED_CAST") (o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o) as T?)

    /** I Dream saved (board 1, English, 6th): the courses screen, Mathematics' card, then its sub-category at index; the started intent. */
    private fun subCategory(index: Int): Intent {
        TestServer.server
        TestServer.signIn()
        val app = RuntimeEnvironment.getApplication()
        // Board 1, English, standard 6; the banner subtitle checked below is Class 6.
        Constant.saveDreamBoardLanguage(app, "1", "en", "6")
        Constant.saveContentProvider(app, "IDream")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The list fragment is nested: it lives in the child manager of whichever fragment fills
        // frameContainer.
        val list = main.supportFragmentManager.findFragmentById(R.id.frameContainer)!!
            .childFragmentManager.findFragmentById(R.id.listFragment) as ListFragment
        assertTrue(TestServer.idleUntil { views(main.window.decorView).any { it.id == R.id.itemDreamImg } })
        // The list adapter holds two ListRows, headed Learn and Revise.
        assertEquals(listOf("Learn", "Revise"), (0 until list.adapter.size()).map { (list.adapter.get(it) as ListRow).headerItem.name })
        // Focus on the second subject of the first row fills the banner with that subject.
        (views(main.window.decorView).filter { it.id == R.id.itemDreamImg }[1].parent as View).requestFocus()
        assertTrue(TestServer.idleUntil { main.findViewById<TextView>(R.id.bannerTitle).text == "Science" })
        assertEquals("Class 6", main.findViewById<TextView>(R.id.bannerSubTitle).text.toString())
        (views(main.window.decorView).first { it.id == R.id.itemDreamImg }.parent as View).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val cards = views(dialog.window!!.decorView).filterIsInstance<RecyclerView>().first()
        // Two cards load into the dialog. Index 0 is Lessons and index 1 is Practice, which
        // decides where the returned intent points.
        assertTrue(TestServer.idleUntil { cards.childCount == 2 })
        assertEquals(listOf("Lessons", "Practice"), views(cards).filter { it.id == R.id.itemSubCategoryNameTv }.map { (it as TextView).text.toString() })
        cards.getChildAt(index).performClick()
        // nextStartedActivity removes the intent as it returns it, so callers receive it here
        // instead of reading it again.
        return shadowOf(main).nextStartedActivity
    }

    /** Lessons of Mathematics: DreamAllContentActivity with its topics shown. */
    private fun lessons(): DreamAllContentActivity {
        val intent = subCategory(0)
        assertEquals(DreamAllContentActivity::class.java.name, intent.component!!.className)
        // Lessons carries sub-category sc-601 and subject s-math-6.
        assertEquals(listOf("sc-601", "s-math-6"), listOf(intent.getStringExtra("sub_category_id"), intent.getStringExtra("subject_id")))
        val activity = Robolectric.buildActivity(DreamAllContentActivity::class.java, intent).setup().get()
        assertTrue(TestServer.idleUntil { texts(activity, R.id.itemSubCategoryContentTitleTv).size == 3 })
        return activity
    }

    private fun topic(a: Activity, name: String) =
        views(a.window.decorView).first { it.id == R.id.itemSubCategoryContentTitleTv && (it as TextView).text == name }.parent as View

    /** Clicks a video topic and builds the player it starts. */
    private fun play(a: Activity, name: String): MyVideoFragment {
        topic(a, name).performClick()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(PlaybackActivity::class.java.name, intent.component!!.className)
        val player = Robolectric.buildActivity(PlaybackActivity::class.java, intent).setup().get()
        val fragment = player.supportFragmentManager.findFragmentById(R.id.playback_fragment_container) as MyVideoFragment
        // Waits until the fragment's private view model has published its video links, so anything
        // built from them exists before returning.
        assertTrue(TestServer.idleUntil { field<DreamAllBoardsViewModel>(fragment, "dreamAllBoardsViewModel")!!.dreamVideoLinks.value != null })
        return fragment
    }

    @Test
    fun homeToTopics() {
        val activity = lessons()
        assertEquals(listOf("Fractions Explained", "Fractions Notes", "Decimals on a Line"), texts(activity, R.id.itemSubCategoryContentTitleTv))
        // Focusing the third topic moves the banner to its title and to the subtitle Decimals.
        topic(activity, "Decimals on a Line").requestFocus()
        assertTrue(TestServer.idleUntil { activity.findViewById<TextView>(R.id.dreamContentBannerTitleTv).text == "Decimals on a Line" })
        assertEquals("Decimals", activity.findViewById<TextView>(R.id.dreamContentBannerSubTitleTv).text.toString())
    }

    @Test
    fun recreatedTopicsKeepOneWorkingList() {
        val controller = Robolectric.buildActivity(DreamAllContentActivity::class.java, subCategory(0)).setup()
        // recreate rebuilds the activity. The loaded list must not be duplicated, and focus must
        // still drive the banner.
        controller.recreate()
        val activity = controller.get()
        assertTrue(TestServer.idleUntil { texts(activity, R.id.itemSubCategoryContentTitleTv).size == 3 })
        assertEquals(1, activity.supportFragmentManager.fragments.count { it.id == R.id.dreamContentListFragment })
        topic(activity, "Decimals on a Line").requestFocus()
        assertTrue(TestServer.idleUntil { activity.findViewById<TextView>(R.id.dreamContentBannerTitleTv).text == "Decimals on a Line" })
    }

    @Test
    fun homeToPracticePage() {
        // Index 1 is the Practice card, so the intent goes to SubCategoryPracticeActivity with
        // sc-602.
        val intent = subCategory(1)
        assertEquals(SubCategoryPracticeActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf("sc-602", "s-math-6"), listOf(intent.getStringExtra("sub_category_practice_id"), intent.getStringExtra("subject_practice_id")))
        val practice = Robolectric.buildActivity(SubCategoryPracticeActivity::class.java, intent).setup().get()
        val list = practice.findViewById<RecyclerView>(R.id.subCategoryPracticeRv)
        assertTrue(TestServer.idleUntil { list.childCount == 2 })
        assertEquals(listOf("Fractions Practice", "Decimals Practice"), texts(practice, R.id.itemSubCategoryPracticeNameTv))
        // The second practice, Decimals Practice, opens PracticeUrlActivity, whose WebView must
        // load practice page 9002.
        list.getChildAt(1).performClick()
        val page = shadowOf(practice).nextStartedActivity
        assertEquals(PracticeUrlActivity::class.java.name, page.component!!.className)
        val web = Robolectric.buildActivity(PracticeUrlActivity::class.java, page).setup().get().findViewById<WebView>(R.id.video_webview)
        assertTrue(TestServer.idleUntil { shadowOf(web).lastLoadedUrl == "$base/pages/practice/9002" })
    }

    @Test
    fun homeToPlaybackOf720p() {
        val activity = lessons()
        // Only the 720p URL is registered with ShadowMediaPlayer, 60000 ms long with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("$base/files/video/1001-720.mp4"), ShadowMediaPlayer.MediaInfo(60000, 0))
        // transportGlue is private to the fragment, so it is read by reflection; its player must
        // hold the 720p link.
        val glue = field<CustomTransportControlGlue>(play(activity, "Fractions Explained"), "transportGlue")!!
        assertEquals("Fractions Explained", glue.title)
        assertEquals(DataSource.toDataSource("$base/files/video/1001-720.mp4"), shadowOf(glue.playerAdapter.mediaPlayer).dataSource)
    }

    @Test
    fun pdfTopicOpensTheViewerAndVideoWithout720pPlaysNothing() {
        val activity = lessons()
        topic(activity, "Fractions Notes").performClick()
        var pdf: Intent? = null
        // The viewer may start only after asynchronous work, so the intent is polled. Because
        // nextStartedActivity removes it, also keeps a copy in pdf.
        assertTrue(TestServer.idleUntil { shadowOf(activity).nextStartedActivity?.also { pdf = it } != null })
        assertEquals(PdfRenderActivity::class.java.name, pdf!!.component!!.className)
        assertEquals("$base/files/fractions-notes.pdf", pdf!!.getStringExtra("pdf_url"))
        // pdf_file points at a local copy whose content starts with the PDF header %PDF.
        assertTrue(File(pdf!!.getStringExtra("pdf_file")!!).readText().startsWith("%PDF"))
        // Decimals on a Line has 480p and 360p links only.
        assertNull(field<CustomTransportControlGlue>(play(activity, "Decimals on a Line"), "transportGlue"))
    }
}
