/*
 * Checks that WhiteBoardActivity loads its asset page in a WebView, and that a JavaScript prompt
 * from that page opens a dialog. Confirming the dialog hands the typed text to the page; the
 * negative button or cancel cancels the prompt. The nested prompt helper calls the chrome client
 * directly, types "Hello" into the dialog, applies one answer and reports the result as text.
 */
package com.myapp.easylearntvapp

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.myapp.easylearntvapp.Activities.WhiteBoardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WhiteBoardTest {
    /**
     * A depth-first search for the first EditText in a view tree; it gives null if there is none.
     */
    private fun editText(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }

    @Test
    fun loadsTheBoardAndAnswersPromptsBothWays() {
        val activity = Robolectric.buildActivity(WhiteBoardActivity::class.java).setup().get()
        val web = activity.findViewById<WebView>(R.id.whiteBoardWb)
        assertEquals("file:///android_asset/whiteboard.html", shadowOf(web).lastLoadedUrl)
        // The page itself calls prompt(), so answering onJsPrompt is what lets it receive text.
        assertTrue(activity.assets.open("whiteboard.html").reader().readText().contains("prompt("))

        // Robolectric's JsResult records cancel() itself; confirm(text) reaches the receiver.
        fun prompt(answer: (AlertDialog) -> Unit): String {
            var confirmed: String? = null
            // The receiver runs only on confirm and stores the prompt's string, so confirmed stays
            // null when the prompt is cancelled.
            val result = JsPromptResult(JsResult.ResultReceiver { confirmed = (it as JsPromptResult).stringResult })
            // onJsPrompt must return true, meaning the client shows its own dialog instead of
            // leaving the prompt to the WebView.
            assertTrue(shadowOf(web).webChromeClient.onJsPrompt(web, web.url ?: "", "Text to write on the board", "", result))
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            editText(dialog.window!!.decorView)!!.setText("Hello")
            answer(dialog)
            shadowOf(Looper.getMainLooper()).idle()
            // Encodes the outcome as "text/state"; for example, OK gives "Hello/open", and a
            // cancel gives "null/cancelled".
            return "$confirmed/" + if (shadowOf(result).wasCancelled()) "cancelled" else "open"
        }
        assertEquals("Hello/open", prompt { it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() })
        // Both the negative button and cancel() cancel the prompt, so no text reaches the page.
        assertEquals("null/cancelled", prompt { it.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() })
        assertEquals("null/cancelled", prompt { it.cancel() })
    }
}
