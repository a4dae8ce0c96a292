/*
 * Asks before deleting one document. show stores the SavedDocumentItem in the fragment's
 * arguments, and onCreateDialog reads it back and builds a Yes/No alert. Unlike fields, arguments
 * are restored when the system recreates the dialog, so the item is still there after a rotation.
 * Yes calls deleteSavedDocument on the host, so the host must be a SavedDocumentActivity. No only
 * dismisses.
 */
package com.myapp.easylearntvapp.Custom

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.myapp.easylearntvapp.Activities.SavedDocumentActivity
import com.myapp.easylearntvapp.Room.SavedDocumentItem

class CustomDeleteDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_ITEM = "saved_document_item"

        /**
         * Asks before deleting item; "Yes" hands it to the activity's deleteSavedDocument.
         */
        fun show(activity: SavedDocumentActivity, item: SavedDocumentItem) {
            CustomDeleteDialogFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_ITEM, item) }
            }.show(
                activity.supportFragmentManager,
                "CustomDeleteDialogFragment"
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val item = requireArguments().getSerializable(ARG_ITEM) as SavedDocumentItem
        return AlertDialog.Builder(requireActivity())
            .setTitle("Delete")
            .setMessage("Are you sure you want to delete this document?")
            .setPositiveButton("Yes") { _, _ ->
                (requireActivity() as SavedDocumentActivity).deleteSavedDocument(item)
            }
            .setNegativeButton("No") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
    }
}
