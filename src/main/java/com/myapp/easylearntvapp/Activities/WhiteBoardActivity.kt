package com.myapp.easylearntvapp.Activities

import android.os.Bundle
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.myapp.easylearntvapp.R

/**
 * Hosts the bundled whiteboard page in a WebView and answers the page's JavaScript prompt() calls
 * with a native dialog.
 */
class WhiteBoardActivity : AppCompatActivity() {

    private lateinit var whiteBoardWb: WebView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_white_board)

        whiteBoardWb = findViewById(R.id.whiteBoardWb)
        // Make the WebView focusable
        whiteBoardWb.isFocusable = true
        whiteBoardWb.isFocusableInTouchMode = true

        whiteBoardWb.settings.javaScriptEnabled = true
        whiteBoardWb.settings.domStorageEnabled = true
        whiteBoardWb.settings.allowFileAccess = true
        whiteBoardWb.settings.allowFileAccessFromFileURLs = true
        // Lets the page start audio or video without a tap first.
        whiteBoardWb.settings.mediaPlaybackRequiresUserGesture = false

        // Use a WebChromeClient to handle prompt() dialogs
        whiteBoardWb.webChromeClient = object : WebChromeClient() {

            // Every path settles the result once. OK confirms with the typed text, which is an
            // empty string if nothing was typed. Cancel and back or outside dismissal cancel it,
            // and JavaScript sees that as null. Returning true suppresses the default dialog, and
            // the page waits until the result is settled.
            override fun onJsPrompt(
                view: WebView,
                url: String,
                message: String,
                defaultValue: String,
                result: JsPromptResult
            ): Boolean {

                // 1. Create a new EditText to get user input
                val inputEditText = EditText(this@WhiteBoardActivity).apply {
                    setText(defaultValue) // Pre-filled text from the JS call
                }

                // 2. Build the Android dialog
                AlertDialog.Builder(this@WhiteBoardActivity)
                    .setTitle("Enter Text")
                    .setMessage(message) // Use the message from JS
                    .setView(inputEditText) // Attach the EditText
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                        // 3. On OK, send the text back to JavaScript
                        result.confirm(inputEditText.text.toString())
                    }
                    .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                        // 4. On Cancel, tell JavaScript the prompt was cancelled (returns null)
                        result.cancel()
                    }
                    .setOnCancelListener {
                        // Also handle the dialog being dismissed
                        result.cancel()
                    }
                    .create()
                    .show()

                // 5. IMPORTANT: Return true to signal that we have handled the prompt
                return true
            }
        }

        // Load the HTML file from the assets folder
        whiteBoardWb.loadUrl("file:///android_asset/whiteboard.html")
    }


    /**
     * Loading a blank page before destroy() stops any media the whiteboard was still playing.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Stop all activity of the WebView to release audio & video
        whiteBoardWb.loadUrl("about:blank")   // load a blank page
        whiteBoardWb.stopLoading()            // stop loading
        whiteBoardWb.clearHistory()           // clear navigation history
        whiteBoardWb.removeAllViews()         // remove all child views
        whiteBoardWb.destroy()                // release resources
    }
}
