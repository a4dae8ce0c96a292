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

    fun getCountriesLiveData(): LiveData<CountryResponse> {
        return repository.getCountries()
    }

    /**
     * This overload only returns the states LiveData. The overload taking countryName is the one
     * that calls the repository with a country.
     */
    fun getStates(): LiveData<StateResponse> {
        return repository.getStates()
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
