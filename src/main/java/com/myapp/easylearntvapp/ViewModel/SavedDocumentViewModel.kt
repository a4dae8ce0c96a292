/*
 * Forwards upserts and deletes of saved documents to the repository and exposes the repository's
 * list of them.
 */
package com.myapp.easylearntvapp.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.myapp.easylearntvapp.Repository.SavedDocumentRepository
import com.myapp.easylearntvapp.Room.SavedDocumentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SavedDocumentViewModel(private val repository: SavedDocumentRepository):ViewModel() {
    /**
     * Each call builds a new main-dispatcher scope not tied to the ViewModel, so onCleared doesn't
     * cancel it.
     */
    fun upsert(item: SavedDocumentItem) = CoroutineScope(Dispatchers.Main).launch {
        repository.upsert(item)
    }

    fun delete(item: SavedDocumentItem) = CoroutineScope(Dispatchers.Main).launch {
        repository.delete(item)
    }

    /**
     * The repository is called on every read, so observe one returned instance.
     */
    val allSavedDocumentItem : LiveData<List<SavedDocumentItem>> get() = repository.getAllSavedDocumentItem()

}
