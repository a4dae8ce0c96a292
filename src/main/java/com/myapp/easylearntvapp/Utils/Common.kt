package com.myapp.easylearntvapp.Utils

import android.content.Context

object Common {

    /**
     * percent of the screen width, in pixels.
     */
    fun getWidthPercentage(context: Context, percent: Int): Int {
        // The multiply comes before the divide so small percents do not round to 0. For example,
        // 1920 * 25 / 100 = 480.
        return context.resources.displayMetrics.widthPixels * percent / 100
    }
}
