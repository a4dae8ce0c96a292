package com.myapp.easylearntvapp.Activities

import android.app.DownloadManager
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.myapp.easylearntvapp.DownloadCompleteReceiver
import com.myapp.easylearntvapp.R
import java.io.File

/**
 * Shows a PDF from the "pdf_url" extra, using a copy cached in the app's external Downloads
 * directory when one exists.
 */
class PdfRenderActivity : FragmentActivity() {

    private lateinit var pdfView: PDFView
    private var downloadId: Long = 0
    private var downloadReceiver: DownloadCompleteReceiver? = null
    private lateinit var fileName: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pdf_render)

        pdfView = findViewById(R.id.pdfView)
        // Get the PDF URL from the Intent
        val pdfUrl = intent.getStringExtra("pdf_url")
        if (!pdfUrl.isNullOrEmpty()) {
            // The name is the URL's last path segment, so two URLs ending in the same segment map
            // to one cached file.
            fileName = getFileNameFromUrl(pdfUrl)
            val outputFile = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)

            // Any existing file with this name is treated as the finished PDF and shown without
            // downloading again.
            if (outputFile.exists()) {
                loadPdf(outputFile)
            } else {
                downloadPdf(Uri.parse(pdfUrl), outputFile)
            }
        } else {
            Toast.makeText(this, "No PDF URL provided", Toast.LENGTH_LONG).show()
            finish()
        }
    }

    private fun downloadPdf(pdfUri: Uri, outputFile: File) {
        val request = DownloadManager.Request(pdfUri)
            .setTitle("Downloading PDF")
            .setDescription(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, fileName)

        val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        downloadId = downloadManager.enqueue(request)

        // The receiver shows the file when this download completes; the broadcast comes from the
        // system's download provider, so it must be exported on API 33+
        downloadReceiver = DownloadCompleteReceiver(this, pdfView, fileName, downloadId)
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(downloadReceiver, filter, RECEIVER_EXPORTED)
        else registerReceiver(downloadReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        downloadReceiver?.let { unregisterReceiver(it) }
    }

    private fun loadPdf(outputFile: File) {
        pdfView.fromFile(outputFile)
            .enableSwipe(true)
            .swipeHorizontal(false)  // Ensures vertical scrolling
            .enableDoubletap(true)
            .defaultPage(0)
            .spacing(0)
            .autoSpacing(true)
            .pageFitPolicy(FitPolicy.BOTH) // Fits both width & height
            .pageSnap(true)
            .load();
        Toast.makeText(this, "PDF loaded!", Toast.LENGTH_SHORT).show()
    }

    private fun getFileNameFromUrl(pdfUrl: String): String {
        val uri = Uri.parse(pdfUrl)
        // Falls back to a fixed name when the URL has no path segments. Only the segment's last
        // name is kept, so a decoded "/" or ".." in it cannot lead out of the Downloads folder.
        return File(uri.lastPathSegment ?: "downloaded_file.pdf").name
    }
}
