/*
 * When the device is online, the fragment posts the stored reg_id and permissions to a library
 * endpoint, turns the returned "data" array into LibraryItem objects and hands them to a child
 * ListFragment. Focusing an item in that list fills the banner with its title, author and cover.
 * Clicking an item downloads its document with OkHttp into a cache folder and opens it in
 * PdfRenderActivity. Offline, the banner text is hidden and neither the request nor the list is
 * created.
 */
package com.myapp.easylearntvapp.Fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.myapp.easylearntvapp.Activities.PdfRenderActivity
import com.myapp.easylearntvapp.Data.LibraryItem
import com.myapp.easylearntvapp.R
import com.myapp.easylearntvapp.Utils.Constant
import com.myapp.easylearntvapp.Utils.NetworkUtils
import com.myapp.easylearntvapp.databinding.FragmentLibraryBinding

import java.io.File
import java.io.IOException
import java.io.InputStream

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class LibraryFragment : Fragment() {

    private var _binding: FragmentLibraryBinding? = null
    /**
     * Throws NullPointerException whenever _binding is null, so it may only be read after
     * onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private lateinit var listFragment: ListFragment
    /**
     * Replaced by a fresh list on every successful server reply.
     */
    private lateinit var libraryItemList: ArrayList<LibraryItem>
    private val TAG = "LibraryFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentLibraryBinding.inflate(layoutInflater, container, false)

        if (NetworkUtils.isInternetAvailable(requireContext())) {
            val data = Constant.getData(requireContext())
            // optInt gives 0 when reg_id is absent, so the request is still sent rather than
            // failing here.
            loadLibraryBooks(data.optInt("reg_id"), data.optString("permissions"))
            // Calling init after queuing the request is fine, because Volley delivers the reply on
            // the main thread only after onCreateView returns, by which time listFragment is set.
            init()
        }  else {
            binding.libraryTitle.visibility = View.GONE
            binding.librarySubTitle.visibility = View.GONE
        }
        return binding.root
    }

    private fun loadLibraryBooks(regId: Int, permissions: String) {

        val requestQueue: RequestQueue = NetworkUtils.requestQueue(requireContext())

        val stringRequest: StringRequest = object : StringRequest(
            Method.POST,
            Constant.serverUrl("https://demo.learning-portal.example/Portal/Dashboard_Controller/library_details_getdata"),
            Response.Listener { response ->
                try {
                    val jsonObject = JSONObject(response)
                    // Throws if "data" is missing or is not an array; the catch below turns that
                    // into a toast.
                    val jsonArray = jsonObject.getJSONArray("data")

                    Log.d(TAG, "Library JSON: $jsonArray")

                    // If any book lacks one of the seven fields, getString throws inside
                    // populateLibrary. It lands in the same catch, so no partial list is bound.
                    populateLibrary(jsonArray)
                } catch (e: Exception) {
                    showToast("Unexpected response from server.")
                    Log.e(TAG, "JSON Exception. Got response from server: $response \nException:$e")
                }
            },
            Response.ErrorListener { error ->
                Log.d(TAG, "TV Library error: $error")
                showToast("Error connection!")
            }) {
            // These values are sent as the form-encoded POST body.
            override fun getParams(): Map<String, String> {
                val params: HashMap<String, String> = HashMap()
                params["reg_id"] = regId.toString()
                params["permissions"] = permissions
                return params
            }
        }
        requestQueue.add(stringRequest)
    }

    @Throws(JSONException::class)
    private fun populateLibrary(libraries: JSONArray) {

        libraryItemList = ArrayList<LibraryItem>()

        // Items keep the server's order, so list position i matches array index i.
        for (i in 0 until libraries.length()) {
            val bookJson = libraries.getJSONObject(i)
            val libraryItem = LibraryItem(
                bookJson.getString("unique_id"),
                bookJson.getString("book_name"),
                bookJson.getString("book_type"),
                bookJson.getString("author_name"),
                bookJson.getString("book_image"),
                bookJson.getString("book_doc"),
                bookJson.getString("book_desc")
            )
            libraryItemList.add(libraryItem)
        }
        listFragment.bindLibraryData(libraryItemList)
    }

    private fun init() {
        // A list restored with this fragment is reused, so no second one stacks on it.
        listFragment = childFragmentManager.findFragmentById(R.id.listFragment) as? ListFragment ?: ListFragment()
        // When a restored child is found, it is already attached, and adding it again would throw.
        if (!listFragment.isAdded) {
            val fragmentManager: FragmentManager = childFragmentManager
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.listFragment, listFragment)
            fragmentTransaction.commit()
        }

        // Focus changes only update the banner, while clicks trigger the download below.
        listFragment.setOnLibraryContentSelectedListener { item: LibraryItem ->
            updateBanner(item)
        }
        listFragment.setOnLibraryItemClickListener { item ->
            downloadPdfFile(item.bookDocument) { pdfFile ->
                // The download callback runs on OkHttp's background thread
                activity?.runOnUiThread {
                    // The user may have left this screen meanwhile; the file stays cached.
                    if (!isAdded) return@runOnUiThread
                    if (pdfFile != null) {
                        val intent = Intent(requireActivity(), PdfRenderActivity::class.java)
                        intent.putExtra("pdf_file", pdfFile.absolutePath)
                        intent.putExtra("pdf_url", item.bookDocument)
                        startActivity(intent) // Open PDF in a new Activity
                    } else {
                        showToast("Failed to download PDF.")
                    }
                }
            }
        }
    }

    private fun downloadPdfFile(pdfUrl: String, onFileDownloaded: (File?) -> Unit) {
        val request = okhttp3.Request.Builder()
            .url(pdfUrl)
            .build()

        // Read now, while attached: the answer may come after the user has left this screen.
        val appCacheDir = requireContext().cacheDir
        val client = OkHttpClient()
        // enqueue runs both callbacks on an OkHttp worker thread, not the UI thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                onFileDownloaded(null) // Notify download failure
            }

            override fun onResponse(call: Call, response: okhttp3.Response) {
                if (!response.isSuccessful) {
                    // Closing the unsuccessful response releases its connection, since its body is
                    // never read.
                    response.close()
                    onFileDownloaded(null) // Download failed
                    return
                }
                val inputStream = response.body?.byteStream()
                // The stream is copied fully inside use, and the response is closed only
                // afterwards.
                val pdfFile = response.use { createPdfFile(inputStream, pdfUrl, appCacheDir) }
                onFileDownloaded(pdfFile) // Notify download success
            }
        })
    }

    // Create PDF file locally from input stream(Network)
    private fun createPdfFile(inputStream: InputStream?, pdfUrl: String, appCacheDir: File): File? {
        if (inputStream == null) return null
        val cacheDir = File(appCacheDir, "TvPdf")
        // mkdir creates just this one level, which works because the app cache directory already
        // exists.
        if (!cacheDir.exists()) cacheDir.mkdir()
        val fileName: String = getFileNameFromUrl(pdfUrl)
        // The same URL always maps to the same file, and a new download overwrites it. For
        // example, ".../docs/book.pdf" becomes TvPdf/book.pdf. Two URLs ending in the same name
        // share one file.
        val tempFile = File(cacheDir, fileName)
        tempFile.outputStream().use { output -> inputStream.copyTo(output) }
        return tempFile
    }

    private fun updateBanner(libraryItem: LibraryItem) {
        binding.libraryTitle.text = libraryItem.bookName
        // The title and subtitle are both replaced on every focus change, so the banner always
        // shows the last focused item.
        binding.librarySubTitle.text = "by - ${libraryItem.authorName}"

        // Glide.with(this) ties the load to this fragment's lifecycle. RGB_565 uses 2 bytes per
        // pixel instead of 4, with no alpha channel.
        Glide.with(this)
            .load(libraryItem.bookImage)
            .format(DecodeFormat.PREFER_RGB_565)
            .placeholder(R.drawable.easylearn_logo)
            .error(R.drawable.easylearn_logo)
            .into(binding.bannerImg)
    }

    // Utility to extract file name from URL
    private fun getFileNameFromUrl(pdfUrl: String): String {
        val uri = Uri.parse(pdfUrl)
        val pathSegments = uri.pathSegments
        if (pathSegments.isNotEmpty()) {
            // Only the last name is kept, so a decoded "/" or ".." cannot lead out of the folder.
            return File(pathSegments.last()).name
        }
        return "tamp_pdf.pdf" // Default file name if URL doesn't contain one
    }

    private fun showToast(message: String) {
        // A reply can arrive after the fragment is detached, when requireContext would throw.
        if (isAdded) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
}
