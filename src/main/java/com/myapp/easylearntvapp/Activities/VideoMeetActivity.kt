package com.myapp.easylearntvapp.Activities

import android.os.Bundle
import android.util.Log
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.myapp.easylearntvapp.Utils.Constant
import com.myapp.easylearntvapp.Utils.NetworkUtils
import com.myapp.easylearntvapp.databinding.FragmentWebVideoBinding
import org.json.JSONException
import org.json.JSONObject

/**
 * Joins the meeting whose schedule id comes as "result_meet_id": its meet_url is looked up in the
 * user's schedule on the server and opened in the WebView. An id the schedule does not hold shows
 * a toast and closes the screen.
 */
class VideoMeetActivity : FragmentActivity() {
    private lateinit var binding: FragmentWebVideoBinding
    private val TAG = "VideoMeetActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentWebVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Meeting pages need scripts and storage, play media without a tap, and ask for the
        // camera and microphone, which the page is given.
        binding.videoWebview.settings.javaScriptEnabled = true
        binding.videoWebview.settings.domStorageEnabled = true
        binding.videoWebview.settings.mediaPlaybackRequiresUserGesture = false
        // Links open inside this WebView rather than in a browser.
        binding.videoWebview.webViewClient = WebViewClient()
        // The default WebChromeClient denies permission requests, and the meeting would then get
        // no camera or microphone.
        binding.videoWebview.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                request.grant(request.resources)
            }
        }

        val meetId = intent.getStringExtra("result_meet_id")
        Log.d(TAG, "Meet Id: $meetId")
        // A null meetId matches no entry, so it ends in "Meeting not found!".
        loadMeetUrl(meetId)
    }

    /**
     * Asks for the same schedule that VideoMeetFragment lists and opens the entry whose
     * schedule_unique_id is meetId.
     */
    private fun loadMeetUrl(meetId: String?) {
        val requestQueue = NetworkUtils.requestQueue(this)
        val apiUrl =
            Constant.serverUrl("https://k12.school-portal.example/Classroom_Controller/load_schedule")

        val scheduleRequest = object : StringRequest(
            Request.Method.POST, apiUrl,
            Response.Listener<String> { response ->
                try {
                    val dataArray = JSONObject(response).getJSONArray("data")
                    // If ids repeat, the first match wins. An entry without schedule_unique_id
                    // makes getString throw, which ends the whole lookup in the JSONException
                    // branch.
                    val meet = (0 until dataArray.length())
                        .map { dataArray.getJSONObject(it) }
                        .firstOrNull { it.getString("schedule_unique_id") == meetId }
                    if (meet != null) {
                        // A matched entry without meet_url also lands in the JSONException branch.
                        val meetUrl = meet.getString("meet_url")
                        Log.d(TAG, "Meet Url: $meetUrl")
                        binding.videoWebview.loadUrl(meetUrl)
                    } else {
                        showToast("Meeting not found!")
                        finish()
                    }
                } catch (e: JSONException) {
                    Log.e(TAG, "JSON Exception. Got response from server: $response\nException: $e")
                    showToast("Unexpected response from server.")
                    finish()
                }
            },
            Response.ErrorListener { error ->
                Log.d(TAG, "Video Meet Error: $error")
                // Any connection or HTTP error closes the screen; nothing is retried.
                showToast("Error Connection!")
                finish()
            }
        ) {
            // The signed-in user's ids, sent as a form-encoded POST body.
            override fun getParams(): MutableMap<String, String> {
                // This is read when Volley builds the body, not when loadMeetUrl runs. optString
                // gives "" for a key that is missing.
                val data = Constant.getData(this@VideoMeetActivity)
                val params = HashMap<String, String>()
                params["id"] = data.optString("id")
                params["classroom_id"] = data.optString("classroom_id")
                params["permissions"] = data.optString("permissions")
                params["reg_id"] = data.optString("reg_id")
                return params
            }
        }

        // Volley delivers both listeners on the main thread, so the WebView and finish() are
        // called there.
        requestQueue.add(scheduleRequest)
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
