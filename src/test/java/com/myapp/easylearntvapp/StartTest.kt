/*
 * Checks that each screen of the app starts. The first test resolves the launcher activity from
 * the manifest and expects the login form. The second signs in, expects Home in frameContainer,
 * swaps in each of five other fragments, then launches every activity in the manifest with the
 * extras the I Dream screens and the player read. After each start, settle lets server replies
 * arrive, so a screen that breaks on them fails here.
 */
package com.myapp.easylearntvapp

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.myapp.easylearntvapp.Activities.IfpdLauncherActivity
import com.myapp.easylearntvapp.Activities.MainActivity
import com.myapp.easylearntvapp.Fragment.ExamsFragment
import com.myapp.easylearntvapp.Fragment.HomeFragment
import com.myapp.easylearntvapp.Fragment.LibraryFragment
import com.myapp.easylearntvapp.Fragment.SettingsFragment
import com.myapp.easylearntvapp.Fragment.TextToSpeechFragment
import com.myapp.easylearntvapp.Fragment.VideoMeetFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun launcherIntentShowsLoginForm() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails unless the manifest has exactly one launcher activity.
        val name = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo.name
        val activity = Robolectric.buildActivity(IfpdLauncherActivity::class.java, intent.setClassName(app, name)).setup().get()
        // isShown needs each view and all its parents visible.
        assertTrue(listOf(R.id.usernameEdt, R.id.passwordEdt, R.id.loginBtn).all { activity.findViewById<View>(it).isShown })
    }

    @Test
    fun mainShowsCoursesAndEveryScreenStarts() {
        TestServer.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.frameContainer) is HomeFragment)
        val screens = listOf<Fragment>(ExamsFragment(), VideoMeetFragment(), LibraryFragment(), TextToSpeechFragment(), SettingsFragment())
        for (screen in screens) {
            // commitNow runs the replacement at once, so the fragment is resumed before settle.
            main.supportFragmentManager.beginTransaction().replace(R.id.frameContainer, screen).commitNow()
            settle()
            assertTrue(screen.javaClass.simpleName, screen.isResumed && screen.view != null)
        }
        // The I Dream screens and the player need what their callers hand on.
        val video = TestServer.server.baseUrl() + "/files/video/101.mp4"
        // The player's data source needs media info registered in the shadow, here 1000 ms long
        // with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), ShadowMediaPlayer.MediaInfo(1000, 0))
        // Each of these names gets the value "1", and video_link points at the server's file, so
        // every activity gets the same intent.
        val extras = listOf("subject_id", "sub_category_id", "subject_practice_id", "sub_category_practice_id", "video_title", "video_sub_title")
        @Suppress("UNCHECKED_CAST")
        for (info in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!) {
            val intent = Intent().putExtra("video_link", video).apply { extras.forEach { putExtra(it, "1") } }
            // The manifest names are loaded by reflection, hence the unchecked cast to an Activity
            // class.
            val activity = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup().get()
            settle()
            // An attached decor view means the activity came through setup without failing.
            assertTrue(info.name, activity.window.decorView.isAttachedToWindow)
        }
    }

    /** Lets answers from the server arrive for a moment, so a screen that fails on them fails here. */
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }
}
