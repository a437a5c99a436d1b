/*
 * Captures a card photo through CameraView and passes the recognition result on to the
 * confirmation screen. Tapping take_photo shows a loading dialog and asks the camera view to
 * recognize the picture. On success, showResult starts ScoRecognitionResultActivity with the
 * result under ScoConstant.resultKey and finishes this screen. On failure, the error message is
 * toasted, the dialog is hidden and the preview is started again so the user can retry. The dialog
 * is created lazily and its reference is cleared whenever it is dismissed.
 */
package com.lanrovan.android.sdkcreditocr.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import com.android.volley.Response
import com.lanrovan.android.creditbaseui.ui.CbLoadingDialog
import com.lanrovan.android.sdkcreditocr.R
import com.lanrovan.android.sdkcreditocr.ScoConstant
import com.lanrovan.android.sdkcreditocr.entity.ScoBankCardRecogResult
import com.lanrovan.android.sdkcreditocr.view.CameraView
import com.lanrovan.lib.wacvolley.toolbox.WacError
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener

class ScoTakePictureActivity : ScoBaseActivity(), View.OnClickListener {

    /**
     * Other code can read the camera view, but only initViews assigns it.
     */
    var cameraView: CameraView? = null
        private set
    private var takePhotoButton: ImageButton? = null
    private var loadingDialog: CbLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sco_activity_take_photo)
        initViews()
    }

    fun initViews() {
        cameraView = findViewById<View>(R.id.cameraview) as CameraView
        takePhotoButton = findViewById<View>(R.id.take_photo) as ImageButton
        takePhotoButton?.setOnClickListener(this)

        findViewById<View>(R.id.sco_back)!!.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.take_photo -> {
                // The dialog stays up until either the success path in showResult or the error
                // listener dismisses it.
                showLoading(this@ScoTakePictureActivity)
                cameraView?.recognizePicture(Response.Listener<ScoBankCardRecogResult> { response ->
                    showResult(response)
                }, object : WacErrorListener() {
                    // This calls startPreview so another capture can be taken without leaving the
                    // screen.
                    override fun onErrorResponse(error: WacError?) {
                        Toast.makeText(this@ScoTakePictureActivity, error?.errMsg, Toast.LENGTH_SHORT).show()
                        dismissLoading(this@ScoTakePictureActivity)
                        cameraView?.startPreview()
                    }
                })
            }
            R.id.sco_back -> {
                finish()
            }
            else -> {

            }
        }
    }

    /**
     * The result travels as a Serializable extra. Finishing here means that backing out of the
     * result screen does not return to the camera.
     */
    fun showResult(result: ScoBankCardRecogResult) {
        val intent = Intent(this, ScoRecognitionResultActivity::class.java)
        intent.putExtra(ScoConstant.resultKey, result)
        startActivity(intent)
        dismissLoading(this@ScoTakePictureActivity)
        finish()
    }

    /**
     * Nothing is shown for a null context or a finishing activity. An existing dialog is reused,
     * and it can be cancelled with back but not by touching outside it.
     */
    fun showLoading(context: Context?) {
        if (context == null) {
            return
        }

        if (this.isFinishing) {
            return
        }

        if (loadingDialog == null) {
            loadingDialog = CbLoadingDialog(context)
            loadingDialog?.setCancelable(true)
            loadingDialog?.setCanceledOnTouchOutside(false)
        }

        if (loadingDialog?.isShowing != true) {
            loadingDialog?.show()
        }
    }

    /**
     * Clearing the reference, even after an exception, makes the next showLoading build a fresh
     * dialog.
     */
    fun dismissLoading(context: Context?) {
        if (null == context) return
        try {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        } catch (e: Exception) {
            loadingDialog = null
        }

    }
}
