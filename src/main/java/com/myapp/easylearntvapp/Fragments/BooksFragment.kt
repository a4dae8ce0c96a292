/*
 * onCreateView only inflates fragment_books. onViewCreated then binds the grid, the click handler
 * and the observer, so the lateinit fields can be used only from that point on. Topics come from
 * the activity-scoped CourseTopicViewModel's topics LiveData, and each time it emits, submitList
 * replaces what the grid shows.
 */
package com.myapp.easylearntvapp.Fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.myapp.easylearntvapp.Activities.PdfRenderActivity
import com.myapp.easylearntvapp.Adapter.CourseBooksAdapter
import com.myapp.easylearntvapp.R
import com.myapp.easylearntvapp.ViewModel.CourseTopicViewModel

/**
 * The course's topics as book cards; a card opens the topic's document in PdfRenderActivity.
 */
class BooksFragment : Fragment() {
    private lateinit var booksRv: RecyclerView
    private lateinit var courseBooksAdapter: CourseBooksAdapter
    private lateinit var viewModel: CourseTopicViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_books, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        booksRv = view.findViewById(R.id.booksRv)

        courseBooksAdapter = CourseBooksAdapter { item ->
            // PdfRenderActivity downloads the document itself and shows it.
            val intent = Intent(requireActivity(), PdfRenderActivity::class.java)
            intent.putExtra("pdf_url", item.topic_docs)
            startActivity(intent)
        }
        // Four cards per row, against three on the videos page.
        booksRv.layoutManager = GridLayoutManager(requireContext(), 4)
        booksRv.adapter = courseBooksAdapter

        // Scoped to the activity, so this page sees the topics that CourseContainerActivity
        // fetched.
        viewModel = ViewModelProvider(requireActivity())[CourseTopicViewModel::class.java]
        // Using viewLifecycleOwner stops delivery when this view is destroyed. When the view is
        // recreated, the new observer at once receives the latest list the LiveData holds.
        viewModel.topics.observe(viewLifecycleOwner) { topics ->
            courseBooksAdapter.submitList(topics)
        }
    }
}
