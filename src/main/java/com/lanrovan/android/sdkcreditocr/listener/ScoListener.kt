/*
 * Callback interface whose one method receives a result as a JSON string.
 */
package com.lanrovan.android.sdkcreditocr.listener

interface ScoListener {
    fun onResult(resultJson: String)
}
