package com.myapp.easylearntvapp.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.myapp.easylearntvapp.Data.CountryResponse
import com.myapp.easylearntvapp.Data.StateResponse
import com.myapp.easylearntvapp.Repository.CountryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CountryViewModel(private val repository: CountryRepository) : ViewModel() {


    fun getCountries() {
        // The repository call runs on an IO thread in viewModelScope, which onCleared cancels.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getCountries()
        }
    }

    fun getStates(countryName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getStates(countryName)
        }
    }

    val countries: LiveData<CountryResponse> get() {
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
