/*
 * Fetches the practice items for one subject and sub-category from the remote API and lists them
 * vertically; picking an item opens PracticeUrlActivity. Board, language and standard come from
 * the stored user data, and the two ids come from the launching intent. All five values are sent
 * to the view model together with a fixed key string. The response arrives later through the view
 * model's LiveData, and each delivery builds a fresh adapter and click listener from its data.
 */
package com.myapp.easylearntvapp.Activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.myapp.easylearntvapp.Adapter.DreamSubCategoryPracticeAdapter
import com.myapp.easylearntvapp.Data.Dream.SubCategory.DreamSubCategoryPracticeData
import com.myapp.easylearntvapp.R
import com.myapp.easylearntvapp.Repository.Dream.DreamAllBoardsRepository
import com.myapp.easylearntvapp.Retrofit.RetrofitInstance
import com.myapp.easylearntvapp.Utils.Constant
import com.myapp.easylearntvapp.ViewModel.Dream.DreamAllBoardsViewModel
import com.myapp.easylearntvapp.ViewModel.Dream.DreamAllBoardsViewModelFactory

class SubCategoryPracticeActivity : FragmentActivity() {
    private lateinit var subCategoryPracticeRv: RecyclerView
    private val TAG = "SubCategoryPracticeAct"
    private lateinit var dreamAllBoardsRepository: DreamAllBoardsRepository
    private lateinit var dreamAllBoardsViewModel: DreamAllBoardsViewModel
    private lateinit var subCategoryPracticeAdapter: DreamSubCategoryPracticeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_category_practice)

        // Board, language and standard read here must all be present, because the request below
        // forces them non-null.
        val user = Constant.getData(this@SubCategoryPracticeActivity)

        // Getting the selected board, language and standard
        val selectedBoard = user.getString("selectedBoard")
        val selectedLanguage = user.getString("selectedLanguage")
        val selectedStandard = user.getString("selectedStandard")

        // Both extras are required: if either is missing, the !! in the request below throws and
        // onCreate stops.
        val subCategoryPracticeId = intent.getStringExtra("sub_category_practice_id")
        val subjectPracticeId = intent.getStringExtra("subject_practice_id")
        Log.d(
            TAG,
            "Board: $selectedBoard" +
                    ",Lang: $selectedLanguage" +
                    ", Stand: $selectedStandard" +
                    " subjectId: $subjectPracticeId" +
                    " SubCategory Data: $subCategoryPracticeId"
        )

        subCategoryPracticeRv = findViewById(R.id.subCategoryPracticeRv)

        // ViewModel
        val retrofitInterface = RetrofitInstance.dreamApiInterface
        dreamAllBoardsRepository =
            DreamAllBoardsRepository(retrofitInterface)
        val factory = DreamAllBoardsViewModelFactory(dreamAllBoardsRepository)
        dreamAllBoardsViewModel = ViewModelProvider(this, factory).get(
            DreamAllBoardsViewModel::class.java
        )

        // Starts the fetch without returning anything; the result arrives through
        // dreamSubCategoryPracticeData, which is observed next. If any of the five values is null,
        // a NullPointerException is thrown here before any request is made.
        dreamAllBoardsViewModel.getDreamSubCategoryPracticeData(
            "YOUR_API_KEY",
            subjectPracticeId!!,
            subCategoryPracticeId!!,
            selectedBoard!!,
            selectedStandard!!,
            selectedLanguage!!
        )
        val subCategoryPracticeData =
            dreamAllBoardsViewModel.dreamSubCategoryPracticeData;
        // Runs on each emission while the activity is at least started. Each time, it replaces the
        // adapter, layout manager and listener, so the list shows the latest response.
        subCategoryPracticeData.observe(this) { subCatPracDataResponse ->
            Log.d(TAG, "Sub Category Data: ${subCatPracDataResponse.data}")

            subCategoryPracticeAdapter = DreamSubCategoryPracticeAdapter(
                this@SubCategoryPracticeActivity,
                subCatPracDataResponse.data
            )
            subCategoryPracticeRv.adapter = subCategoryPracticeAdapter
            subCategoryPracticeRv.layoutManager = LinearLayoutManager(
                this@SubCategoryPracticeActivity,
                LinearLayoutManager.VERTICAL,
                false
            )

            subCategoryPracticeAdapter.setOnClickListener(object : DreamSubCategoryPracticeAdapter.OnClickListener {
                override fun onClick(dreamSubCategoryPracticeData: DreamSubCategoryPracticeData) {
                    val practiceUrlIntent = Intent(
                        this@SubCategoryPracticeActivity,
                        PracticeUrlActivity::class.java
                    )
                    // The item's tid is passed to the next screen under the key
                    // sub_category_practice_url.
                    practiceUrlIntent.putExtra(
                        "sub_category_practice_url",
                        dreamSubCategoryPracticeData.tid
                    )
                    startActivity(practiceUrlIntent)
                }
            })
        }
    }
}
