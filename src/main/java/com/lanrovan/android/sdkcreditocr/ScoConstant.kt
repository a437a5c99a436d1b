/*
 * Holds the intent extra key shared by the capture and result screens.
 */
package com.lanrovan.android.sdkcreditocr

class ScoConstant {
    companion object {
        @JvmStatic
        val resultKey: String = "scoRecognizeResult"
    }
}
