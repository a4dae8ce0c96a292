/*
 * Runs a password-reset screen entirely through local input checks, with no request sent anywhere.
 * All views are bound once in onCreate, and the three buttons' click listeners then move the user
 * from entering the OTP digits to entering a new password by swapping two panels' visibility. A
 * successful password match shows a toast, opens IfpdLauncherActivity and closes this screen. Each
 * button also grows to 1.2 times its size while it holds focus.
 */
package com.myapp.easylearntvapp.Activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.myapp.easylearntvapp.R

class ForgotPasswordActivity : FragmentActivity() {

    /**
     * Only one of these two panels is meant to show at a time. The OTP check hides the first and
     * shows the second, and nothing switches them back.
     */
    private lateinit var verifyOtpLayout: ConstraintLayout
    private lateinit var confirmPasswordLayout: ConstraintLayout
    private lateinit var verifyOtpBtn:Button
    private lateinit var changePasswordBtn:Button
    private lateinit var resetSendOtp:Button
    private lateinit var resetEnterNumberEdt:EditText
    private lateinit var resetOtp1:EditText
    private lateinit var resetOtp2:EditText
    private lateinit var resetOtp3:EditText
    private lateinit var resetOtp4:EditText
    private lateinit var enterNewPasswordEdt:EditText
    private lateinit var confirmPasswordEdt:EditText
    /**
     * Every lateinit field is assigned here after setContentView, before any listener can fire, so
     * the listeners never read an unassigned field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)

        verifyOtpLayout = findViewById(R.id.verifyOtpLayout)
        confirmPasswordLayout = findViewById(R.id.confirmPasswordLayout)
        verifyOtpBtn = findViewById(R.id.verifyOtpBtn)
        changePasswordBtn = findViewById(R.id.changePasswordBtn)
        resetSendOtp = findViewById(R.id.sendOtpBtn)
        resetEnterNumberEdt = findViewById(R.id.mobileEdt)
        resetOtp1 = findViewById(R.id.otp1Edt)
        resetOtp2 = findViewById(R.id.otp2)
        resetOtp3 = findViewById(R.id.otp3)
        resetOtp4 = findViewById(R.id.otp4)
        enterNewPasswordEdt = findViewById(R.id.enterNewPasswordEdt)
        confirmPasswordEdt = findViewById(R.id.enterConfirmPasswordEdt)

        // The scale goes up to 1.2 when focus arrives and back to 1 when focus leaves, so only the
        // focused button stands out.
        resetSendOtp.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                resetSendOtp.animate().scaleX(1.2f).scaleY(1.2f).start()
            } else {
                resetSendOtp.animate().scaleX(1f).scaleY(1f).start()
            }
        }
        resetSendOtp.setOnClickListener{
            // A field holding only spaces has length above zero, so it passes this check.
            if (resetEnterNumberEdt.text.isEmpty())
            {
                showToast("Please enter number!")
            }
        }
        verifyOtpBtn.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                verifyOtpBtn.animate().scaleX(1.2f).scaleY(1.2f).start()
            } else {
                verifyOtpBtn.animate().scaleX(1f).scaleY(1f).start()
            }
        }
        verifyOtpBtn.setOnClickListener{
            // All four single-digit fields must hold something, so one empty field is enough to
            // block the switch.
            if (resetOtp1.text.isEmpty() || resetOtp2.text.isEmpty() ||
                resetOtp3.text.isEmpty() || resetOtp4.text.isEmpty()
            )
            {
                showToast("Please enter the OTP!")
            }
            else
            {
                // GONE takes the OTP panel out of the layout entirely, leaving its space to the
                // password panel.
                verifyOtpLayout.visibility = View.GONE
                confirmPasswordLayout.visibility = View.VISIBLE

            }
        }
        changePasswordBtn.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                changePasswordBtn.animate().scaleX(1.2f).scaleY(1.2f).start()
            } else {
                changePasswordBtn.animate().scaleX(1f).scaleY(1f).start()
            }
        }
        changePasswordBtn.setOnClickListener{
            // The first branch fires only when both fields are empty. If just one is empty, for
            // example new = "abc" and confirm = "", the mismatch branch below reports it.
            if (enterNewPasswordEdt.text.isEmpty() && confirmPasswordEdt.text.isEmpty())
            {
                showToast("Please enter password!")
            }
            else if (enterNewPasswordEdt.text.toString() != confirmPasswordEdt.text.toString())
            {
                showToast("Confirm password doesn't match!")
            }
            else
            {
                showToast("Password has changed successfully!")
                // Inside this lambda, this still refers to the activity, which serves as the
                // Context.
                val intent = Intent(this, IfpdLauncherActivity::class.java)
                startActivity(intent)
                // Finishing removes this screen from the back stack, so Back from the launcher
                // does not return here.
                finish()
            }
        }

    }
    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
