package com.myapp.easylearntvapp.Utils

import android.content.Context
import android.net.ConnectivityManager
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

object NetworkUtils {

    private var requestQueue: RequestQueue? = null

    /**
     * True only when there is an active network that reports connected. With no network,
     * activeNetworkInfo is null, which gives false.
     */
    fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /**
     * The app's one Volley queue, started on the application context at the first request, so its
     * dispatcher threads are not started again for each screen or request.
     */
    fun requestQueue(context: Context): RequestQueue =
        requestQueue ?: Volley.newRequestQueue(context.applicationContext).also { requestQueue = it }
}
