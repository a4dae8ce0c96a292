/*
 * Drives the library feature under Robolectric against TestServer: the signed-in user opens the
 * library row in MainActivity and clicks a book card, and the test checks the viewer intent, the
 * file fetched beforehand, and how PdfRenderActivity handles DownloadManager. The test itself
 * plays DownloadManager by copying the file into the app's downloads directory and then sending
 * the completion broadcast through complete. The helpers find the row by walking the view tree,
 * unwrap the presenter's card from the bridge adapter's holder, and read the one queued download
 * id. Every test starts from the signIn step in @Before.
 */
package com.myapp.easylearntvapp

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import com.github.barteksc.pdfviewer.PDFView
import com.myapp.easylearntvapp.Activities.MainActivity
import com.myapp.easylearntvapp.Activities.PdfRenderActivity
import com.myapp.easylearntvapp.Fragment.LibraryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    /**
     * These are getters, not stored values, so each access reads the application Robolectric set
     * up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The !! fails the test at once if the platform gives no external files directory.
     */
    private val downloads get() = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
    private val dm get() = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    @Before
    fun signIn() {
        // The value is read only for the effect of reading it before any request is made, and is
        // then discarded.
        TestServer.server
        // Ravi (reg_id 5) reads the books of his own reg_id: two, not the third that only reg_id 1 has.
        TestServer.signIn("9123456780", "ravi#456")
    }

    @Test
    fun libraryRowToViewerWithFile() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btnLibrary).performClick()
        assertEquals(2, row(main).adapter!!.itemCount)
        // The click on card 0 starts fetching that book; the viewer is started later, so it is
        // awaited below.
        assertTrue(card(row(main), 0).performClick())
        // On each round card 1 takes focus, and the header is expected to follow focus, while the
        // started intent must still carry card 0's book.
        assertTrue(TestServer.idleUntil { card(row(main), 1).requestFocus()
            main.findViewById<TextView>(R.id.libraryTitle).text == "Science Explorer" })
        assertEquals("by - L. Menon", main.findViewById<TextView>(R.id.librarySubTitle).text)
        // The viewer is started only after the fetch finishes, so the test polls for it rather
        // than reading it at once.
        assertTrue(TestServer.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val intent = shadowOf(main).nextStartedActivity
        val url = TestServer.server.baseUrl() + "/files/mathematics-class-8.pdf"
        assertEquals(url, intent.getStringExtra("pdf_url"))
        // pdf_file holds a local path, and its content must begin with the PDF header.
        val fetched = File(intent.getStringExtra("pdf_file")!!)
        assertTrue(fetched.readText().startsWith("%PDF"))

        // Given the same intent, the viewer enqueues a DownloadManager request, and downloadId
        // requires exactly one in the queue.
        val viewer = Robolectric.buildActivity(PdfRenderActivity::class.java, intent).setup().get()
        val id = downloadId()
        // The inner shadowOf gives the queued Request, and the outer one exposes that request's
        // uri.
        assertEquals(url, shadowOf(shadowOf(dm).getRequest(id)).uri.toString())
        // The test plays DownloadManager: the file lands where the request asked, then completion is broadcast.
        fetched.copyTo(File(downloads, "mathematics-class-8.pdf"), overwrite = true)
        complete(id)
        assertTrue(ShadowToast.showedToast("Download complete! Opening PDF..."))
        // PDFView opens the served one-page document and reports no error.
        assertTrue(TestServer.idleUntil { pages(viewer) == 1 })
        // renderError is false here because the latest toast does not start with the error text.
        assertFalse(renderError())
    }

    @Test
    fun leavingBeforeTheBookArrivesSavesItAndOpensNothing() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btnLibrary).performClick()
        assertTrue(card(row(main), 0).performClick())
        main.findViewById<View>(R.id.btnCourses).performClick()
        main.supportFragmentManager.executePendingTransactions()
        // This is where the fetched book is kept under the cache directory when the viewer never
        // opens.
        val saved = File(app.cacheDir, "TvPdf/mathematics-class-8.pdf")
        assertTrue(TestServer.idleUntil { saved.exists() && saved.readText().startsWith("%PDF") })
        // The condition never holds, so the whole wait is spent and any late callback gets to run
        // before the check below.
        TestServer.idleUntil { false }
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun cachedCopyShownWithoutDownload() {
        val url = TestServer.server.baseUrl() + "/files/stories-of-the-sea.pdf"
        // The served bytes are put in downloads first, so the viewer should find a local copy and
        // enqueue nothing.
        File(downloads, "stories-of-the-sea.pdf").writeBytes(URL(url).readBytes())
        val viewer = open(url).get()
        assertEquals("PDF loaded!", ShadowToast.getTextOfLatestToast())
        assertEquals(0, shadowOf(dm).requestCount)
        assertTrue(TestServer.idleUntil { pages(viewer) == 1 })
    }

    @Test
    fun receiverShowsOnlyItsOwnDownloadUntilDestroyed() {
        val viewer = open(TestServer.server.baseUrl() + "/files/stories-of-the-sea.pdf")
        val id = downloadId()
        // Not a readable PDF: the viewer hands the reader's error to the receiver's onError.
        File(downloads, "stories-of-the-sea.pdf").writeText("%PDF-1.4")
        // A broadcast for another id must be ignored, so no toast appears.
        complete(id + 1)
        assertNull(ShadowToast.getTextOfLatestToast())
        complete(id)
        assertTrue(ShadowToast.showedToast("Download complete! Opening PDF..."))
        assertTrue(TestServer.idleUntil { renderError() })
        // Once destroyed, the viewer must no longer react, so a repeated broadcast adds no toast
        // to this count.
        val shown = ShadowToast.shownToastCount()
        viewer.destroy()
        complete(id)
        assertEquals(shown, ShadowToast.shownToastCount())
    }

    @Test
    fun missingUrlCloses() {
        // The extra is put with a null value, which is what the viewer sees when no URL is given.
        val viewer = open(null).get()
        assertEquals("No PDF URL provided", ShadowToast.getTextOfLatestToast())
        assertTrue(viewer.isFinishing)
    }

    private fun pages(viewer: PdfRenderActivity) = viewer.findViewById<PDFView>(R.id.pdfView).pageCount

    /**
     * The == true turns a null toast text, meaning no toast yet, into false.
     */
    private fun renderError() = ShadowToast.getTextOfLatestToast()?.startsWith("Error loading PDF") == true

    /**
     * Only pdf_url is set here, with no pdf_file extra as the click path provides, and setup runs
     * the activity up to resumed.
     */
    private fun open(url: String?) = Robolectric.buildActivity(PdfRenderActivity::class.java,
        Intent(app, PdfRenderActivity::class.java).putExtra("pdf_url", url)).setup()

    /**
     * use closes the cursor; the count check fails the test if zero or several downloads are
     * queued.
     */
    private fun downloadId(): Long = dm.query(DownloadManager.Query()).use {
        assertEquals(1, it.count)
        it.moveToFirst()
        it.getLong(it.getColumnIndex(DownloadManager.COLUMN_ID))
    }

    /** Sends the system's broadcast for a finished download. */
    private fun complete(id: Long) {
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        // Idling the main looper lets any registered receiver run before the assertions that
        // follow.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun row(main: MainActivity): HorizontalGridView {
        // The lambda assigns this captured variable, so the loop can stop as soon as a grid is
        // found.
        var row: HorizontalGridView? = null
        // Only a grid that already has children counts, so an empty grid shown before the data
        // arrives is skipped.
        assertTrue(TestServer.idleUntil { row = (main.supportFragmentManager.findFragmentById(R.id.frameContainer) as? LibraryFragment)?.view
            ?.let { views(it) }?.filterIsInstance<HorizontalGridView>()?.firstOrNull { it.childCount > 0 }; row != null })
        return row!!
    }

    /** The card the presenter made for item i (the row may wrap it for shadows). */
    private fun card(row: HorizontalGridView, i: Int) = (row.findViewHolderForAdapterPosition(i) as ItemBridgeAdapter.ViewHolder).viewHolder.view

    /**
     * Lists v and then all its descendants depth first, e.g. a group with two leaf children gives
     * [group, child1, child2].
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
