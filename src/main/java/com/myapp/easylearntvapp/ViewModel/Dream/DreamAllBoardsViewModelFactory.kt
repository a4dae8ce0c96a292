/*
 * Builds DreamAllBoardsViewModel with the given repository. modelClass is not checked, so any
 * class requested gets a DreamAllBoardsViewModel cast to T.
 */
package com.myapp.easylearntvapp.ViewModel.Dream

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.myapp.easylearntvapp.Repository.Dream.DreamAllBoardsRepository

class DreamAllBoardsViewModelFactory(private val repository: DreamAllBoardsRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DreamAllBoardsViewModel(repository) as T
    }
}
