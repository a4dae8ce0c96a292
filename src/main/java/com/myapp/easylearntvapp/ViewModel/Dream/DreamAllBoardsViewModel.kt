/*
 * Forwards each content request from the UI to DreamAllBoardsRepository and exposes the
 * repository's LiveData results back to observers. A fetch call launches a coroutine on the IO
 * dispatcher, and that coroutine calls the matching repository method. The results reach the UI
 * only through the properties further down, which read the repository's LiveData directly. The
 * ViewModel holds no state of its own beyond the repository reference.
 */
package com.myapp.easylearntvapp.ViewModel.Dream

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.myapp.easylearntvapp.Data.Dream.Categories.DreamStandardCategoriesResponse
import com.myapp.easylearntvapp.Data.Dream.DreamAllBoardsResponse
import com.myapp.easylearntvapp.Data.Dream.Languages.DreamBoardLanguageResponse
import com.myapp.easylearntvapp.Data.Dream.Strandards.DreamBoardStandardsResponse
import com.myapp.easylearntvapp.Data.Dream.SubCategory.DreamPracticeUrlResponse
import com.myapp.easylearntvapp.Data.Dream.SubCategory.DreamSubCategoryPracticeResponse
import com.myapp.easylearntvapp.Data.Dream.SubCategory.DreamSubCategoryResponse
import com.myapp.easylearntvapp.Data.Dream.VideoLinks.DreamVideoLinkResponse
import com.myapp.easylearntvapp.Repository.Dream.DreamAllBoardsRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each request is a pair: a fetch method that takes parameters and returns Unit, and a property
 * named after it that returns the LiveData the fetch fills. Observe the property and call
 * the fetch to get a response.
 */
class DreamAllBoardsViewModel(private val repository: DreamAllBoardsRepository) : ViewModel() {

    /**
     * apiKey is passed through unchanged. Nothing is cached or deduplicated here or in the fetches
     * below, so calling a fetch twice starts two independent repository requests.
     */
    fun getDreamAllBoards(apiKey: String) {
        // Results are not returned here; the repository publishes them to the LiveData that the
        // dreamAllBoards property exposes.
        CoroutineScope(Dispatchers.IO).launch {
            repository.getDreamAllBoards(apiKey)
        }
    }


    fun getDreamBoardLanguages(apiKey: String, board:String) {
        // Each fetch builds a new CoroutineScope on Dispatchers.IO instead of using
        // viewModelScope. The launched request is therefore not tied to this ViewModel's lifecycle
        // and keeps running after onCleared.
        CoroutineScope(Dispatchers.IO).launch {
            repository.getDreamBoardLanguages(apiKey,board)
        }
    }

    fun getDreamBoardStandards(apiKey: String, board:String, language:String) {

        CoroutineScope(Dispatchers.IO).launch {
            repository.getDreamBoardStandards(apiKey, board,language)
        }
    }

    /**
     * The parameter order here is language before board, the reverse of getDreamBoardStandards.
     * Callers must match this order, and it is handed to the repository in the same sequence.
     */
    fun getDreamStandardCategories(apiKey: String, language : String,board:String,cls:String) {

        CoroutineScope(Dispatchers.IO).launch {
            repository.getDreamStandardCategories(apiKey, language,board,cls)
        }
    }

    /**
     * Takes the same six arguments as getDreamSubCategoryPracticeData. Only the repository method
     * differs, and so does the LiveData that receives the result.
     */
    fun getDreamSubCategoryData(
        apiKey: String,
        subjectId: String,
        subCategoryId: String,
        board: String,
        standard: String,
        language: String
    ) {

        CoroutineScope(Dispatchers.IO).launch {
            repository.getDreamSubCategoryData(
                apiKey,
                subjectId,
                subCategoryId,
                board,
                standard,
                language
            )
        }
    }

    fun getDreamSubCategoryPracticeData(
        apiKey: String,
        subjectId: String,
        subCategoryId: String,
        board: String,
        standard: String,
        language: String
    ) {

        CoroutineScope(Dispatchers.IO).launch {
            repository.getDreamSubCategoryPracticeData(
                apiKey,
                subjectId,
                subCategoryId,
                board,
                standard,
                language
            )
        }
    }

    /**
     * dreamVideoLink is forwarded as-is alongside the key, with no parsing or validation at this
     * layer.
     */
    fun getDreamVideoLinks(apiKey: String, dreamVideoLink: String
    ) {

        CoroutineScope(Dispatchers.IO).launch {
            repository.getDreamVideoLinks(
                apiKey,
                dreamVideoLink
            )
        }
    }


    /**
     * This name is shared with the no-argument getPracticeUrl below, and Kotlin picks between them
     * by argument count. This three-argument form starts the request, while the empty call returns
     * the LiveData.
     */
    fun getPracticeUrl(apiKey: String, tid: String, categoryId: String
    ) {

        CoroutineScope(Dispatchers.IO).launch {
            repository.getPracticeUrl(
                apiKey,
                tid,categoryId
            )
        }
    }

    /**
     * The getter reads repository.dreamAllBoards on every access instead of storing it in a field.
     * Observers therefore see whatever LiveData the repository holds at the moment they subscribe.
     */
    val dreamAllBoards : LiveData<DreamAllBoardsResponse> get() {
        return repository.dreamAllBoards
    }

    val dreamBoardLanguages : LiveData<DreamBoardLanguageResponse> get() {
        return repository.dreamBoardLanguages
    }

    val dreamBoardStandards : LiveData<DreamBoardStandardsResponse> get() {
        return repository.dreamBoardStandards
    }

    val dreamStandardCategories : LiveData<DreamStandardCategoriesResponse> get() {
        return repository.dreamStandardCategories
    }

    /**
     * Pairs with the six-argument getDreamSubCategoryData and reads the repository's
     * dreamSubCategory.
     */
    val dreamSubCategoryData : LiveData<DreamSubCategoryResponse> get() {
        return repository.dreamSubCategory
    }

    /**
     * Pairs with getDreamSubCategoryPracticeData above and reads the repository's
     * dreamSubCategoryPractice.
     */
    val dreamSubCategoryPracticeData : LiveData<DreamSubCategoryPracticeResponse> get() {
        return repository.dreamSubCategoryPractice
    }

    /**
     * The result of getDreamVideoLinks appears here once the repository publishes it.
     */
    val dreamVideoLinks : LiveData<DreamVideoLinkResponse> get() {
        return repository.dreamVideoLinks
    }

    /**
     * Pairs with getPracticeUrl(apiKey, tid, categoryId) and reads the repository's
     * dreamPracticeUrl.
     */
    fun getPracticeUrl() : LiveData<DreamPracticeUrlResponse> {
        return repository.dreamPracticeUrl
    }


}
