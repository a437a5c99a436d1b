/*
 * Sends bank card images to a remote OCR endpoint through a singleton client on Volley's default
 * request queue. The first getInstance call must pass a non-null context. Every call also stores
 * the caller's class simple name in a shared tag. addToRequestQueue puts that tag on each request
 * it enqueues and records it once in the tags list. uploadImage builds a ScoImagePostRequest that
 * posts the file to the base URL plus the OCR path, with ScoBankCardRecogResult as the result
 * type.
 */
package com.lanrovan.android.sdkcreditocr.remote

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.lanrovan.lib.wacvolley.VolleyTools
import com.lanrovan.android.sdkcreditocr.entity.ScoBankCardRecogResult
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener
import java.io.File

/**
 * Process-wide client on the app's shared Volley queue.
 */
class ScoRemoteClient private constructor(private val context: Context) {

    private var requestQueue: RequestQueue?

    init {
        requestQueue = VolleyTools.getDefaultRequestQueue()
        // Replaces the companion's tag list with a new empty list when the single instance is
        // created.
        tags = ArrayList()
    }

    companion object {

        private var instance: ScoRemoteClient? = null
        private var tag: String? = null
        private var tags = ArrayList<String>()
        private var bankOcrPath = "/cd/bank/ocr"

        fun getInstance(context: Context?): ScoRemoteClient {
            if (instance == null) {
                // A null context on the first call throws here through !!. Later calls reuse the
                // instance and use the new context only for its tag.
                instance = ScoRemoteClient(context!!.applicationContext)
            }
            if (context != null) {
                // The tag is shared by all callers, so it holds the most recent getInstance
                // caller's name, not that of whoever later enqueues a request.
                tag = context.javaClass.getSimpleName()
            } else {
                tag = ""
            }
            return instance as ScoRemoteClient
        }
    }


    fun uploadImage(file: File, listener: Response.Listener<ScoBankCardRecogResult>?, errorListener: WacErrorListener?) {
        var params = HashMap<String, Any>()
        params.put("image", file)
        val imagePostRequest = ScoImagePostRequest(file, Request.Method.POST, SmlRemoteConfig.getBaseUrl() + bankOcrPath, params, ScoBankCardRecogResult::class.java, listener, errorListener)
        addToRequestQueue(imagePostRequest)
    }

    fun addToRequestQueue(request: Request<*>?) {
        request?.apply {
            this.setTag(ScoRemoteClient.tag ?: "")
            if (!tags.contains(ScoRemoteClient.tag)) {
                tags.add(ScoRemoteClient.tag ?: "")
            }
            // Gets the default queue again if it was null at construction, so add always targets a
            // live queue when one exists.
            if (requestQueue == null) {
                requestQueue = VolleyTools.getDefaultRequestQueue()
            }
            requestQueue?.add(this)
        }
    }


}
