/*
 * Shows the recognized card number in an editable field so the user can correct it before
 * confirming. The result arrives as a serializable extra under ScoConstant.resultKey. Confirming
 * passes the field's current text to the listener held by ScoObserver and closes the screen. Going
 * back closes it without calling the listener.
 */
package com.lanrovan.android.sdkcreditocr.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lanrovan.android.sdkcreditocr.R
import com.lanrovan.android.sdkcreditocr.ScoConstant
import com.lanrovan.android.sdkcreditocr.entity.ScoBankCardRecogResult
import com.lanrovan.android.sdkcreditocr.listener.ScoObserver

class ScoRecognitionResultActivity : ScoBaseActivity(), View.OnClickListener {

    private var confirmText: TextView? = null
    private var resultEdit: EditText? = null
    private var backButton: ImageView? = null
    private var result: ScoBankCardRecogResult? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // loadResult must run before initViews, because initViews copies result.cardNo into the
        // edit field.
        loadResult()
        initViews()
        bindClicks()
    }

    fun initViews() {
        setContentView(R.layout.sco_activity_recognition_result)
        confirmText = findViewById<View>(R.id.sco_confirm_tv) as TextView
        resultEdit = findViewById<View>(R.id.sco_result_et) as EditText
        backButton = findViewById<View>(R.id.sco_back) as ImageView

        resultEdit?.setText(result?.cardNo)
        resultEdit?.let {
            // This puts the cursor after the last character; when the text is empty or null the
            // position is 0.
            it.setSelection(it.text?.length ?: 0)
        }
    }

    fun loadResult() {
        // This is null when the extra is missing, and the field then starts empty.
        result = intent.getSerializableExtra(ScoConstant.resultKey) as ScoBankCardRecogResult?
    }

    fun bindClicks() {
        confirmText?.setOnClickListener(this)
        backButton?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sco_back -> {
                finish()
            }
            R.id.sco_confirm_tv -> {
                // The text sent is whatever the user left in the field, not necessarily the
                // recognized number. When no listener is registered nothing is delivered, but the
                // screen still finishes.
                ScoObserver.getInstance().listener?.onResult(resultEdit?.text.toString())
                finish()
            }
            else -> {

            }
        }
    }

}
