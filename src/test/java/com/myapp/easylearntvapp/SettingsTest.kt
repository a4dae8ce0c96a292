/*
 * Drives the Settings screen through its pickers. Each picker is a dialog with a search box over a
 * list: the tests type a search, check what it leaves and pick an entry. Apply is then checked
 * three ways: by its toast, by which fragment frameContainer shows, and by the values that
 * Constant.getData returns from storage. Covered are the I Dream path with board, language and
 * standard, the refusal of an incomplete choice, a provider that hides those pickers, the states
 * loaded for a country, and Apply triggered by the D-pad.
 */
package com.myapp.easylearntvapp

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.myapp.easylearntvapp.Activities.MainActivity
import com.myapp.easylearntvapp.Fragment.HomeFragment
import com.myapp.easylearntvapp.Fragment.SettingsFragment
import com.myapp.easylearntvapp.Utils.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Set by openSettings, which every test calls first.
     */
    private lateinit var activity: MainActivity

    /** Signs in, opens the main screen and its Settings from the nav bar. */
    private fun openSettings() {
        TestServer.server
        TestServer.signIn()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnSettings).performClick()
        // Fails the test if Settings is not in frameContainer within five seconds.
        assertTrue(TestServer.idleUntil { shown() is SettingsFragment })
    }

    /**
     * The fragment currently in frameContainer, used to tell whether Apply moved on to Home or
     * stayed on Settings.
     */
    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.frameContainer)

    /**
     * Works for both the picker fields and their labels, since both are read only as TextViews.
     */
    private fun field(id: Int) = activity.findViewById<TextView>(id)

    /** Opens the picker of field once it is wired, types search, picks label; returns the entries the search left. */
    private fun pick(id: Int, search: String, label: String): List<String> {
        // A picker gets its click listener only after its entries load, so clicking earlier would
        // open nothing.
        assertTrue(TestServer.idleUntil { field(id).hasOnClickListeners() })
        field(id).performClick()
        // The picker just opened is the newest dialog.
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<ListView>(R.id.list_view)
        dialog.findViewById<EditText>(R.id.searchEdt).setText(search)
        var entries = listOf<String>()
        // Filtering may finish after setText, so this polls until every entry contains the search,
        // ignoring case; an empty search passes at once. The result is ignored, so a filter that
        // never finishes leaves entries unfiltered.
        TestServer.idleUntil {
            entries = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
            entries.all { it.contains(search, ignoreCase = true) }
        }
        // If the label is not among the entries, indexOf gives -1 and the click fails.
        val position = entries.indexOf(label)
        // getChildAt(position) assumes the list's visible children start at entry 0.
        list.performItemClick(list.getChildAt(position), position, 0)
        assertEquals(label, field(id).text.toString())
        // A pick must both fill the field and close the dialog.
        assertFalse(dialog.isShowing)
        return entries
    }

    private fun apply() {
        activity.findViewById<View>(R.id.applyBtn).performClick()
        // done() holds at once, so this runs exactly one idle pass of the main looper and returns.
        TestServer.idleUntil { true }
    }

    @Test
    fun iDreamBoardLanguageAndStandardAreSaved() {
        openSettings()
        // "I D" leaves only "I Dream", and choosing it must show the board, language and standard
        // pickers.
        assertEquals(listOf("I Dream"), pick(R.id.contentProviderSp, "I D", "I Dream"))
        assertTrue(field(R.id.boardSp).isShown && field(R.id.languageSp).isShown && field(R.id.standardSp).isShown)
        pick(R.id.boardSp, "1", "1 (Central Board)")
        // Board 1 has English and Hindi; the search leaves Hindi alone, first in the filtered list.
        assertEquals(listOf("Hindi (HI)"), pick(R.id.languageSp, "hin", "Hindi (HI)"))
        assertEquals(listOf("6th Standard"), pick(R.id.standardSp, "6", "6th Standard"))
        apply()
        assertEquals("Applied changes successfully!", ShadowToast.getTextOfLatestToast())
        assertTrue(shown() is HomeFragment)
        val data = Constant.getData(RuntimeEnvironment.getApplication())
        // Labels are stored as codes: "1 (Central Board)" becomes "1", "Hindi (HI)" becomes "hi",
        // "6th Standard" becomes "6" and "I Dream" becomes "IDream".
        assertEquals(listOf("1", "hi", "6", "IDream"),
            listOf("selectedBoard", "selectedLanguage", "selectedStandard", "selectedContentProvider").map { data.getString(it) })
    }

    @Test
    fun nothingPickedAppliesNothingAndOtherProvidersHideThePickers() {
        openSettings()
        // An empty search leaves every entry, so only the pick itself is tested.
        pick(R.id.contentProviderSp, "", "I Dream")
        apply()
        assertEquals("No changes apply", ShadowToast.getTextOfLatestToast())
        // A board alone is not a whole choice either.
        pick(R.id.boardSp, "", "1 (Central Board)")
        apply()
        assertEquals("No changes apply", ShadowToast.getTextOfLatestToast())
        assertTrue(shown() is SettingsFragment)
        // Still EasyLearn after both refusals, so neither incomplete choice was written.
        assertEquals("EasyLearn", Constant.getData(RuntimeEnvironment.getApplication()).getString("selectedContentProvider"))
        pick(R.id.contentProviderSp, "", "Aarshi")
        // This provider hides all six board, language and standard views, labels included.
        listOf(R.id.boardSp, R.id.selectBoardTv, R.id.languageSp, R.id.selectLanguageTv, R.id.standardSp, R.id.selectStandardTv)
            .forEach { assertEquals(View.GONE, field(it).visibility) }
        // With those pickers hidden, the provider alone is a whole choice and Apply succeeds.
        apply()
        assertEquals("Applied changes successfully!", ShadowToast.getTextOfLatestToast())
        assertTrue(shown() is HomeFragment)
        assertEquals("Aarshi", Constant.getData(RuntimeEnvironment.getApplication()).getString("selectedContentProvider"))
    }

    @Test
    fun aCountryLoadsItsStatesAndShowsTheFirst() {
        openSettings()
        assertEquals(listOf("Nepal"), pick(R.id.countrySp, "ne", "Nepal"))
        // Choosing a country loads its states and fills the state field with the first, here
        // Bagmati.
        assertTrue(TestServer.idleUntil { field(R.id.stateSp).text.toString() == "Bagmati" })
        // An empty search shows Nepal's two states in order, Bagmati then Gandaki.
        assertEquals(listOf("Bagmati", "Gandaki"), pick(R.id.stateSp, "", "Gandaki"))
        pick(R.id.countrySp, "mon", "Monaco")
        // Monaco brings no states, so the field is cleared rather than keeping Gandaki.
        assertTrue(TestServer.idleUntil { field(R.id.stateSp).text.isEmpty() })
    }

    @Test
    fun centreOnApplySavesThenOpensCoursesOnce() {
        openSettings()
        pick(R.id.contentProviderSp, "", "I Dream")
        pick(R.id.boardSp, "", "1 (Central Board)")
        pick(R.id.languageSp, "", "English (EN)")
        pick(R.id.standardSp, "", "6th Standard")
        val applyBtn = activity.findViewById<View>(R.id.applyBtn)
        // In touch mode a button takes focus only when it is focusable in touch mode, so this lets
        // the key events reach it.
        applyBtn.isFocusableInTouchMode = true
        assertTrue(applyBtn.requestFocus())
        // A full centre press is a down then an up event, as the remote sends.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        TestServer.idleUntil { true }
        assertTrue(shown() is HomeFragment)
        // One back-stack entry shows that the down and up events together opened Home only once.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
        assertEquals("IDream", Constant.getData(RuntimeEnvironment.getApplication()).getString("selectedContentProvider"))
    }
}
