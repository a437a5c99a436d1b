/*
 * Shows the outcome of a bill parse: the success view with the ShbBilltatus from the shb_result
 * extra, or the failure view when that extra is absent. Back and try-again only finish without
 * setting a result, so ShbImportActivity stays open. OK on the success view, or a successful
 * manual entry from the popup, goes through finishWithResult. That method sets result code 258 so
 * the import page closes too, then notifies the ShbObserver listener.
 */
package com.lanrovan.android.sdkhuabeiimport.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.sdkhuabeilogin.R;
import com.lanrovan.android.sdkhuabeiimport.data.ShbBilltatus;
import com.lanrovan.android.sdkhuabeiimport.data.ShbJsonString;
import com.lanrovan.android.sdkhuabeiimport.listener.ShbObserver;
import com.lanrovan.android.sdkhuabeiimport.view.ShbMaunualPopupWindow;
import com.lanrovan.android.sdkhuabeiimport.view.ShbParseFailView;
import com.lanrovan.android.sdkhuabeiimport.view.ShbParseResultView;
import com.lanrovan.android.sdkhuabeiimport.view.ShbParseSuccView;

/**
 * 解析结果页面
 */
public class ShbParseResultActivity extends ShbBaseActivity implements ShbParseResultView {
    private ShbParseSuccView parseSuccView;
    private ShbParseFailView parseFailView;
    private TextView okButton;
    private TextView tryAgainButton;
    private TextView manualButton;
    ShbMaunualPopupWindow manualPopup;
    private ShbBilltatus billResult;
    private ImageView backButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shb_activity_parse_result);
        parseSuccView = (ShbParseSuccView) findViewById(R.id.shb_parse_succview);
        parseFailView = (ShbParseFailView) findViewById(R.id.shb_parse_failview);
        backButton = (ImageView) findViewById(R.id.shb_action_back);

        // Each button is looked up inside its parent view, so each id is resolved only within the
        // success view or the failure view.
        okButton = (TextView) parseSuccView.findViewById(R.id.shb_ok);
        tryAgainButton = (TextView) parseFailView.findViewById(R.id.shb_try_again);
        manualButton = (TextView) parseFailView.findViewById(R.id.shb_manual);

        // Filled by ShbImportActivity.openParseResult, which leaves the extra out when there is no
        // parse result.
        billResult = (ShbBilltatus) getIntent().getSerializableExtra("shb_result");
        if (billResult != null) {
            showSuccess(billResult);
        } else {
            showFailure();
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShbParseResultActivity.this.finish();
            }
        });

        // Finishing without a result code returns the user to the import page to try another
        // screenshot. The submit dialog there is dismissed because the request code is 257.
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShbParseResultActivity.this.finish();
            }
        });

        manualButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShbParseResultActivity.this.showManualPopup();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShbParseResultActivity.this.finishWithResult();
            }
        });
    }

    public void showSuccess(ShbBilltatus billStatus) {
        parseSuccView.setVisibility(View.VISIBLE);
        parseFailView.setVisibility(View.GONE);
        parseSuccView.showBillStatus(billStatus);
    }

    public void showFailure() {
        parseSuccView.setVisibility(View.GONE);
        parseFailView.setVisibility(View.VISIBLE);
    }

    public void showManualPopup() {
        // Created once with its success listener, and a successful manual entry ends the flow
        // through clearResult.
        if (manualPopup == null) {
            manualPopup = new ShbMaunualPopupWindow(this);
            manualPopup.setSuccessListener(new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    handleResponse((ShbJsonString) response);
                }

                public void handleResponse(ShbJsonString response) {
                    clearResult();
                }
            });
        }
        manualPopup.showPopup();

    }

    @Override
    public void showMessage(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    /**
     * 设置结果Actitvity的结果码
     */
    @Override
    public void clearResult() {
        finishWithResult();
    }

    /**
     * 设置结果码，finish并且通知监听者
     */
    private void finishWithResult() {
        // ShbImportActivity.onActivityResult finishes itself on 258, so both pages close.
        setResult(258);
        finish();
        // Runs after finish because finish does not return early. The listener's onCompleted is
        // what ShbNeutronService turns into its callback to the host.
        if (ShbObserver.getInstance().getListener()!=null){
            ShbObserver.getInstance().getListener().onCompleted();
        }
    }
}
