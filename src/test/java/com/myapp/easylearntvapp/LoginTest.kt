/*
 * Tests the login form of IfpdLauncherActivity: local checks that send nothing, a password the
 * server rejects, successful login by mobile number or email, and a relaunch while still signed
 * in. login fills both fields and clicks the button; requests go to TestServer and their results
 * are awaited with idleUntil. Success is seen through the id that Constant stores and the
 * MainActivity start.
 */
package com.myapp.easylearntvapp

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.myapp.easylearntvapp.Activities.IfpdLauncherActivity
import com.myapp.easylearntvapp.Activities.MainActivity
import com.myapp.easylearntvapp.Utils.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Each call builds a new launcher and runs it up to resumed.
     */
    private fun launcher() = Robolectric.buildActivity(IfpdLauncherActivity::class.java).setup().get()

    private fun login(activity: Activity, user: String, password: String) {
        activity.findViewById<EditText>(R.id.usernameEdt).setText(user)
        activity.findViewById<EditText>(R.id.passwordEdt).setText(password)
        activity.findViewById<View>(R.id.loginBtn).performClick()
    }

    @Test
    fun emptyOrInvalidInputIsRefusedWithoutSending() {
        val activity = launcher()
        login(activity, "", "")
        assertEquals("Please enter both fields", ShadowToast.getTextOfLatestToast())
        // Five digits fail the 10-digit rule before anything is sent.
        login(activity, "98765", "asha@123")
        assertEquals("Please enter a valid 10-digit mobile number or email", ShadowToast.getTextOfLatestToast())
        // The "Logging in..." dialog goes up only when a request is sent.
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun wrongPasswordShowsTheServersError() {
        // Read only for its effect, before the request is made.
        TestServer.server
        val activity = launcher()
        login(activity, "9876543210", "wrong")
        assertTrue(TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "Incorrect password" })
        // The stored id reads as empty, so the failed login saved no user.
        assertEquals("", Constant.getData(activity).getString("id"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun rightMobileOrEmailSavesTheUserAndOpensMain() {
        TestServer.server
        // Each triple holds the login name, the password and the id the server is expected to
        // return.
        for ((user, password, id) in listOf(Triple("9876543210", "asha@123", "74"), Triple("ravi.kumar@example.com", "ravi#456", "75"))) {
            // Clearing first makes each launcher show the form, since a saved user would skip it
            // as the last test shows.
            Constant.clearData(org.robolectric.RuntimeEnvironment.getApplication())
            val activity = launcher()
            login(activity, user, password)
            // Finishing follows a successful login, so the test waits for it before reading the
            // toast and the stored id.
            assertTrue(TestServer.idleUntil { activity.isFinishing })
            assertEquals("Login Success!", ShadowToast.getTextOfLatestToast())
            assertEquals(id, Constant.getData(activity).getString("id"))
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component!!.className)
            // Building MainActivity from the started intent checks that it comes up with the newly
            // saved user.
            Robolectric.buildActivity(MainActivity::class.java, next).setup()
        }
    }

    @Test
    fun startedAgainWhileLoggedInWelcomesBack() {
        // With no arguments signIn stores a user before launch, so the launcher must skip the form
        // and forward to MainActivity.
        TestServer.signIn()
        val activity = launcher()
        assertEquals("Welcome back!", ShadowToast.getTextOfLatestToast())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
