package com.myapp.easylearntvapp

import android.os.Looper
import com.myapp.easylearntvapp.Utils.Constant
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

/**
 * The stand-in server of stubs/server, started once for the test JVM, with the app pointed at it.
 */
object TestServer {
    /**
     * Port 0 lets the OS choose a free port; the base URL is published only once the server runs.
     */
    val server: StubServer by lazy {
        StubServer.start(0).also { System.setProperty("easylearn.server", it.baseUrl()) }
    }

    /** Lets the main looper and the server's answers run until done() holds, five seconds at most. */
    fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        // One last check after the deadline; false if done() never held.
        return done()
    }

    /** Runs block with the app pointed at a closed loopback port, so every request fails to connect. */
    fun <T> whileDown(block: () -> T): T {
        val up = System.getProperty("easylearn.server")
        try {
            // The socket is bound only to learn a free port and closed at once, so connections to
            // it are refused.
            System.setProperty("easylearn.server", "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
            return block()
        } finally {
            System.setProperty("easylearn.server", up)
        }
    }

    /** Signs in as the server's user with this mobile number and saves it, as the login screen does. */
    fun signIn(mobile: String = "9876543210", password: String = "asha@123") {
        val connection = URL(server.baseUrl() + "/app/Register_Controller/login_user_mobile").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("mobile=$mobile&password=$password".toByteArray()) }
        // Throws JSONException unless the answer holds a "data" object.
        val data = JSONObject(connection.inputStream.bufferedReader().readText()).getJSONObject("data")
        Constant.saveData(RuntimeEnvironment.getApplication(), data)
    }
}
