/*
 * Builds SavedDocumentViewModel with the given repository. modelClass is not checked, so request
 * only SavedDocumentViewModel through it.
 */
package com.myapp.easylearntvapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.myapp.easylearntvapp.Repository.SavedDocumentRepository

class SavedDocumentViewModelFactory(private val repository: SavedDocumentRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SavedDocumentViewModel(repository) as T
    }
}
