/*
 * Asks the user to confirm logging out. On Yes it wipes the saved data through Constant.clearData
 * and restarts at IfpdLauncherActivity in a cleared task. No only dismisses the dialog.
 */
package com.myapp.easylearntvapp.Custom

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.myapp.easylearntvapp.Activities.IfpdLauncherActivity
import com.myapp.easylearntvapp.Utils.Constant

class CustomDialogFragment : DialogFragment() {

    companion object {
        fun show(activity: FragmentActivity) {
            // The fixed tag names this dialog in the activity's fragment manager.
            CustomDialogFragment().show(
                activity.supportFragmentManager,
                "CustomDialogFragment"
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .setTitle("Logout")
            .setMessage("Are you sure you want to Logout?")
            .setPositiveButton("Yes") { _, _ ->
                Constant.clearData(requireContext())
                val intent =
                    Intent(requireContext(), IfpdLauncherActivity::class.java)
                // Together these flags drop every activity already in the task, so Back cannot
                // return to a signed-in screen.
                intent.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                requireActivity().finish()
            }
            .setNegativeButton("No") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
    }
}
