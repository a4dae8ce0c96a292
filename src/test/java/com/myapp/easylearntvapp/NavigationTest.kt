/*
 * Tests MainActivity's side navigation bar and the screens it opens under Robolectric: each menu
 * button swaps a fragment into frameContainer and becomes the only activated entry, D-pad keys and
 * an edge touch open and close the bar, screens survive being left before their replies arrive,
 * and the forgot-password and logout flows run to their end. main signs in before building the
 * activity, key sends a down and up pair, and idle drains the main looper.
 */
package com.myapp.easylearntvapp

import android.content.DialogInterface
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.myapp.easylearntvapp.Activities.ForgotPasswordActivity
import com.myapp.easylearntvapp.Activities.IfpdLauncherActivity
import com.myapp.easylearntvapp.Activities.MainActivity
import com.myapp.easylearntvapp.Activities.WhiteBoardActivity
import com.myapp.easylearntvapp.Fragment.ExamsFragment
import com.myapp.easylearntvapp.Fragment.HomeFragment
import com.myapp.easylearntvapp.Fragment.LibraryFragment
import com.myapp.easylearntvapp.Fragment.SettingsFragment
import com.myapp.easylearntvapp.Fragment.TextToSpeechFragment
import com.myapp.easylearntvapp.Fragment.VideoMeetFragment
import com.myapp.easylearntvapp.Utils.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    /**
     * All eight menu ids, so a check can require that exactly one of them is activated.
     */
    private val menus = listOf(R.id.btnCourses, R.id.btnExams, R.id.btnVideoCall, R.id.btnLibrary,
        R.id.btnTextToSpeech, R.id.btnSettings, R.id.btnWhiteBoard, R.id.btnLogout)

    private fun main(): MainActivity {
        TestServer.signIn()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun key(activity: MainActivity, code: Int) {
        // A full press is a down followed by an up; centreOnAMenuActsOnce checks that the pair
        // yields one action.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    @Test
    fun eachButtonSwapsInItsScreenAndIsTheActivatedOne() {
        val main = main()
        // btnWhiteBoard and btnLogout are left out because they show no fragment; the whiteboard
        // start is checked after the loop.
        val screens = listOf(R.id.btnExams to ExamsFragment::class, R.id.btnVideoCall to VideoMeetFragment::class,
            R.id.btnLibrary to LibraryFragment::class, R.id.btnTextToSpeech to TextToSpeechFragment::class,
            R.id.btnSettings to SettingsFragment::class, R.id.btnCourses to HomeFragment::class)
        for ((button, screen) in screens) {
            main.findViewById<View>(button).performClick()
            idle()
            assertTrue(screen.isInstance(main.supportFragmentManager.findFragmentById(R.id.frameContainer)))
            // Comparing with listOf(button) requires this button to be activated and every other
            // one not.
            assertEquals(listOf(button), menus.filter { main.findViewById<View>(it).isActivated })
        }
        main.findViewById<View>(R.id.btnWhiteBoard).performClick()
        assertEquals(WhiteBoardActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun centreOnAMenuActsOnce() {
        val main = main()
        main.findViewById<View>(R.id.btnWhiteBoard).requestFocus()
        key(main, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(WhiteBoardActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // A second start would mean both key events acted, so none may be queued.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun leavingAScreenBeforeItsAnswerArrives() {
        // Kiran's classroom has no courses, so the courses and exams screens answer with empty lists.
        TestServer.signIn("9988776655", "kiran@321")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The walk starts on settings, which is also where it ends.
        main.findViewById<View>(R.id.btnSettings).performClick()
        idle()
        // Each screen is left at once; its answer waits on the main looper until the next one shows.
        fun visit(vararg buttons: Int) {
            for (button in buttons) {
                main.findViewById<View>(button).performClick()
                main.supportFragmentManager.executePendingTransactions()
                // Real time passes while the looper is not idled, so the reply from the server's
                // thread can arrive in the meantime.
                Thread.sleep(500)
            }
            // Draining once at the end delivers every stale reply together, to fragments that are
            // no longer shown.
            idle()
        }
        visit(R.id.btnCourses, R.id.btnExams, R.id.btnSettings)
        // With no server to answer, the meetings and library screens get errors, which they toast.
        TestServer.whileDown { visit(R.id.btnVideoCall, R.id.btnLibrary, R.id.btnSettings) }
        // The late replies must neither replace the last screen nor crash the activity.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.frameContainer) is SettingsFragment)
    }

    @Test
    fun dpadLeftOrATouchAtTheEdgeOpensTheBar() {
        val main = main()
        val bar = main.findViewById<View>(R.id.brwFragNavBar)
        // The closed width is taken before any key is sent, as the value to compare against.
        val closed = bar.layoutParams.width
        val library = main.findViewById<View>(R.id.btnLibrary)
        library.performClick()
        idle()
        main.findViewById<View>(R.id.btnCourses).requestFocus()
        // The bar opens with focus on the current screen's button, not on the one that had focus.
        key(main, KeyEvent.KEYCODE_DPAD_LEFT)
        assertTrue(bar.layoutParams.width > closed)
        assertTrue(library.isFocused)
        key(main, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(closed, bar.layoutParams.width)

        key(main, KeyEvent.KEYCODE_DPAD_LEFT)
        // While the bar is open, BACK closes it rather than finishing the activity.
        key(main, KeyEvent.KEYCODE_BACK)
        assertEquals(closed, bar.layoutParams.width)
        assertFalse(main.isFinishing)

        // MotionEvent.obtain takes down time, event time, action, x, y and meta state, so this is
        // a press at x = 1, on the left edge.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 100f, 0))
        assertTrue(bar.layoutParams.width > closed)
    }

    @Test
    fun forgotPasswordStepsReturnToTheLauncher() {
        val launcher = Robolectric.buildActivity(IfpdLauncherActivity::class.java).setup().get()
        launcher.findViewById<View>(R.id.forgotPasswordTv).performClick()
        val next = shadowOf(launcher).nextStartedActivity
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java, next).setup().get()
        // Clicks a view and requires the latest toast to match.
        fun click(id: Int, toast: String) {
            forgot.findViewById<View>(id).performClick()
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        fun type(id: Int, text: String) = forgot.findViewById<EditText>(id).setText(text)
        // An empty number is refused with its own toast.
        click(R.id.sendOtpBtn, "Please enter number!")
        // Only three of the four OTP boxes are filled, so verify refuses.
        type(R.id.otp1Edt, "1"); type(R.id.otp2, "2"); type(R.id.otp3, "3")
        click(R.id.verifyOtpBtn, "Please enter the OTP!")
        type(R.id.otp4, "4")
        // With all four boxes filled, verify swaps the OTP layout for the password layout.
        forgot.findViewById<View>(R.id.verifyOtpBtn).performClick()
        assertEquals(View.GONE, forgot.findViewById<View>(R.id.verifyOtpLayout).visibility)
        assertEquals(View.VISIBLE, forgot.findViewById<View>(R.id.confirmPasswordLayout).visibility)
        click(R.id.changePasswordBtn, "Please enter password!")
        // The confirmation differs from the new password by one character.
        type(R.id.enterNewPasswordEdt, "new@123"); type(R.id.enterConfirmPasswordEdt, "new@12")
        click(R.id.changePasswordBtn, "Confirm password doesn't match!")
        type(R.id.enterConfirmPasswordEdt, "new@123")
        click(R.id.changePasswordBtn, "Password has changed successfully!")
        assertEquals(IfpdLauncherActivity::class.java.name, shadowOf(forgot).nextStartedActivity.component!!.className)
        assertTrue(forgot.isFinishing)
    }

    @Test
    fun logoutYesClearsTheUserAndShowsLoginNoStays() {
        val main = main()
        // Opens the logout dialog and presses the given button, idling after each step.
        fun answer(button: Int) {
            main.findViewById<View>(R.id.btnLogout).performClick()
            idle()
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
            idle()
        }
        answer(DialogInterface.BUTTON_NEGATIVE)
        // After No, the default user's id is still stored.
        assertEquals("74", Constant.getData(main).getString("id"))
        assertFalse(main.isFinishing)
        assertNull(shadowOf(main).nextStartedActivity)

        answer(DialogInterface.BUTTON_POSITIVE)
        assertEquals("", Constant.getData(main).getString("id"))
        assertTrue(main.isFinishing)
        val next = shadowOf(main).nextStartedActivity
        val launcher = Robolectric.buildActivity(IfpdLauncherActivity::class.java, next).setup().get()
        // The launcher built from the logout intent shows the form and stays open, since no user
        // is stored any more.
        assertTrue(launcher.findViewById<View>(R.id.loginBtn).isShown)
        assertFalse(launcher.isFinishing)
    }
}
