package com.myapp.easylearntvapp.Activities

import android.os.Bundle
import android.util.Log
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.myapp.easylearntvapp.Repository.Dream.DreamAllBoardsRepository
import com.myapp.easylearntvapp.Retrofit.RetrofitInstance
import com.myapp.easylearntvapp.ViewModel.Dream.DreamAllBoardsViewModel
import com.myapp.easylearntvapp.ViewModel.Dream.DreamAllBoardsViewModelFactory
import com.myapp.easylearntvapp.databinding.FragmentWebVideoBinding

/**
 * Shows one practice topic's page: the topic's tid comes as "sub_category_practice_url", the
 * page's address from getPracticeUrl, and the page opens in the WebView.
 */
class PracticeUrlActivity : FragmentActivity() {
    private lateinit var binding: FragmentWebVideoBinding
    private lateinit var dreamAllBoardsRepository: DreamAllBoardsRepository
    private lateinit var dreamAllBoardsViewModel: DreamAllBoardsViewModel
    private val TAG = "PracticeUrlActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentWebVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Practice pages run scripts; links open inside this WebView rather than in a browser.
        binding.videoWebview.settings.javaScriptEnabled = true
        binding.videoWebview.settings.domStorageEnabled = true
        binding.videoWebview.webViewClient = WebViewClient()

        // Without a tid there is nothing to ask for, so the screen closes before the ViewModel is
        // built.
        val tid = intent.getStringExtra("sub_category_practice_url")
        Log.d(TAG, "Practice tid: $tid")
        if (tid == null) {
            Toast.makeText(this, "No practice topic given!", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // ViewModel
        val retrofitInterface = RetrofitInstance.dreamApiInterface
        dreamAllBoardsRepository = DreamAllBoardsRepository(retrofitInterface)
        val factory = DreamAllBoardsViewModelFactory(dreamAllBoardsRepository)
        // The factory is needed because the ViewModel takes the repository. ViewModelProvider
        // returns the same instance after a configuration change, so the factory runs only on
        // first creation.
        dreamAllBoardsViewModel = ViewModelProvider(this, factory).get(
            DreamAllBoardsViewModel::class.java
        )

        // The caller sends only the topic's tid, so no category id goes with it.
        dreamAllBoardsViewModel.getPracticeUrl("YOUR_API_KEY", tid, "")
        // LiveData hands its latest value to an observer once the activity is started, so a
        // response that arrives before this line still loads. Every later value replaces the page.
        dreamAllBoardsViewModel.getPracticeUrl().observe(this) { practiceUrlResponse ->
            Log.d(TAG, "Practice Url: ${practiceUrlResponse.data}")
            binding.videoWebview.loadUrl(practiceUrlResponse.data)
        }
    }
}
