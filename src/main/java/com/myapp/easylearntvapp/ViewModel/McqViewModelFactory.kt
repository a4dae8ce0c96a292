/*
 * Builds McqViewModel with the given repository. modelClass is not checked, so request only
 * McqViewModel through it.
 */
package com.myapp.easylearntvapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.myapp.easylearntvapp.Repository.McqRepository

class McqViewModelFactory(private val repository: McqRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return McqViewModel(repository) as T
    }
}
