package com.myapp.easylearntvapp.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.myapp.easylearntvapp.Data.CountryResponse
import com.myapp.easylearntvapp.Data.StateResponse
import com.myapp.easylearntvapp.Repository.CountryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CountryViewModel(private val repository: CountryRepository) : ViewModel() {


    fun getCountries() {
        // The repository call runs on an IO thread in a new scope of its own, not in
        // viewModelScope.
        CoroutineScope(Dispatchers.IO).launch {
            repository.getCountries()
        }
    }

    fun getStates(countryName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            repository.getStates(countryName)
        }
    }

    val countries_2: LiveData<CountryResponse> get() {
        return repository.countries
    }

    /**
     * This property only returns the states LiveData. getStates(countryName) is the one that
     * calls the repository with a country.
     */
    val states: LiveData<StateResponse> get() {
        return repository.states
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
