/*
 * Fetches data from a remote API through ApiInterface and publishes each successful result to
 * LiveData for observers to read. Each suspend method calls one endpoint and checks for a
 * successful status with a non-null body. It then posts that body to its own private
 * MutableLiveData, which a matching read-only LiveData property exposes. Errors and exceptions are
 * only logged, so observers keep the last value and receive no signal on failure. The methods
 * share no state except the injected ApiInterface and TAG, and none depends on another having been
 * called first.
 */
package com.myapp.easylearntvapp.Repository.Dream

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.myapp.easylearntvapp.Data.Dream.Categories.DreamStandardCategoriesResponse
import com.myapp.easylearntvapp.Data.Dream.DreamAllBoardsResponse
import com.myapp.easylearntvapp.Data.Dream.Languages.DreamBoardLanguageResponse
import com.myapp.easylearntvapp.Data.Dream.Strandards.DreamBoardStandardsResponse
import com.myapp.easylearntvapp.Data.Dream.SubCategory.DreamPracticeUrlResponse
import com.myapp.easylearntvapp.Data.Dream.SubCategory.DreamSubCategoryPracticeResponse
import com.myapp.easylearntvapp.Data.Dream.SubCategory.DreamSubCategoryResponse
import com.myapp.easylearntvapp.Data.Dream.VideoLinks.DreamVideoLinkResponse
import com.myapp.easylearntvapp.Retrofit.ApiInterface
import retrofit2.Response

/**
 * Holds one MutableLiveData per endpoint, so results from different calls never overwrite each
 * other; only a later call to the same method replaces a value.
 */
class DreamAllBoardsRepository(private val apiInterface: ApiInterface) {
    /**
     * Log tag shared by every error and exception log in this class.
     */
    private val TAG = "DreamAllBoardsRepo"

    /**
     * Private mutable holder paired with a public LiveData getter below, so only this class can
     * post values while callers can only observe.
     */
    private val dreamAllBoardsData = MutableLiveData<DreamAllBoardsResponse>()
    val dreamAllBoards: LiveData<DreamAllBoardsResponse> get() = dreamAllBoardsData


    private val dreamBoardLanguagesData = MutableLiveData<DreamBoardLanguageResponse>()
    val dreamBoardLanguages: LiveData<DreamBoardLanguageResponse> get() = dreamBoardLanguagesData

    private val dreamBoardStandardsData = MutableLiveData<DreamBoardStandardsResponse>()
    val dreamBoardStandards: LiveData<DreamBoardStandardsResponse> get() = dreamBoardStandardsData

    private val dreamStandardCategoriesData = MutableLiveData<DreamStandardCategoriesResponse>()
    val dreamStandardCategories: LiveData<DreamStandardCategoriesResponse> get() = dreamStandardCategoriesData

    private val dreamSubCategoryData = MutableLiveData<DreamSubCategoryResponse>()
    val dreamSubCategory: LiveData<DreamSubCategoryResponse> get() = dreamSubCategoryData


    private val dreamSubCategoryPracticeData = MutableLiveData<DreamSubCategoryPracticeResponse>()
    val dreamSubCategoryPractice: LiveData<DreamSubCategoryPracticeResponse> get() = dreamSubCategoryPracticeData


    private val dreamVideoLinkData = MutableLiveData<DreamVideoLinkResponse>()
    /**
     * Public name is plural while the backing field is singular; both refer to the same single
     * response object.
     */
    val dreamVideoLinks: LiveData<DreamVideoLinkResponse> get() = dreamVideoLinkData


    private val dreamPracticeUrlData = MutableLiveData<DreamPracticeUrlResponse>()
    /**
     * Filled only by getPracticeUrl, not by the sub-category methods.
     */
    val dreamPracticeUrl: LiveData<DreamPracticeUrlResponse> get() = dreamPracticeUrlData

    /**
     * Observers receive the result through dreamAllBoards, not through a return value.
     */
    suspend fun getDreamAllBoards(apiKey: String) {
        try {
            val response: Response<DreamAllBoardsResponse> = apiInterface.getDreamAllBoards(apiKey)
            // Both checks are needed, because a 2xx response can still have a null body, and
            // posting it would push null to observers.
            if (response.isSuccessful && response.body() != null) {
                // postValue hands the value to the main thread, so it is fine from a background
                // coroutine; if several posts happen before the main thread runs, observers see
                // only the last.
                dreamAllBoardsData.postValue(response.body())
            } else {
                // errorBody() can be null, in which case the message reads "Error response: null";
                // string() consumes the error body, so it can be read only once.
                Log.e(TAG, "Error response: ${response.errorBody()?.string()}")
            }
        } catch (e: Exception) {
            // Network, I/O and JSON conversion failures all end up here; nothing is rethrown, so
            // the caller's coroutine carries on normally.
            Log.e(TAG, "Exception: ${e.message}")
            e.printStackTrace()
        }
    }


    /**
     * The board value is passed through unchanged as the second argument of the API call.
     */
    suspend fun getDreamBoardLanguages(apiKey: String, board: String) {
        try {
            val response: Response<DreamBoardLanguageResponse> =
                apiInterface.getDreamBoardLanguages(apiKey, board)
            if (response.isSuccessful && response.body() != null) {
                dreamBoardLanguagesData.postValue(response.body())
            } else {
                Log.e(TAG, "Error response: ${response.errorBody()?.string()}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception: ${e.message}")
            e.printStackTrace()
        }

    }

    /**
     * Arguments go to the API in the order board, then language.
     */
    suspend fun getDreamBoardStandards(
        apiKey: String,
        board: String,
        language: String
    ) {
        try {
            val response: Response<DreamBoardStandardsResponse> =
                apiInterface.getDreamBoardStandards(apiKey, board, language)
            if (response.isSuccessful && response.body() != null) {
                dreamBoardStandardsData.postValue(response.body())
            } else {
                Log.e(TAG, "Error response: ${response.errorBody()?.string()}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception: ${e.message}")
            e.printStackTrace()
        }
    }


    /**
     * Unlike getDreamBoardStandards, this takes language before board, and forwards apiKey,
     * language, board and cls in that same order, so callers must not swap them.
     */
    suspend fun getDreamStandardCategories(
        apiKey: String,
        language: String,
        board: String,
        cls: String
    ) {
        try {
            val response: Response<DreamStandardCategoriesResponse> =
                apiInterface.getDreamCategories(apiKey, language, board, cls)

            if (response.isSuccessful && response.body() != null) {

                dreamStandardCategoriesData.postValue(response.body())
            } else {
                Log.e(TAG, "Error response: ${response.errorBody()?.string()}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception ${e.message}")
            e.printStackTrace()
        }
    }


    /**
     * All six values are forwarded by position, so their order must match the ApiInterface
     * declaration exactly.
     */
    suspend fun getDreamSubCategoryData(
        apiKey: String,
        subjectId: String,
        subCategoryId: String,
        board: String,
        standard: String,
        language: String,
    ) {
        try {
            val response: Response<DreamSubCategoryResponse> =
                apiInterface.getDreamSubCategorySubjectContent(
                    apiKey,
                    subjectId,
                    subCategoryId,
                    board,
                    standard,
                    language
                )
            if (response.isSuccessful && response.body() != null) {
                dreamSubCategoryData.postValue(response.body())
            } else {
                Log.e(TAG, "Error response: ${response.errorBody()?.string()}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception ${e.message}")
            e.printStackTrace()
        }
    }


    /**
     * Takes the same parameters in the same order as getDreamSubCategoryData, but calls the
     * practice endpoint and posts to dreamSubCategoryPractice.
     */
    suspend fun getDreamSubCategoryPracticeData(
        apiKey: String,
        subjectId: String,
        subCategoryId: String,
        board: String,
        standard: String,
        language: String
    ) {
        try {
            val response: Response<DreamSubCategoryPracticeResponse> =
                apiInterface.getDreamSubCategoryPractice(
                    apiKey,
                    subjectId,
                    subCategoryId,
                    board,
                    standard,
                    language
                )
            if (response.isSuccessful && response.body() != null) {
                dreamSubCategoryPracticeData.postValue(response.body())
            } else {
                Log.e(TAG, "Error response: ${response.errorBody()?.string()}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * The dreamVideoLink string is sent as given; the response is posted to dreamVideoLinks.
     */
    suspend fun getDreamVideoLinks(apiKey: String, dreamVideoLink: String) {
        try {
            val response: Response<DreamVideoLinkResponse> =
                apiInterface.getDreamVideoLinks(apiKey, dreamVideoLink)
            if (response.isSuccessful && response.body() != null) {
                dreamVideoLinkData.postValue(response.body())
            } else {
                Log.e(TAG, "Error response: ${response.errorBody()?.string()}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Forwards tid and categoryId to the API, and a successful body appears in dreamPracticeUrl.
     */
    suspend fun getPracticeUrl(apiKey: String, tid: String, categoryId: String) {
        try {
            val response: Response<DreamPracticeUrlResponse> =
                apiInterface.getPracticeUrl(apiKey, tid, categoryId)
            if (response.isSuccessful && response.body() != null) {
                dreamPracticeUrlData.postValue(response.body())
            } else {
                Log.e(TAG, "Error response: ${response.errorBody()?.string()}")
            }
        } catch (e: Exception) {
            // This log line and the ones in the methods above have no colon after "Exception",
            // unlike the first three methods, so a log filter must allow for both forms.
            Log.e(TAG, "Exception ${e.message}")
            e.printStackTrace()
        }
    }


}
