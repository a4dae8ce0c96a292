/*
 * Drives the Translate screen and the saved-documents list end to end against the stub server,
 * with Room emptied before each test. The Translate tests pick languages from popup menus,
 * translate through the ML Kit stub, which hands text back unchanged, and check the spoken text,
 * the save toast and the card that then shows in SavedDocumentActivity. The delete test fills the
 * database through the DAO and confirms two deletions down to the empty state. The last test
 * covers blank input, the error and toasts it gives, and a speech-recognition result fed back by
 * hand.
 */
package com.myapp.easylearntvapp

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.mlkit.nl.translate.TranslateLanguage
import com.myapp.easylearntvapp.Activities.MainActivity
import com.myapp.easylearntvapp.Activities.SavedDocumentActivity
import com.myapp.easylearntvapp.Room.SavedDocumentDatabase
import com.myapp.easylearntvapp.Room.SavedDocumentItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SavedDocumentsTest {
    /**
     * The text translatedTv shows when nothing is converted; the tests expect it back after a save
     * and after blank input.
     */
    private val placeholder = "Converted Text will be shown here"
    /**
     * Set only by openTranslate, so it is only valid in tests that call it first;
     * nextStartedActivity and receiveResult are read from it.
     */
    private lateinit var main: MainActivity

    @Before
    fun emptyDatabase() {
        // Reading the lazy property starts the stub server once per JVM and points
        // easylearn.server at it, so this must come before signIn.
        TestServer.server
        // Posts the login to the server and saves the returned user data with Constant.saveData.
        TestServer.signIn()
        // Clears every Room table, so each test starts with no saved documents and childCount
        // counts only what that test added.
        SavedDocumentDatabase(RuntimeEnvironment.getApplication()).clearAllTables()
    }

    /** Opens the Translate screen from the main screen's button. */
    private fun openTranslate(): View {
        // setup() takes the activity through create, start and resume; the nav button then swaps
        // the Translate screen into frameContainer.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btnTextToSpeech).performClick()
        // The result is ignored here; if translateBtn never appears within five seconds, the next
        // lookup gives null and the test fails there.
        TestServer.idleUntil { main.findViewById<View>(R.id.translateBtn) != null }
        // Returning the container keeps later lookups inside the Translate screen.
        return main.findViewById(R.id.frameContainer)
    }

    /**
     * Built with a bare intent, since the delete test opens the list directly rather than from the
     * Translate screen.
     */
    private fun openSavedDocuments(): SavedDocumentActivity =
        Robolectric.buildActivity(SavedDocumentActivity::class.java).setup().get()

    /**
     * Throws if id is not under root, because findViewById then gives null.
     */
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun translateSpeakSaveAndSee() {
        val screen = openTranslate()
        // The test relies on each menu item's id being that code's index in getAllLanguages, so
        // the stub list's order decides the ids.
        screen.findViewById<View>(R.id.sourceLanguageTv).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        val codes = TranslateLanguage.getAllLanguages()
        // One entry per code: the stub list holds 59 codes, so the menu must have 59 items.
        assertEquals(codes.size, menu.size())
        // The title is compared with the same Locale call, so the check holds whatever the JVM's
        // default locale is.
        assertEquals(Locale("fr").displayLanguage, menu.getItem(codes.indexOf("fr")).title)
        // In the stub list "fr" sits at index 16, so item id 16 is chosen; "de" below is index 19.
        menu.performIdentifierAction(codes.indexOf("fr"), 0)
        assertEquals(Locale("fr").displayLanguage, text(screen, R.id.sourceLanguageTv))
        screen.findViewById<View>(R.id.destinationLanguageTv).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(codes.indexOf("de"), 0)
        assertEquals(Locale("de").displayLanguage, text(screen, R.id.destinationLanguageTv))

        // The translator stub returns its input unchanged, so the expected "Bonjour le monde" is
        // this text with its outer spaces trimmed by the app.
        screen.findViewById<EditText>(R.id.textEdt).setText("  Bonjour le monde ")
        screen.findViewById<View>(R.id.translateBtn).performClick()
        assertTrue(TestServer.idleUntil { text(screen, R.id.translatedTv) == "Bonjour le monde" })
        // The newest dialog is the progress dialog the translation opened; it must be gone once
        // the result is shown.
        val progress = ShadowDialog.getLatestDialog() as ProgressDialog
        assertEquals("Please Wait!", shadowOf(progress).title)
        assertTrue(!progress.isShowing)

        screen.findViewById<View>(R.id.speakerImg).performClick()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The test calls the init listener with SUCCESS itself, before checking what was spoken.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("Bonjour le monde", tts.lastSpokenText)
        // Spoken in the destination language chosen above, not the source.
        assertEquals(Locale("de"), tts.currentLanguage)

        screen.findViewById<View>(R.id.saveBtn).performClick()
        // Runs the work the save click posted, so the toast and the reset text can be checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Saved to Document Manager", ShadowToast.getTextOfLatestToast())
        // After a save the result view falls back to the placeholder.
        assertEquals(placeholder, text(screen, R.id.translatedTv))

        screen.findViewById<View>(R.id.seeDocImg).performClick()
        // Robolectric only records started activities, so the recorded intent is used to build
        // SavedDocumentActivity by hand.
        val next = shadowOf(main).nextStartedActivity
        val saved = Robolectric.buildActivity(SavedDocumentActivity::class.java, next).setup().get()
        val grid = saved.findViewById<RecyclerView>(R.id.savedDocumentRv)
        // The RecyclerView's children appear only after the saved rows load and lay out; exactly
        // one card means exactly one saved row.
        assertTrue(TestServer.idleUntil { grid.childCount == 1 })
        val card = grid.getChildAt(0)
        assertEquals("Bonjour le monde", text(card, R.id.docSpeechTV))
        // Matches a stamp such as "Mon, 1 Jan 2024 at 10:00 AM": a word and a comma, a day, a
        // month word, a four-digit year, then " at " and the time.
        assertTrue(text(card, R.id.docDateTimeTV).matches(Regex("\\w+, \\d+ \\w+ \\d{4} at .+")))
        // With at least one saved document, the empty-state text stays hidden.
        assertEquals(View.GONE, saved.findViewById<View>(R.id.noSavedDataTv).visibility)
        // Leaving the Translate screen releases the speech engine.
        main.findViewById<View>(R.id.btnCourses).performClick()
        // Idling runs the fragment replacement, so the Translate screen has been torn down before
        // isShutdown is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tts.isShutdown)
    }

    @Test
    fun deleteAskedThenGridEmpties() {
        // Rows are written straight through the DAO before the activity opens, so its first load
        // shows both.
        val dao = SavedDocumentDatabase(RuntimeEnvironment.getApplication()).getSavedDocumentDao()
        dao.upsert(SavedDocumentItem("Keep me", "Mon, 1 Jan 2024 at 10:00 AM"))
        dao.upsert(SavedDocumentItem("Drop me", "Mon, 1 Jan 2024 at 11:00 AM"))
        val saved = openSavedDocuments()
        val grid = saved.findViewById<RecyclerView>(R.id.savedDocumentRv)
        assertTrue(TestServer.idleUntil { grid.childCount == 2 })
        // Relies on child 1 being "Drop me": afterwards the one card left is checked to be "Keep
        // me".
        grid.getChildAt(1).performClick()
        // A click on a card asks for confirmation in an AlertDialog before deleting.
        TestServer.idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Deleted Successfully!", ShadowToast.getTextOfLatestToast())
        assertTrue(TestServer.idleUntil { grid.childCount == 1 })
        assertEquals("Keep me", text(grid.getChildAt(0), R.id.docSpeechTV))

        // The last one gone: the empty picture and text instead of the grid.
        grid.getChildAt(0).performClick()
        // getLatestAlertDialog still gives the first dialog until a new one shows, so the wait
        // compares identity with it.
        TestServer.idleUntil { ShadowAlertDialog.getLatestAlertDialog() !== dialog }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Deleting the last row swaps the grid for the empty-state image and text.
        assertTrue(TestServer.idleUntil { saved.findViewById<View>(R.id.noSavedDataImg).visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, saved.findViewById<View>(R.id.noSavedDataTv).visibility)
        assertEquals(View.GONE, grid.visibility)
    }

    @Test
    fun emptyTextPlaceholderAndMic() {
        val screen = openTranslate()
        // Spaces alone count as no text: the field gets an error and the result keeps the
        // placeholder.
        screen.findViewById<EditText>(R.id.textEdt).setText("   ")
        screen.findViewById<View>(R.id.translateBtn).performClick()
        TestServer.idleUntil { screen.findViewById<EditText>(R.id.textEdt).error != null }
        assertEquals("Enter text to translate!", screen.findViewById<EditText>(R.id.textEdt).error.toString())
        assertEquals(placeholder, text(screen, R.id.translatedTv))

        screen.findViewById<View>(R.id.speakerImg).performClick()
        // The placeholder is not treated as content: speaking and saving both refuse with toasts.
        assertEquals("No Text to Convert!", ShadowToast.getTextOfLatestToast())
        screen.findViewById<View>(R.id.saveBtn).performClick()
        assertEquals("No text to Save", ShadowToast.getTextOfLatestToast())

        screen.findViewById<View>(R.id.micImg).performClick()
        // The mic starts speech recognition for a result; the shadow records the intent and
        // request code that receiveResult needs.
        val asked = shadowOf(main).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)
        // Two candidates are returned; the result view must show the first, "hello there".
        val heard = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("hello there", "hello their"))
        shadowOf(main).receiveResult(asked.intent, android.app.Activity.RESULT_OK, heard)
        // The idleUntil result is ignored; the assert after it checks the same text.
        TestServer.idleUntil { text(screen, R.id.translatedTv) == "hello there" }
        assertEquals("hello there", text(screen, R.id.translatedTv))
    }
}
