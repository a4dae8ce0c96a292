/*
 * Login screen for a TV app that either sends an already-signed-in user straight to MainActivity
 * or lets a new user log in by mobile number or email. onCreate reads the stored user from
 * Constant.getData and only wires the login and forgot-password controls when that user has no id,
 * reg_id or username. A login runs in this order: validateAndLogin checks the input,
 * showProgressDialog opens the shared progressDialog, then loginUser sends a Volley POST. Each
 * response callback dismisses that same dialog, so a dialog must already exist before any request
 * completes.
 */
package com.myapp.easylearntvapp.Activities

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.myapp.easylearntvapp.R
import com.myapp.easylearntvapp.Utils.Constant
import com.myapp.easylearntvapp.Utils.NetworkUtils

import org.json.JSONObject

class IfpdLauncherActivity : FragmentActivity() {

    /**
     * Tag for every Log call in this activity, so all of its output can be filtered together.
     */
    val TAG = "IfpdLauncherActivity"
    private lateinit var loginBtn: Button
    private lateinit var usernameEdt: EditText
    private lateinit var passwordEdt: EditText
    private lateinit var forgotPasswordTv: TextView
    private lateinit var webLinkLayout: LinearLayout
    /**
     * Late-initialised and replaced by each showProgressDialog call; reading it before the first
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var progressDialog : ProgressDialog



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ifpd_launcher)

        loginBtn = findViewById<Button>(R.id.loginBtn)
        usernameEdt = findViewById(R.id.usernameEdt)
        passwordEdt = findViewById(R.id.passwordEdt)
        forgotPasswordTv = findViewById(R.id.forgotPasswordTv)
        webLinkLayout = findViewById(R.id.webLinkLayout)


        // The whole link row is clickable and hands the fixed address to whatever app handles
        // ACTION_VIEW.
        webLinkLayout.setOnClickListener {
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://vendor.example")
            }.also { startActivity(it) }
        }


        // ✅ Check if user already logged in
        val user = Constant.getData(this)

        Log.d(TAG, "From Shared Pref: ${user}")

        // The user counts as logged out only when all three fields are empty; a single non-empty
        // field, such as just a username, skips the form and opens the main screen.
        if (user.getString("id").isEmpty() && user.getString("reg_id").isEmpty() && user.getString("username").isEmpty()){
            loginBtn.setOnClickListener { validateAndLogin() }
            // Focused controls grow to 1.2× over 200 ms and shrink back to 1.0× when focus leaves,
            // so the current focus is visible without touch.
            loginBtn.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    loginBtn.animate()
                        .scaleX(1.2f)
                        .scaleY(1.2f)
                        .setDuration(200)
                        .start()
                } else {
                    loginBtn.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(200)
                        .start()
                }
            }
            // Finishing here removes the login screen from the back stack, so going back from
            // ForgotPasswordActivity does not return to it.
            forgotPasswordTv.setOnClickListener {
                startActivity(Intent(this, ForgotPasswordActivity::class.java))
                finish()
            }

            forgotPasswordTv.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    forgotPasswordTv.animate()
                        .scaleX(1.2f)
                        .scaleY(1.2f)
                        .setDuration(200)
                        .start()
                } else {
                    forgotPasswordTv.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(200)
                        .start()
                }
            }
        }
        else{
            showToast("Welcome back!")
            openMainScreen()
        }
    }

    /**
     * Posts a fixed mobile number to the check endpoint and, if the reply carries a valid 10-digit
     * number, logs in with it using password "1" and type "mobile". Any other reply leaves the
     * login form as it is.
     */
    private fun checkMobileNumberFromApi() {
        val queue = NetworkUtils.requestQueue(this)
        val url = Constant.serverUrl("https://mobile-check.example/mobile/")

        showProgressDialog()

        val stringRequest = object : com.android.volley.toolbox.StringRequest(
            Method.POST, url,
            { response ->
                progressDialog.dismiss()

                Log.d(TAG, "Mobile Check Response: $response")
                try {
                    val jsonObj = JSONObject(response)
                    // The default of "" makes a missing key fail the validity check below instead
                    // of throwing.
                    val mobileNumber = jsonObj.optString("mobile_number", "")

                    // ✅ Check if it's a valid 10-digit mobile number
                    if (mobileNumber.isNotEmpty() && mobileNumber.all { it.isDigit() } && mobileNumber.length == 10) {
                        Log.d(TAG, "Valid mobile number received: $mobileNumber")
                        showToast("Auto-login with mobile number!")

                        // Auto-login using existing loginUser() function
                        loginUser(mobileNumber, "1", "mobile")
                    } else {
                        // ❌ Invalid or not a mobile number (could be email)
                        Log.d(TAG, "No valid mobile number found, showing login UI")
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "JSON Parsing Error in Mobile Check", e)
                    showToast("Error checking mobile number.")
                }
            },
            { error ->
                progressDialog.dismiss()
                Log.e(TAG, "Mobile Check Volley Error: ${error.message}")

                // Log full error details
                error.networkResponse?.let { response ->
                    val statusCode = response.statusCode
                    val errorMessage = try {
                        String(response.data, Charsets.UTF_8)
                    } catch (e: Exception) {
                        "Unable to parse response body"
                    }
                    val locationHeader = response.headers?.get("Location") ?: "No Location header"
                    Log.e(TAG, "Status Code: $statusCode, Response: $errorMessage, Location: $locationHeader")
                }

                showToast("Failed to check mobile number. Please log in manually.")
            }
        ) {
            // These values are sent as the form-encoded POST body.
            override fun getParams(): Map<String, String> {
                val params = hashMapOf(
                    "mobile_number" to "5550001234"
                )

                Log.d(TAG, "Mobile Check Params: $params")
                return params
            }

            override fun getHeaders(): MutableMap<String, String> {
                return mutableMapOf("Content-Type" to "application/x-www-form-urlencoded")
            }
        }

        queue.add(stringRequest)
    }

    /**
     * Trims both fields, rejects empty ones, then picks the login type from the shape of the
     * username input.
     */
    private fun validateAndLogin() {
        val input = usernameEdt.text.toString().trim()
        val password = passwordEdt.text.toString().trim()

        if (input.isEmpty() || password.isEmpty()) {
            showToast("Please enter both fields")
            return
        }

        // "9876543210" passes this check; "98765" fails on length, and "+919876543210" fails on
        // the '+' and, not being an email either, ends in the error toast.
        val isNumeric = input.all { it.isDigit() } && input.length == 10
        val isEmail = Patterns.EMAIL_ADDRESS.matcher(input).matches()

        // Mobile is tested first, but both cannot match, because the email pattern needs an '@'.
        if (isNumeric) {
            showProgressDialog()

            loginUser(input, password, loginType = "mobile")
        } else if (isEmail) {
            showProgressDialog()

            loginUser(input, password, loginType = "email")
        } else {
            showToast("Please enter a valid 10-digit mobile number or email")
        }
    }

    /**
     * Builds a new dialog on every call, and the response callbacks dismiss only the newest one.
     */
    private fun showProgressDialog(){
        progressDialog = ProgressDialog(this).apply {
            setTitle("Please Wait!")
            setMessage("Logging in...")
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    /**
     * POSTs the credentials and routes the reply. A JSON object under "data" means success: it is
     * saved and the main screen opens. Otherwise "data" is shown as the error text.
     */
    private fun loginUser(username: String, password: String, loginType: String) {
        val queue = NetworkUtils.requestQueue(this)
        val url = Constant.serverUrl("https://backend.example/app/Register_Controller/login_user_mobile")

        val stringRequest = object : com.android.volley.toolbox.StringRequest(
            Method.POST, url,
            { response ->
                progressDialog.dismiss()

                Log.d(TAG, "Login Response: $response")
                try {
                    val jsonObj = JSONObject(response)

                    // Case: Success - "data" is an object
                    val data = jsonObj.optJSONObject("data")
                    if (data != null) {
                        Constant.saveData(this, data)
                        showToast("Login Success!")
                        openMainScreen()
                    } else {
                        // Case: Error - "data" is a string
                        val errorMsg = jsonObj.optString("data", "Invalid Details!")
                        showToast(errorMsg)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "JSON Parsing Error", e)
                    showToast("An unexpected error occurred.")
                }
            },
            { error ->
                progressDialog.dismiss()

                Log.e(TAG, "Login Volley Error", error)
                showToast("Login Failed! Please check your connection.")
            }
        ) {
            override fun getParams(): Map<String, String> {
                // Any loginType other than "email" sends the username under the "mobile" key.
                return hashMapOf<String, String>().apply {
                    when (loginType) {
                        "email" -> {
                            put("email", username)
                            put("password", password)
                        }
                        else -> {
                            put("mobile", username)
                            put("password", password)
                        }
                    }
                }.also { params ->
                    Log.d(TAG, "Login Params: ${params - "password"}") // ✅ Log params without the password
                }
            }
        }

        queue.add(stringRequest)
    }

    /**
     * Finishing stops the back button from returning to the login screen after a login or an
     * auto-login.
     */
    private fun openMainScreen() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
