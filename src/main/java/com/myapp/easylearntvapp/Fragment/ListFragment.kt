/*
 * Shows content as Leanback rows of horizontally scrolling cards, and routes focus and click
 * events on those cards to callbacks supplied by the host. Each bind method clears the shared
 * rootAdapter and fills it with one or more ListRow objects. Each row's item adapter uses a
 * presenter matched to the item type, so only the rows from the most recent bind call are shown.
 * onViewCreated attaches rootAdapter and the two inner listener classes. These listeners check
 * each item's runtime type and forward it to the matching callback field, which the setter methods
 * fill. Callbacks are read when an event happens, so they may be set before or after the view is
 * created.
 */
package com.myapp.easylearntvapp.Fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.myapp.easylearntvapp.Data.Dream.Categories.Category
import com.myapp.easylearntvapp.Data.Dream.Categories.CategoryContent
import com.myapp.easylearntvapp.Data.Dream.Categories.DreamStandardCategoriesResponse
import com.myapp.easylearntvapp.Data.Dream.SubCategory.DreamSubCategoryData
import com.myapp.easylearntvapp.Data.Dream.SubCategory.DreamSubCategoryResponse
import com.myapp.easylearntvapp.Data.Dream.SubCategory.DreamSubCategoryTopic
import com.myapp.easylearntvapp.Data.ExamItem
import com.myapp.easylearntvapp.Data.LibraryItem
import com.myapp.easylearntvapp.Data.Result
import com.myapp.easylearntvapp.Data.VideoMeetItem
import com.myapp.easylearntvapp.Presenter.DreamItemPresenter
import com.myapp.easylearntvapp.Presenter.DreamSubCategoryItemPresenter
import com.myapp.easylearntvapp.Presenter.ItemPresenter
import com.myapp.easylearntvapp.Presenter.LibraryItemPresenter
import com.myapp.easylearntvapp.Presenter.MeetItemPresenter
import com.myapp.easylearntvapp.databinding.FragmentListBinding

class ListFragment : RowsSupportFragment() {
    private var _binding: FragmentListBinding? = null
    private val binding get() = _binding!!
    private val TAG = "ListFragment"
    /**
     * Single top-level adapter shared by every bind method; its ListRowPresenter zooms the focused
     * card by the medium factor. It exists as soon as the fragment does, so rows bound before
     * onViewCreated are kept and shown once the adapter is attached.
     */
    private val rootAdapter = ArrayObjectAdapter(ListRowPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM))
    private var onItemClickListener: ((Result) -> Unit)? = null
    /**
     * Selected and click callbacks come in pairs, one pair per item type. Each is null until its
     * setter runs, and a null callback turns the matching event into a no-op.
     */
    private var resultSelectedListener: ((Result) -> Unit)? = null
    private var resultClickListener: ((Result) -> Unit)? = null

    private var examItemSelectedListener: ((ExamItem) -> Unit)? = null
    private var examItemClickListener: ((ExamItem) -> Unit)? = null

    private var meetItemSelectedListener: ((VideoMeetItem) -> Unit)? = null
    private var meetItemClickListener: ((VideoMeetItem) -> Unit)? = null

    private var libraryItemSelectedListener: ((LibraryItem) -> Unit)? = null
    private var libraryItemClickListener: ((LibraryItem) -> Unit)? = null

    private var itemDreamSubCategorySelectedListener: ((DreamSubCategoryTopic) -> Unit)? = null
    private var itemDreamSubCategoryClickListener: ((DreamSubCategoryTopic) -> Unit)? = null

    private var itemDreamItemSelectedListener: ((CategoryContent) -> Unit)? = null
    private var itemDreamItemClickListener: ((CategoryContent) -> Unit)? = null

    fun setOnItemClickListener(listener: (Result) -> Unit) {
        this.onItemClickListener = listener
    }

    /**
     * Click dispatcher installed in onViewCreated. It checks the clicked item against six types in
     * order and calls the click callback for the first match only. Items of any other type, or a
     * null item, match no branch and are ignored.
     */
    inner class ItemViewClickListener : OnItemViewClickedListener {
        override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            when (val selectedItem = item) {
                is Result -> {
                    resultClickListener?.invoke(selectedItem)
                }
                is ExamItem -> {
                    examItemClickListener?.invoke(selectedItem)
                }
                is VideoMeetItem -> {
                    meetItemClickListener?.invoke(selectedItem)
                }
                is LibraryItem -> {
                    libraryItemClickListener?.invoke(selectedItem)
                }
                is CategoryContent -> {
                    itemDreamItemClickListener?.invoke(selectedItem)
                }
                is DreamSubCategoryTopic -> {
                    itemDreamSubCategoryClickListener?.invoke(selectedItem)
                }
            }
        }
    }


    /**
     * Focus counterpart of ItemViewClickListener: it runs each time a card gains focus, checks the
     * same types in the same order, and ignores unmatched or null items in the same way.
     */
    inner class ItemViewSelectedListener : OnItemViewSelectedListener {
        override fun onItemSelected(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            // Check the type of the selected item and call the appropriate listener
            when (val selectedItem = item) {
                is Result -> {
                    // Call the resultSelectedListener (if not null) with the selected Result item
                    resultSelectedListener?.invoke(selectedItem)
                }
                is ExamItem -> {
                    // Call the examItemSelectedListener (if not null) with the selected ExamItem
                    examItemSelectedListener?.invoke(selectedItem)
                }
                is VideoMeetItem -> {
                    // Call the meetItemSelectedListener (if not null) with the selected VideoMeetItem
                    meetItemSelectedListener?.invoke(selectedItem)
                }
                is LibraryItem -> {
                    // Call the libraryItemSelectedListener (if not null) with the selected LibraryItem
                    libraryItemSelectedListener?.invoke(selectedItem)
                }
                is CategoryContent -> {
                    itemDreamItemSelectedListener?.invoke(selectedItem)
                }
                is DreamSubCategoryTopic -> {
                    itemDreamSubCategorySelectedListener?.invoke(selectedItem)
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Installing rootAdapter itself means every later bind call changes what is shown without
        // reassigning the fragment's adapter.
        adapter = rootAdapter
        onItemViewSelectedListener = ItemViewSelectedListener()
        onItemViewClickedListener = ItemViewClickListener()
    }

    /**
     * Builds a single row titled Courses from exam items, replacing every existing row. An empty
     * list still yields one row, with no cards in it.
     */
    fun bindResultData(examList: List<ExamItem>) {
        Log.d(TAG, "ExamItem list: $examList")

        val listAdapter = ArrayObjectAdapter(ItemPresenter())
        examList.forEach { listAdapter.add(it) }

        val headerItem = HeaderItem(1, "Courses")
        val listRow = ListRow(headerItem, listAdapter)

        rootAdapter.clear()
        rootAdapter.add(listRow)
        // After the clear and one add, size() is 1, so this notifies the range (0, 1), which is
        // the row just added.
        rootAdapter.notifyArrayItemRangeChanged(rootAdapter.size() - 1, 1)
    }

    /**
     * Same steps as bindResultData, differing only in the header title Exams.
     */
    fun bindExamItems(examList: List<ExamItem>) {
        Log.d(TAG, "ExamItem list: $examList")

        val listAdapter = ArrayObjectAdapter(ItemPresenter())
        examList.forEach { listAdapter.add(it) }

        val headerItem = HeaderItem(1, "Exams")
        val listRow = ListRow(headerItem, listAdapter)

        rootAdapter.clear()
        rootAdapter.add(listRow)
        rootAdapter.notifyArrayItemRangeChanged(rootAdapter.size() - 1, 1)
    }

    /**
     * Builds one row per category, in category order, headed by the category title and filled with
     * its content items through DreamItemPresenter. Rows from earlier binds are removed first.
     */
    fun bindDreamData(dreamStandardCategories: DreamStandardCategoriesResponse) {
        rootAdapter.clear()
        dreamStandardCategories.data.forEach { category: Category ->
            val headerItem = HeaderItem(category.details.title)
            val dreamRowAdapter = ArrayObjectAdapter(DreamItemPresenter())
            // Cards keep the order of categoryContentList; a category with no content still adds
            // an empty titled row.
            category.categoryContentList.forEach { topic ->
                dreamRowAdapter.add(topic)
            }
            val listRow = ListRow(headerItem, dreamRowAdapter)
            rootAdapter.add(listRow)
        }
        // Covers every row. With three categories this is the range (0, 3); with no categories
        // rootAdapter stays empty and the range is (0, 0).
        rootAdapter.notifyArrayItemRangeChanged(0, rootAdapter.size())
    }

    /**
     * Same shape as bindDreamData, but for sub-categories: one row per sub-category, named after
     * it, whose cards are its topics shown through DreamSubCategoryItemPresenter. Clicks on those
     * cards reach the sub-category callbacks.
     */
    fun bindDreamSubCategoryData(dreamSubCategoryResponse: DreamSubCategoryResponse) {
        rootAdapter.clear()
        dreamSubCategoryResponse.data.forEach { subCategory: DreamSubCategoryData ->
            val headerItem = HeaderItem(subCategory.name)
            val dreamRowAdapter = ArrayObjectAdapter(DreamSubCategoryItemPresenter())
            subCategory.topics.forEach { topic ->
                dreamRowAdapter.add(topic)
            }
            val listRow = ListRow(headerItem, dreamRowAdapter)
            rootAdapter.add(listRow)
        }
        rootAdapter.notifyArrayItemRangeChanged(0, rootAdapter.size())
    }



    /**
     * Replaces all rows with one row of video meet cards rendered by MeetItemPresenter. As in the
     * exam binds, only index 0 is notified after the clear.
     */
    fun bindVideoData(result: List<VideoMeetItem>) {
        val listAdapter = ArrayObjectAdapter(MeetItemPresenter())
        result.forEach { listAdapter.add(it) }
        val listRow = ListRow(HeaderItem(0, ""), listAdapter) // Standard ListRow, no custom presenter
        rootAdapter.clear()
        rootAdapter.add(listRow)
        rootAdapter.notifyArrayItemRangeChanged(rootAdapter.size() - 1, 1)
    }

    /**
     * Library counterpart of bindVideoData, using LibraryItemPresenter, so its cards dispatch to
     * the library callbacks.
     */
    fun bindLibraryData(result: List<LibraryItem>) {
        val listAdapter = ArrayObjectAdapter(LibraryItemPresenter())
        result.forEach { listAdapter.add(it) }
        val listRow = ListRow(HeaderItem(0, ""), listAdapter) // Standard ListRow, no custom presenter
        rootAdapter.clear()
        rootAdapter.add(listRow)
        rootAdapter.notifyArrayItemRangeChanged(rootAdapter.size() - 1, 1)
    }

    /**
     * Each setter replaces any earlier callback for its type; only one callback per type and event
     * is held.
     */
    fun setOnResultSelectedListener(listener: (Result) -> Unit) {
        this.resultSelectedListener = listener
    }

    fun setOnResultClickListener(listener: (Result) -> Unit) {
        this.resultClickListener = listener
    }

    fun setOnExamItemSelectedListener(listener: (ExamItem) -> Unit) {
        this.examItemSelectedListener = listener
    }

    fun setOnExamItemClickListener(listener: (ExamItem) -> Unit) {
        this.examItemClickListener = listener
    }

    /**
     * Runs on every focus move across meet cards, not only on clicks.
     */
    fun setOnMeetContentSelectedListener(listener: (VideoMeetItem) -> Unit) {
        this.meetItemSelectedListener = listener
    }

    fun setOnMeetItemClickListener(listener: (VideoMeetItem) -> Unit) {
        this.meetItemClickListener = listener
    }

    fun setOnLibraryContentSelectedListener(listener: (LibraryItem) -> Unit) {
        this.libraryItemSelectedListener = listener
    }

    fun setOnLibraryItemClickListener(listener: (LibraryItem) -> Unit) {
        this.libraryItemClickListener = listener
    }

    /**
     * In this class, CategoryContent items come only from rows built by bindDreamData, so this
     * callback and the one from setOnDreamItemClickListener respond only to those rows.
     */
    fun setOnDreamItemContentSelectedListener(listener: (CategoryContent) -> Unit) {
        this.itemDreamItemSelectedListener = listener
    }

    fun setOnDreamItemClickListener(listener: (CategoryContent) -> Unit) {
        this.itemDreamItemClickListener = listener
    }

    /**
     * DreamSubCategoryTopic items reach these callbacks only from rows built by
     * bindDreamSubCategoryData.
     */
    fun setOnDreamItemSubCategorySelectedListener(listener: (DreamSubCategoryTopic) -> Unit) {
        this.itemDreamSubCategorySelectedListener = listener
    }

    fun setOnDreamItemSubCategoryClickListener(listener: (DreamSubCategoryTopic) -> Unit) {
        this.itemDreamSubCategoryClickListener = listener
    }


}
