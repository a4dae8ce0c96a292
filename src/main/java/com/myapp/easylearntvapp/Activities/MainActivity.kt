/*
 * Drives the TV home screen: a side column of menu buttons in brwFragNavBar picks which fragment
 * fills frameContainer, while the whiteboard opens as its own activity and logout opens a dialog.
 * D-pad keys, touches and Back widen or narrow the column. SIDE_MENU records whether the column is
 * widened, and closeMenu clears it on every fragment change. lastSelectedMenu holds the button
 * shown as activated, and selectedMenu holds a name for the chosen screen, which
 * switchToLastSelectedMenu uses to put focus back on that button when the column reopens.
 */
package com.myapp.easylearntvapp.Activities

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.BrowseFrameLayout
import com.myapp.easylearntvapp.Custom.CustomDialogFragment
import com.myapp.easylearntvapp.Fragment.ExamsFragment
import com.myapp.easylearntvapp.Fragment.HomeFragment
import com.myapp.easylearntvapp.Fragment.LibraryFragment
import com.myapp.easylearntvapp.Fragment.SettingsFragment
import com.myapp.easylearntvapp.Fragment.TextToSpeechFragment
import com.myapp.easylearntvapp.Fragment.VideoMeetFragment
import com.myapp.easylearntvapp.R
import com.myapp.easylearntvapp.Utils.Common

class MainActivity : FragmentActivity(), View.OnKeyListener {

    private lateinit var btnCourses: TextView
    private lateinit var btnExams: TextView
    private lateinit var btnVideoCall: TextView
    private lateinit var btnLibrary: TextView
    private lateinit var btnTextToSpeech: TextView
    private lateinit var btnSettings: TextView
    private lateinit var btnWhiteBoard: TextView
    private lateinit var btnLogout: TextView
    private lateinit var brwFragNavBar: BrowseFrameLayout
    private lateinit var frameContainer: FrameLayout
    private lateinit var lastSelectedMenu: View
    /**
     * True while the column is widened by openMenu; each path that widens it sets this, and
     * closeMenu resets it.
     */
    private var SIDE_MENU: Boolean = false

    /**
     * Names here must match the strings in switchToLastSelectedMenu; the video call button stores
     * "Search". The default matches the Courses button and the HomeFragment set up in onCreate.
     */
    var selectedMenu = "Courses"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        // Initialize views
        btnCourses = findViewById(R.id.btnCourses)
        btnExams = findViewById(R.id.btnExams)
        btnVideoCall = findViewById(R.id.btnVideoCall)
        btnLibrary = findViewById(R.id.btnLibrary)
        btnTextToSpeech = findViewById(R.id.btnTextToSpeech)
        btnSettings = findViewById(R.id.btnSettings)
        btnWhiteBoard = findViewById(R.id.btnWhiteBoard)
        btnLogout = findViewById(R.id.btnLogout)
        brwFragNavBar = findViewById(R.id.brwFragNavBar)
        frameContainer = findViewById(R.id.frameContainer)


        btnCourses.setOnKeyListener(this)
        btnExams.setOnKeyListener(this)
        btnVideoCall.setOnKeyListener(this)
        btnLibrary.setOnKeyListener(this)
        btnTextToSpeech.setOnKeyListener(this)
        btnSettings.setOnKeyListener(this)
        btnWhiteBoard.setOnKeyListener(this)
        btnLogout.setOnKeyListener(this)

        // lastSelectedMenu must be set before any key or click arrives, since onKey and
        // handleButtonClick read it before assigning it.
        lastSelectedMenu = btnCourses
        lastSelectedMenu.isActivated = true

        // This also narrows the column, since replaceFragment ends with closeMenu.
        replaceFragment(HomeFragment())
        // Click listeners
        btnCourses.setOnClickListener { view -> handleButtonClick(view) }
        btnExams.setOnClickListener { view -> handleButtonClick(view) }
        btnVideoCall.setOnClickListener { view -> handleButtonClick(view) }
        btnLibrary.setOnClickListener { view -> handleButtonClick(view) }
        btnTextToSpeech.setOnClickListener { view -> handleButtonClick(view) }
        btnSettings.setOnClickListener { view -> handleButtonClick(view) }
        btnWhiteBoard.setOnClickListener { view -> handleButtonClick(view) }
        btnLogout.setOnClickListener { view -> handleButtonClick(view) }


    }

    /**
     * commit only schedules the transaction, while closeMenu narrows the column at once.
     */
    private fun replaceFragment(fragment: Fragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.frameContainer, fragment)
        fragmentTransaction.commit()
        closeMenu()
    }

    /**
     * One listener serves all eight menu buttons. Returning false lets normal key handling
     * continue, so a Left press still reaches focus handling after the column opens.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                // A press sends a down and an up event; the menu acts once, on the up.
                if (event?.action != KeyEvent.ACTION_UP) return true
                lastSelectedMenu.isActivated = false
                v?.isActivated = true
                lastSelectedMenu = v!!
                handleButtonClick(v)
                return true
            }

            // Focus goes to the last chosen screen's button before the column widens, so opening
            // it with Left lands on that entry.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (!SIDE_MENU) {
                    switchToLastSelectedMenu()
                    openMenu()
                    SIDE_MENU = true
                }
            }
        }
        return false
    }

    /**
     * Reached both from clicks and from the center key. The activated state moves to the pressed
     * button first, so Whiteboard and Logout, which leave the fragment unchanged, still become the
     * highlighted button.
     */
    private fun handleButtonClick(view: View) {
        lastSelectedMenu.isActivated = false
        view.isActivated = true
        lastSelectedMenu = view
        when (view.id) {
            R.id.btnCourses -> {
                selectedMenu = "Courses"
                replaceFragment(HomeFragment())
            }

            R.id.btnExams -> {
                selectedMenu = "Exams"
                replaceFragment(ExamsFragment())
            }

            R.id.btnVideoCall -> {
                selectedMenu = "Search"
                replaceFragment(VideoMeetFragment())
            }

            R.id.btnLibrary -> {
                selectedMenu = "Library"
                replaceFragment(LibraryFragment())
            }

            R.id.btnTextToSpeech -> {
                selectedMenu = "Text To Speech"
                replaceFragment(TextToSpeechFragment())
            }

            R.id.btnSettings -> {
                selectedMenu = "Settings"
                replaceFragment(SettingsFragment())
            }

            // selectedMenu keeps its previous value, so reopening the column focuses the screen
            // still shown in frameContainer.
            R.id.btnWhiteBoard -> {
                startActivity(Intent(this, WhiteBoardActivity::class.java))
            }

            // No fragment is replaced here, so the column is not narrowed by this choice.
            R.id.btnLogout -> {
                selectedMenu = "Logout"
                CustomDialogFragment.show(this)
            }
        }

    }

    /**
     * Runs only for keys that no view consumed. The buttons' onKey returns false for Right, so a
     * Right press narrows an open column.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (SIDE_MENU) {
                    SIDE_MENU = false
                    closeMenu()
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    // FOR TOUCHSCREEN / MOUSE INTERACTION
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            // Uses the whole display's width from system resources, not this view's width.
            // Example: on a 1920-pixel-wide display, a press with x below 1920 / 10 = 192 widens
            // the column, and with the column open, a drag past x 960 narrows it.
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels

            // Check if the touch occurred on the left 10% of the screen
            if (ev.x < screenWidth / 10) {
                openMenu()
                SIDE_MENU = true
            }
        } else if (ev != null && ev.action == MotionEvent.ACTION_MOVE && SIDE_MENU) {
            if (ev.x > Resources.getSystem().displayMetrics.widthPixels * .5) {
                closeMenu()
                SIDE_MENU = false
            }
        }

        // The event is always passed on, so a press in the left strip also reaches the view
        // beneath it.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Focuses the menu of the screen last chosen; for Logout nothing gets focus, and focus stays
     * where the system puts it.
     */
    private fun switchToLastSelectedMenu() {
        when (selectedMenu) {
            "Courses" -> btnCourses.requestFocus()
            "Exams" -> btnExams.requestFocus()
            "Search" -> btnVideoCall.requestFocus()
            "Library" -> btnLibrary.requestFocus()
            "Text To Speech" -> btnTextToSpeech.requestFocus()
            "Settings" -> btnSettings.requestFocus()
        }
    }

    /**
     * Only "Courses" is handled; any other name leaves focus where it is.
     */
    fun focusOnMenu(menuId: String) {
        when (menuId) {
            "Courses" -> btnCourses.requestFocus()
        }
    }

    /**
     * Activates the named button and makes it lastSelectedMenu without deactivating the previous
     * one. Only Courses, Exams, Search and Settings are handled, and other names change nothing.
     */
    fun highlightSelectedMenu(selectMenu: String) {
        when (selectMenu) {
            "Courses" -> {
                btnCourses.isActivated = true
                lastSelectedMenu = btnCourses
            }

            "Exams" -> {
                btnExams.isActivated = true
                lastSelectedMenu = btnExams
            }

            "Search" -> {
                btnVideoCall.isActivated = true
                lastSelectedMenu = btnVideoCall
            }

            "Settings" -> {
                btnSettings.isActivated = true
                lastSelectedMenu = btnSettings
            }
        }
    }

    /**
     * The width is passed as 16 to Common.getWidthPercentage here and as 5 in closeMenu.
     * requestLayout only schedules a layout pass, so the width set on the next line is still
     * applied in that pass.
     */
    private fun openMenu() {
        val slideInLeft: Animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_left)
        brwFragNavBar.startAnimation(slideInLeft)
        brwFragNavBar.requestLayout()
        brwFragNavBar.layoutParams.width = Common.getWidthPercentage(this, 16)
    }

    /**
     * Narrowing has no animation. This method resets SIDE_MENU itself, so callers that clear it
     * first only repeat that step.
     */
    private fun closeMenu() {
        brwFragNavBar.requestLayout()
        brwFragNavBar.layoutParams.width = Common.getWidthPercentage(this, 5)
        SIDE_MENU = false
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first narrows an open column; the default handling runs only when the column is
        // already narrow.
        if (SIDE_MENU) {
            SIDE_MENU = false
            closeMenu()
        } else {
            super.onBackPressed()
        }
    }

}
