/*
 * Stand-in for the TV that hosts the app: Robolectric runs it on this machine. It starts the
 * stand-in server of stubs/server, points the app at it (easylearn.server), launches
 * IfpdLauncherActivity through its MAIN/LAUNCHER intent, and leaves a PNG of the screen and the
 * screen's texts in app/target/screen.png and app/target/screen.txt (also printed).
 * -Dstart.login=<mobile or email> -Dstart.password=<password> signs in through the form first and
 * shows the screen that opens then.
 */
package stubs.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.myapp.easylearntvapp.Activities.IfpdLauncherActivity
import com.myapp.easylearntvapp.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class StartApp {
    @Test
    fun start() {
        val server = StubServer.start(Integer.getInteger("start.port", 0))
        System.setProperty("easylearn.server", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo
        intent.setClassName(app, info.name)
        var activity: Activity = Robolectric.buildActivity(IfpdLauncherActivity::class.java, intent).setup().get()
        System.getProperty("start.login")?.let { login ->
            activity.findViewById<EditText>(R.id.usernameEdt).setText(login)
            activity.findViewById<EditText>(R.id.passwordEdt).setText(System.getProperty("start.password", ""))
            activity.findViewById<View>(R.id.loginBtn).performClick()
            waitFor { shadowOf(activity).nextStartedActivity?.also { next ->
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            } != null }
            waitFor { false }
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        FileOutputStream("target/screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf(activity.javaClass.simpleName)
        collect(root, texts)
        File("target/screen.txt").writeText(texts.joinToString("\n"))
        println(texts.joinToString("\n", "---- screen ----\n", "\n---- target/screen.png ----"))
        server.stop()
    }

    /** Lets the app's main looper and the server's answers run, up to three seconds. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 3000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
