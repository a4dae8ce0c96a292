/*
 * Builds CountryViewModel with the given repository. modelClass is not checked, so use this
 * factory only to request CountryViewModel.
 */
package com.myapp.easylearntvapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.myapp.easylearntvapp.Repository.CountryRepository

class CountriesViewModelFactory(private val repository: CountryRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CountryViewModel(repository) as T
    }
}
