/*
 * Shows a banner and a list of sub-category content for one subject, then opens the chosen item.
 * onCreate reads board, language and standard from stored user data and the subject and
 * sub-category ids from the intent. It builds the repository and view model, attaches the list
 * fragment through init(), requests the data and observes it, handing each result to the fragment.
 * When the list moves to an item, the banner is redrawn. A click either downloads a PDF into the
 * cache and opens PdfRenderActivity, or starts PlaybackActivity for any other link.
 */
package com.myapp.easylearntvapp.Activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.myapp.easylearntvapp.Data.Dream.SubCategory.DreamSubCategoryTopic
import com.myapp.easylearntvapp.Fragment.ListFragment
import com.myapp.easylearntvapp.Player.PlaybackActivity
import com.myapp.easylearntvapp.R
import com.myapp.easylearntvapp.Repository.Dream.DreamAllBoardsRepository
import com.myapp.easylearntvapp.Retrofit.RetrofitInstance
import com.myapp.easylearntvapp.Utils.Constant
import com.myapp.easylearntvapp.ViewModel.Dream.DreamAllBoardsViewModel
import com.myapp.easylearntvapp.ViewModel.Dream.DreamAllBoardsViewModelFactory
import java.io.File
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DreamAllContentActivity : FragmentActivity() {

    private lateinit var dreamContentBannerTitleTv: TextView
    private lateinit var dreamContentBannerSubTitleTv: TextView
    private lateinit var dreamContentBannerImg: ImageView
    /**
     * Assigned in init(); the observer and both list listeners read it, so init() has to run
     * before anything touches it.
     */
    private lateinit var listFragment: ListFragment

    private lateinit var dreamAllBoardsViewModel: DreamAllBoardsViewModel
    private lateinit var dreamAllBoardsRepository: DreamAllBoardsRepository

    private val TAG = "DreamAllContentActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dream_all_content)
        dreamContentBannerTitleTv = findViewById(R.id.dreamContentBannerTitleTv)
        dreamContentBannerSubTitleTv = findViewById(R.id.dreamContentBannerSubTitleTv)
        dreamContentBannerImg = findViewById(R.id.dreamContentBannerImg)

        val userData = Constant.getData(this)

        val selectedBoard = userData.getString("selectedBoard")
        val selectedLanguage = userData.getString("selectedLanguage")
        val selectedStandard = userData.getString("selectedStandard")

        val subCategoryId = intent.getStringExtra("sub_category_id")
        val subjectId = intent.getStringExtra("subject_id")

        Log.d(
            TAG,
            "Board: $selectedBoard," +
                    "Lang: $selectedLanguage, Stand: $selectedStandard " +
                    "subjectId: $subjectId " +
                    "SubCategory Data: $subCategoryId"
        )

        val dreamApiService = RetrofitInstance.dreamApiInterface

        dreamAllBoardsRepository = DreamAllBoardsRepository(dreamApiService)
        dreamAllBoardsViewModel =
            ViewModelProvider(this, DreamAllBoardsViewModelFactory(dreamAllBoardsRepository))[DreamAllBoardsViewModel::class.java]

        // Must come before the observe call below, since that observer reads listFragment and
        // would fail on an uninitialised lateinit.
        init()

        dreamAllBoardsViewModel.getDreamSubCategoryData(
            "YOUR_CONTENT_TOKEN",
            subjectId!!,
            subCategoryId!!,
            selectedBoard!!,
            selectedStandard!!,
            selectedLanguage!!
        )
        // Bound to this activity's lifecycle, so values arrive only while it is started and the
        // observer is dropped on destroy.
        dreamAllBoardsViewModel.dreamSubCategoryData.observe(this) { dreamSubCategoryData ->
            Log.d(TAG, "Sub Category Data: ${dreamSubCategoryData.data}")
            listFragment.bindDreamSubCategoryData(dreamSubCategoryData)
        }
    }

    private fun init() {
        // Add the listFragment
        // A list restored with a recreated activity is reused, so no second one stacks on it.
        listFragment = supportFragmentManager.findFragmentById(R.id.dreamContentListFragment) as? ListFragment ?: ListFragment()
        if (!listFragment.isAdded) {
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.dreamContentListFragment, listFragment)
            fragmentTransaction.commit()
        }
        listFragment.setOnDreamItemSubCategorySelectedListener { dreamSubCategoryData ->
            updateBanner(dreamSubCategoryData)
        }
        listFragment.setOnDreamItemSubCategoryClickListener {
            // Routing looks only at the end of the link: "…/a.PDF" is downloaded because case is
            // ignored, while "…/a.pdf?x=1" does not end in ".pdf" and goes to the video player.
            if (it.onlineLink.endsWith(".pdf", ignoreCase = true)) {
                // Download and open PDF
                downloadPdfFile(it.onlineLink) { pdfFile ->
                    if (pdfFile != null) {
                        // Reached inside the download callback; both the cached file path and the
                        // original URL are passed on.
                        val intent = Intent(this, PdfRenderActivity::class.java)
                        intent.putExtra("pdf_file", pdfFile.absolutePath)
                        intent.putExtra("pdf_url", it.onlineLink)
                        startActivity(intent)
                    } else {
                        // The download callback runs on a background thread
                        runOnUiThread { showToast("Failed to download PDF.") }
                    }
                }
            } else {
                // Open video in PlaybackActivity
                val intent = Intent(this, PlaybackActivity::class.java)
                // Title, subtitle and link all come from the clicked topic; the player reads them
                // by these keys.
                intent.putExtra("video_title", it.name)
                intent.putExtra("video_sub_title", it.topicName)
                intent.putExtra("video_link", it.onlineLink)
                startActivity(intent)
            }
        }
    }

    /**
     * Returns at once; OkHttp later calls the callback on one of its worker threads with the saved
     * file. It passes null when the network fails, the status is not 2xx or there is no body. A
     * new client is built for each download.
     */
    private fun downloadPdfFile(pdfUrl: String, callback: (File?) -> Unit) {
        // Build the HTTP request
        val request = Request.Builder().url(pdfUrl).build()

        // Perform the network operation
        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                callback(null) // Handle failure and return null
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx response still holds an open body, so it is closed here before null is
                // reported.
                if (!response.isSuccessful) {
                    response.close()
                    callback(null) // Handle unsuccessful response and return null
                    return
                }

                // Proceed with saving the file once the response is successful
                response.body?.byteStream().let { inputStream ->
                    val pdfFile = response.use { createPdfFile(inputStream, pdfUrl) }
                    callback(pdfFile) // Call callback with the downloaded file
                }
            }
        })
    }


    /**
     * Copies the whole stream into cacheDir/TvPdf on the calling thread and returns the written
     * file. A null stream gives null. A file with the same name is overwritten, so two links
     * ending in the same file name share one cached copy.
     */
    fun createPdfFile(inputStream: InputStream?, pdfUrl: String): File? {
        inputStream ?: return null

        val pdfDir = File(cacheDir, "TvPdf")
        // mkdir makes only this last folder; the app's cache folder above it is expected to exist.
        if (!pdfDir.exists()) {
            pdfDir.mkdir() // Create directory if it doesn't exist
        }

        val fileName = getFileNameFromUrl(pdfUrl) // Extract file name from URL

        val file = File(pdfDir, fileName)
        file.outputStream().use { fileOutputStream ->
            inputStream.copyTo(fileOutputStream)
        }

        return file
    }


    private fun getFileNameFromUrl(pdfUrl: String): String {
        // This method will extract the file name from the URL (assuming it ends with .pdf)
        val uri = Uri.parse(pdfUrl)
        val segments = uri.pathSegments
        // The query string is not part of the path segments, so "…/a.pdf?x=1" still gives "a.pdf".
        // A URL with an empty path uses the fixed fallback name. Only the segment's last name is
        // kept, so a decoded "/" or ".." in it cannot lead out of the folder.
        return if (segments.isNotEmpty()) File(segments.last()).name else "tamp_pdf.pdf"
    }


    /**
     * Called each time the list reports a newly selected item. The texts are set at once, and
     * Glide then loads the thumbnail, showing the logo while it loads and again if the load fails.
     */
    private fun updateBanner(dreamSubCategoryData: DreamSubCategoryTopic) {
        dreamContentBannerTitleTv.text = dreamSubCategoryData.name
        dreamContentBannerSubTitleTv.text = dreamSubCategoryData.topicName

        Log.d(
            TAG,
            "Banner Title: ${dreamSubCategoryData.name} and Banner Sub: ${dreamSubCategoryData.topicName}"
        )

        Glide.with(this)
            .load(dreamSubCategoryData.thumbnail)
            .placeholder(R.drawable.easylearn_logo)
            .error(R.drawable.easylearn_logo)
            .into(dreamContentBannerImg)
    }

    /**
     * Toasts must be shown on the main thread, which is why the download failure path wraps this
     * call in runOnUiThread.
     */
    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
