/*
 * Shows the saved documents from the local database in a three-column grid and lets the user
 * remove one after a confirmation dialog. On create, the database feeds the repository, the
 * repository feeds the factory, and the factory builds the view model. The adapter is then created
 * with an empty list and that same view model. The observed list drives the screen: each emission
 * either fills the grid or swaps in the empty-state image and text. Tapping an item only opens the
 * dialog, and deleteSavedDocument does the actual removal.
 */
package com.myapp.easylearntvapp.Activities

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.myapp.easylearntvapp.Adapter.SavedDocumentAdapter
import com.myapp.easylearntvapp.Custom.CustomDeleteDialogFragment
import com.myapp.easylearntvapp.R
import com.myapp.easylearntvapp.Repository.SavedDocumentRepository
import com.myapp.easylearntvapp.Room.SavedDocumentDatabase
import com.myapp.easylearntvapp.Room.SavedDocumentItem
import com.myapp.easylearntvapp.ViewModel.SavedDocumentViewModel
import com.myapp.easylearntvapp.ViewModel.SavedDocumentViewModelFactory

class SavedDocumentActivity : FragmentActivity() {

    private lateinit var savedDocumentRv: RecyclerView
    private lateinit var savedDocumentAdapter: SavedDocumentAdapter
    private lateinit var db: SavedDocumentDatabase
    private lateinit var savedDocRepository: SavedDocumentRepository
    private lateinit var savedDocFactory: SavedDocumentViewModelFactory
    private lateinit var savedDocViewModel: SavedDocumentViewModel
    private lateinit var noSavedDataImg: ImageView
    private lateinit var noSavedDataTv: TextView
    private val TAG = "SavedDocumentActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_document)

        savedDocumentRv = findViewById(R.id.savedDocumentRv)
        noSavedDataImg = findViewById(R.id.noSavedDataImg)
        noSavedDataTv = findViewById(R.id.noSavedDataTv)

        // Each of these four objects is built from the one before it, so they must be created in
        // this order.
        db = SavedDocumentDatabase(this@SavedDocumentActivity)
        savedDocRepository = SavedDocumentRepository(db)
        savedDocFactory = SavedDocumentViewModelFactory(savedDocRepository)
        savedDocViewModel = ViewModelProviders.of(
            this@SavedDocumentActivity,
            savedDocFactory
        ).get(SavedDocumentViewModel::class.java)

        // Recycler view data
        savedDocumentAdapter =
            SavedDocumentAdapter(this@SavedDocumentActivity, emptyList(), savedDocViewModel)
        // Three columns per row.
        savedDocumentRv.layoutManager =
            GridLayoutManager(this@SavedDocumentActivity, 3)
        savedDocumentRv.adapter = savedDocumentAdapter

        // A click never deletes straight away; it hands the clicked item to the confirmation
        // dialog.
        savedDocumentAdapter.setOnClickListener(object :
            SavedDocumentAdapter.OnClickListener {
            override fun onClick(savedDocumentItem: SavedDocumentItem) {
                // Delete Saved Document Confirmation Dialog
                CustomDeleteDialogFragment.show(
                    this@SavedDocumentActivity,
                    savedDocumentItem
                )
            }

        })

        val savedDocItem = savedDocViewModel.allSavedDocumentItem
        savedDocItem.observe(this) { savedDocList ->
            Log.d(TAG, "Saved Doc Item: $savedDocList")
            // A null list is handled like an empty one: the ?. call yields null, null == true is
            // false, and control falls to the else branch. A non-empty list replaces the adapter's
            // data and redraws the whole grid.
            if (savedDocList?.isNotEmpty() == true) {
                savedDocumentAdapter.savedDocItemList = savedDocList
                savedDocumentAdapter.notifyDataSetChanged()
                noSavedDataImg.visibility = View.GONE
                noSavedDataTv.visibility = View.GONE
                savedDocumentRv.visibility = View.VISIBLE
            } else {
                noSavedDataImg.visibility = View.VISIBLE
                noSavedDataTv.visibility = View.VISIBLE
                savedDocumentRv.visibility = View.GONE
            }
        }
    }

    /**
     * Public entry point for removing one item: passes it to the view model, then shows a short
     * toast. It relies on onCreate having run, because the view model field is lateinit.
     */
    fun deleteSavedDocument(savedDocumentItem: SavedDocumentItem) {
        savedDocViewModel.delete(savedDocumentItem)
        Toast.makeText(
            this@SavedDocumentActivity,
            "Deleted Successfully!",
            Toast.LENGTH_SHORT
        ).show()
    }
}
