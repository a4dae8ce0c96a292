package com.myapp.easylearntvapp

import android.content.Intent
import android.widget.Button
import com.myapp.easylearntvapp.Activities.IfpdLauncherActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherShowsLoginForm() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(org.robolectric.RuntimeEnvironment.getApplication(), IfpdLauncherActivity::class.java)
        val activity = Robolectric.buildActivity(IfpdLauncherActivity::class.java, intent).setup().get()
        assertTrue(activity.findViewById<Button>(R.id.loginBtn).isShown)
    }
}
