/*
 * Fetches countries, and the states of a chosen country, through ApiInterface. Each result goes to
 * its own LiveData, which observers read through the read-only countries and states properties. A
 * failed request or a thrown exception is only logged, so the last published value stays as it
 * was.
 */
package com.myapp.easylearntvapp.Repository

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.myapp.easylearntvapp.Data.CountryRequest
import com.myapp.easylearntvapp.Data.CountryResponse
import com.myapp.easylearntvapp.Data.StateResponse
import com.myapp.easylearntvapp.Retrofit.ApiInterface

class CountryRepository(private val apiInterface: ApiInterface)
{
    private val countriesData = MutableLiveData<CountryResponse>()
    /**
     * The mutable holder is exposed only as read-only LiveData, so only this repository can post
     * values.
     */
    val countries : LiveData<CountryResponse> get() = countriesData

    private val statesData = MutableLiveData<StateResponse>()
    val states : LiveData<StateResponse> get() = statesData


    private val TAG = "CountryRepository"

    suspend fun getCountries()
    {
        try {
            val response = apiInterface.getAllCountries()
            if (response.isSuccessful && response.body() != null) {
                // postValue is safe to call from a background thread, and observers receive the
                // value on the main thread.
                countriesData.postValue(response.body())
            } else {
                // Handle unsuccessful response
                val errorBody = response.errorBody()?.string()
                Log.e(TAG, "Error response: $errorBody")
            }
        }
        catch (e: Exception) {
            Log.e(TAG, "Exception: ${e.message}")
        }
    }

    suspend fun getStates(countryName:String?)
    {
        try {
            // countryName may be null and is passed into the request as is.
            val countryRequest = CountryRequest(countryName)
            val response = apiInterface.getAllStates(countryRequest)
            if (response.isSuccessful && response.body() != null) {
                statesData.postValue(response.body())
            } else {
                // Handle unsuccessful response
                val errorBody = response.errorBody()?.string()
                Log.e(TAG, "Error response: $errorBody")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception: ${e.message}")
        }
    }
}
