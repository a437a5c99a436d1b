/*
 * Shows an import-progress screen: it picks one of two layouts by the SDK style, binds the
 * screen's views into package-visible fields for subclasses to drive, and sets the first state,
 * with the normal and search panels shown and the error and success panels hidden.
 */
package com.lanrovan.android.sdkemaillogin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.data.ErAppStyle;
import com.lanrovan.android.sdkemaillogin.view.ErCircleProgressView;

/**
 * 功能：进度页面的基类</br>
 */

@Deprecated
public class ErBaseParseActivity extends ErBaseActivity {

    /**
     * Both layouts must define every id looked up below, because the panels get setVisibility
     * straight after lookup and a missing id gives null and a NullPointerException.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (EmailRefreshSDK.getStyle() == ErAppStyle.styleKuaidai) {
            setContentView(R.layout.er_kuaidai_activity_import_parse);
        } else {
            setContentView(R.layout.er_activity_import_parse);
        }
        okButton = (TextView) findViewById(R.id.ok_btn);
        progressView = (ErCircleProgressView) findViewById(R.id.circleProgress);

        processDetailLayout = findViewById(R.id.process_detail_layout);
        allNormalLayout = findViewById(R.id.all_normal_layout);
        // Start in the searching state. Subclasses switch to the error or success panel by
        // changing these visibilities later.
        allNormalLayout.setVisibility(View.VISIBLE);
        allErrorLayout = findViewById(R.id.all_error_layout);
        allErrorLayout.setVisibility(View.GONE);
        searchLayout = findViewById(R.id.search_layout);
        searchLayout.setVisibility(View.VISIBLE);
        sucStatusLayout = findViewById(R.id.suc_status_layout);
        sucStatusLayout.setVisibility(View.GONE);
        searchTitle = (TextView) findViewById(R.id.search_title);
        searchDesc = (TextView) findViewById(R.id.search_desc);
        statusErrorTitle = (TextView) findViewById(R.id.status_error_title);
        statusErrorDesc = (TextView) findViewById(R.id.status_error_decs);
        sucStatusDesc = (TextView) findViewById(R.id.suc_status_decs);
        step2Progress = (ImageView) findViewById(R.id.step2_progress);
        step3Img = (ImageView) findViewById(R.id.step3_img);
        errorResultImg = (ImageView) findViewById(R.id.error_result_img);
        circleCenterImg = (ImageView) findViewById(R.id.circle_center_img);
        step1Text = (TextView) findViewById(R.id.step1_txt);
        step2Text = (TextView) findViewById(R.id.step2_txt);
        nowMail = (TextView) findViewById(R.id.now_mail);
    }

    /**
     * Only works after onCreate has bound searchTitle. The percent is passed to the format string
     * as text, so 40 is shown through the string resource as "40".
     */
    protected void setSearchProgress(int percent) {
        searchTitle.setText(getResources().getString(R.string.er_search_text, "" + percent));
    }

    /**
     * Package-private so subclasses in this package can update them directly. All are null until
     * onCreate runs.
     */
    ErCircleProgressView progressView;
    View processDetailLayout;
    View sucStatusLayout;
    TextView sucStatusDesc;
    TextView okButton;
    TextView step1Text;
    TextView step2Text;
    View allNormalLayout;
    View allErrorLayout;
    View searchLayout;
    TextView searchTitle;
    TextView searchDesc;
    TextView statusErrorTitle;
    TextView statusErrorDesc;
    ImageView step2Progress;
    ImageView step3Img;
    ImageView circleCenterImg;
    ImageView errorResultImg;
    TextView nowMail;
}
