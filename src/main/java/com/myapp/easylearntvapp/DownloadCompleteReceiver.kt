/*
 * Waits for the completion broadcast of one DownloadManager request and then shows the saved file
 * in the given PDF view. Broadcasts for other downloads are ignored by comparing ids. The file is
 * looked up by the constructor's name in the app's external Downloads folder, so the request must
 * have saved it there under that name. Outcomes are reported through toasts and log lines.
 */
package com.myapp.easylearntvapp

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Log
import android.widget.Toast
import com.github.barteksc.pdfviewer.PDFView
import java.io.File

class DownloadCompleteReceiver(
    private val context: Context,
    private val pdfView: PDFView,
    private val fileName: String,
    private val expectedDownloadId: Long // ✅ Track this download's ID
) : BroadcastReceiver() {

    override fun onReceive(ctx: Context?, intent: Intent?) {
        if (intent?.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            // A missing extra gives -1, which is then handled like any other id that does not
            // match.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

            if (downloadId != expectedDownloadId) {
                Log.d("PDF_RECEIVER", "Download ID mismatch: expected=$expectedDownloadId, got=$downloadId")
                return
            }

            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
            Log.d("PDF_RECEIVER", "Looking for file: ${file.absolutePath}")

            // The completion broadcast alone does not show that the file was written, so its
            // presence is checked before opening.
            if (file.exists()) {
                Toast.makeText(context, "Download complete! Opening PDF...", Toast.LENGTH_SHORT).show()

                // Errors found while reading the document arrive later through onError and
                // onPageError; this catch covers only exceptions thrown while configuring or
                // starting the load.
                try {
                    pdfView.fromFile(file)
                        .enableSwipe(true)
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .defaultPage(0)
                        .spacing(10)
                        .onError { throwable ->
                            Toast.makeText(context, "Error loading PDF: ${throwable.message}", Toast.LENGTH_LONG).show()
                            Log.e("PDF_VIEWER", "PDF load error", throwable)
                        }
                        .onPageError { page, throwable ->
                            Toast.makeText(context, "Page error on $page: ${throwable.message}", Toast.LENGTH_SHORT).show()
                            Log.e("PDF_VIEWER", "Page $page error", throwable)
                        }
                        .load()

                } catch (e: Exception) {
                    Toast.makeText(context, "Failed to open PDF: ${e.message}", Toast.LENGTH_LONG).show()
                    Log.e("PDF_VIEWER", "Exception while loading PDF", e)
                }

            } else {
                Toast.makeText(context, "Downloaded file not found!", Toast.LENGTH_LONG).show()
                Log.e("PDF_RECEIVER", "File not found: ${file.absolutePath}")
            }
        }
    }
}
