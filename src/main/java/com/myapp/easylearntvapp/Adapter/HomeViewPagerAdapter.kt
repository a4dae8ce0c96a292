/*
 * Supplies the two pages of a ViewPager2: position 0 creates a BooksFragment and position 1 a
 * VideosFragment. Because getItemCount is fixed at 2, the pager never requests another position,
 * so it never reaches the else branch.
 */
package com.myapp.easylearntvapp.Adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.myapp.easylearntvapp.Fragments.BooksFragment
import com.myapp.easylearntvapp.Fragments.VideosFragment

class HomeViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> BooksFragment()
            1 -> VideosFragment()
            else -> throw IllegalStateException("Invalid position: $position")
        }
    }
}
