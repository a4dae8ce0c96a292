/*
 * Declares every suspending Retrofit call. RetrofitInstance builds one client per server from this
 * same interface, so a caller must use the client whose base address serves the path it calls.
 * Paths have no leading slash, so each one is appended to its base address's own path; for
 * example, practice_url is added after the I Dream base path. Each method returns Response<T>, so
 * an HTTP error status comes back as a response, not an exception, and callers must check it.
 * Network failures still throw from the suspend call.
 */
package com.myapp.easylearntvapp.Retrofit

import com.myapp.easylearntvapp.Data.CountryRequest
import com.myapp.easylearntvapp.Data.CountryResponse
import com.myapp.easylearntvapp.Data.Dream.Categories.DreamStandardCategoriesResponse
import com.myapp.easylearntvapp.Data.Dream.DreamAllBoardsResponse
import com.myapp.easylearntvapp.Data.Dream.Languages.DreamBoardLanguageResponse
import com.myapp.easylearntvapp.Data.Dream.Strandards.DreamBoardStandardsResponse
import com.myapp.easylearntvapp.Data.Dream.SubCategory.DreamPracticeUrlResponse
import com.myapp.easylearntvapp.Data.Dream.SubCategory.DreamSubCategoryPracticeResponse
import com.myapp.easylearntvapp.Data.Dream.SubCategory.DreamSubCategoryResponse
import com.myapp.easylearntvapp.Data.Dream.VideoLinks.DreamVideoLinkResponse
import com.myapp.easylearntvapp.Data.ExamSubmissionRequest
import com.myapp.easylearntvapp.Data.ExamSubmissionResponse
import com.myapp.easylearntvapp.Data.McqResponse
import com.myapp.easylearntvapp.Data.StateResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths are relative to the base addresses in RetrofitInstance: countries, MCQ and I Dream.
 */
interface ApiInterface {

    // Countries
    @GET("countries")
    suspend fun getAllCountries(): Response<CountryResponse>

    /**
     * The CountryRequest is sent as a JSON body through the Gson converter, as an object with a
     * country field. Gson leaves out null fields by default, so a null country sends an empty
     * object.
     */
    @POST("countries/states")
    suspend fun getAllStates(@Body countryRequest: CountryRequest): Response<StateResponse>

    // MCQ
    @GET("questions")
    suspend fun getAllMcqQuestions(
        @Query("id") id: Int,
        @Query("exam_id") examId: String?,
        @Query("classroom_id") classroomId: Int
    ): Response<McqResponse>

    /**
     * Sent as JSON. Each AnswerData appears under its SerializedName keys, question and option.
     */
    @POST("submit")
    suspend fun submitExam(@Body submissionData: ExamSubmissionRequest): Response<ExamSubmissionResponse>

    // I Dream
    @GET("boards")
    suspend fun getDreamAllBoards(@Query("api_key") apiKey: String): Response<DreamAllBoardsResponse>

    @GET("languages")
    suspend fun getDreamBoardLanguages(
        @Query("api_key") apiKey: String,
        @Query("board") board: String
    ): Response<DreamBoardLanguageResponse>

    @GET("standards")
    suspend fun getDreamBoardStandards(
        @Query("api_key") apiKey: String,
        @Query("board") board: String,
        @Query("language") language: String
    ): Response<DreamBoardStandardsResponse>

    /**
     * cls is sent as the class query parameter, because class cannot be used as a Kotlin parameter
     * name.
     */
    @GET("categories")
    suspend fun getDreamCategories(
        @Query("api_key") apiKey: String,
        @Query("language") language: String,
        @Query("board") board: String,
        @Query("class") cls: String
    ): Response<DreamStandardCategoriesResponse>

    /**
     * Takes the same six parameters as getDreamSubCategoryPractice; only the path differs.
     */
    @GET("subcategory/content")
    suspend fun getDreamSubCategorySubjectContent(
        @Query("api_key") apiKey: String,
        @Query("subject_id") subjectId: String,
        @Query("sub_category_id") subCategoryId: String,
        @Query("board") board: String,
        @Query("standard") standard: String,
        @Query("language") language: String
    ): Response<DreamSubCategoryResponse>

    @GET("subcategory/practice")
    suspend fun getDreamSubCategoryPractice(
        @Query("api_key") apiKey: String,
        @Query("subject_id") subjectId: String,
        @Query("sub_category_id") subCategoryId: String,
        @Query("board") board: String,
        @Query("standard") standard: String,
        @Query("language") language: String
    ): Response<DreamSubCategoryPracticeResponse>

    /**
     * Retrofit URL-encodes the link value, so a full address can be passed as it is.
     */
    @GET("video_links")
    suspend fun getDreamVideoLinks(
        @Query("api_key") apiKey: String,
        @Query("link") link: String
    ): Response<DreamVideoLinkResponse>

    /**
     * PracticeUrlActivity passes an empty categoryId. Retrofit still sends the parameter, because
     * it leaves out only null values.
     */
    @GET("practice_url")
    suspend fun getPracticeUrl(
        @Query("api_key") apiKey: String,
        @Query("tid") tid: String,
        @Query("category_id") categoryId: String
    ): Response<DreamPracticeUrlResponse>
}
