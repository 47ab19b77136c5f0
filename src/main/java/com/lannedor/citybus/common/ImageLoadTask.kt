/*
 * Downloads an image from a URL on an AsyncTask background thread and decodes it into a Bitmap.
 * The optional progress bar is shown before the download and hidden afterwards on the main thread,
 * where a non-null result is set on the ImageView. Any failure yields null and leaves the image
 * unchanged.
 */
package com.lannedor.citybus.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import java.net.HttpURLConnection
import java.net.URL

class ImageLoadTask(
    private val url: String?,
    private val imageView: ImageView,
    private val progressBar: ProgressBar? = null
) : AsyncTask<Void?, Void?, Bitmap?>() {
    private var connection: HttpURLConnection? = null
    override fun doInBackground(vararg params: Void?): Bitmap? {
        try {
            // A null or malformed url throws here, and the exception is caught so the task returns
            // null.
            val urlConnection = URL(url).openConnection() as HttpURLConnection
            connection = urlConnection
            return urlConnection.inputStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The connection is kept in a field so it is disconnected whether decoding succeeds or
            // throws; use closes the stream.
            connection?.disconnect()
        }
        return null
    }

    override fun onPreExecute() {
        progressBar?.visibility = View.VISIBLE
        super.onPreExecute()
    }

    override fun onPostExecute(bitmap: Bitmap?){
        progressBar?.visibility = View.GONE
        super.onPostExecute(bitmap)
        bitmap?.run { imageView.setImageBitmap(this) }
    }

}
