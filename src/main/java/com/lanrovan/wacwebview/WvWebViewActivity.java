package com.lanrovan.wacwebview;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.jalvotra.point.page.ParamValue;
import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge;
import com.lanrovan.wacwebview.util.DensityUtil;
import com.lanrovan.wacwebview.util.ImageManager;
import com.lanrovan.wacwebview.util.NetUtil;
import com.lanrovan.wacwebview.vo.WebBtnData;

import java.util.List;

/**
 *
 * 自定义界面的WebView
 * 使用ActionBar的WebView界面
 *
 */
public class WvWebViewActivity extends FragmentActivity implements IFragmentCallback {

    protected String url;
    private WvWebViewFragment webViewFragment;

    private View actionBarView;
    private TextView titleMainView;
    /**
     * 部分页面有两行标题，包括标题和备注
     */
    private TextView titleSubView;
    private TextView headLeftTextView;
    private TextView closeTextView;
    private LinearLayout webBtnContainer;
    private static final String className = WvWebViewActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (!NetUtil.isNetworkAvailable(this)) {
            WVSdkApplication.showToast(R.string.wv_txtNoNetworkPrompt);
            finish();
            return;
        }

        // hide system action bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (getActionBar() != null) getActionBar().hide();
        }

        String fromUrl = getIntent().getStringExtra("from_url");

        if (fromUrl == null) fromUrl = "";
        else fromUrl = fromUrl.trim();

        if (TextUtils.isEmpty(fromUrl))
            // finish if no url to show specified
            finish();
        else {
            url = fromUrl;

            setContentView(R.layout.wv_custom_title);

            setupActionBar();

            webViewFragment = attachWebViewFragment();

            webViewFragment.setLoadingStyle(getIntent().getIntExtra("WvWebViewLoadStyle", 3));
        }
    }

    private void setupActionBar() {

        actionBarView = this.findViewById(R.id.wv_actionBar);
        if (!shouldShowActionBar()) {
            actionBarView.setVisibility(View.GONE);
            return;
        } else {
            actionBarView.setVisibility(View.VISIBLE);
        }

        titleMainView = (TextView) findViewById(R.id.wv_titleMain);
        titleSubView = (TextView) findViewById(R.id.wv_titleSub);

        String urlTitle = getNavTitle();
        String nativeTitle = getIntent().getStringExtra("title");

        // title specified in url is priority
        if (!TextUtils.isEmpty(urlTitle)) {
            setTitleText(urlTitle);
        } else if (!TextUtils.isEmpty(nativeTitle)) {
            setTitleText(nativeTitle);
        }

        headLeftTextView = (TextView) findViewById(R.id.wv_head_left_text);
        headLeftTextView.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.ECLAIR)
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        closeTextView = (TextView) findViewById(R.id.wv_close_text);
        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        boolean isShow = getIntent().getBooleanExtra("show_close", false) || isCloseNavEnabled();
        closeTextView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        webBtnContainer = (LinearLayout) findViewById(R.id.wv_web_btn_container);
    }

    protected WvWebViewFragment attachWebViewFragment() {

        WvWebViewFragment fragment;

        FragmentManager fm = getSupportFragmentManager();
        Fragment fg = fm.findFragmentByTag(className);
        if(null!= fg && fg instanceof  WvWebViewFragment){
            fragment = (WvWebViewFragment)fg;
        }else{
            fragment = WvWebViewFragment.newInstance(url);
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.wv_content, fragment, className);
        ft.commit();

        return fragment;
    }

    private boolean shouldShowActionBar() {

        boolean shouldShow = true;

        try {
            String s = this.url;
            if (!TextUtils.isEmpty(s)) {
                String param = Uri.parse(s).getQueryParameter("lanrovanClientNav");

                if (TextUtils.isEmpty(param)) {
                    param = Uri.parse(s).getQueryParameter("wacaiclientNav"); // also accept the lower-case key
                }

                if (!TextUtils.isEmpty(param) && !"1".equalsIgnoreCase(param)) {
                    shouldShow = false;
                }
            }

        } catch (Throwable _) {
        }

        return shouldShow;
    }

    private boolean isCloseNavEnabled() {

        boolean isCloseNavEnabled = false;

        try {
            String s = this.url;
            if (TextUtils.isEmpty(s)) {
                isCloseNavEnabled = true;
            } else {
                String navclose = Uri.parse(s).getQueryParameter("navClose");
                isCloseNavEnabled = "1".equalsIgnoreCase(navclose);
            }
        } catch (Throwable ignored) {

        }

        return isCloseNavEnabled;
    }


    public String getNavTitle() {

        String s = this.url;
        return TextUtils.isEmpty(s) ? "" : Uri.parse(s).getQueryParameter("navTitle");

    }

    @Override
    public void onBackPressed() {

        if (webViewFragment != null && !webViewFragment.handleBackPress()) {
            superOnBackPressed();
        }
    }

    protected void superOnBackPressed(){
        super.onBackPressed();
    }

    protected void closeActivity() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (webViewFragment != null)
            webViewFragment.sendResultToPage(resultCode);
    }

    @Override
    public void startActivity(Intent intent) {
        startActivityForResult(intent, 10000);
    }

    @ParamValue
    public String getBIPageStartParam() {
        String param = "";

        try {
            Uri uri = Uri.parse(url);
            return uri.getAuthority() + uri.getPath();
        } catch (Exception ignored) {

        }

        return param;
    }

    /**
     * 标题中的内容，如果由“-”分割，则第一部分显示主标题，
     * 第二部分显示副标题
     */
    protected void setTitleText(CharSequence title) {
        if(TextUtils.isEmpty(title) || !(title instanceof  String)){
            return;
        }
        if (titleMainView != null && titleSubView != null) {
            String[] spitTitle = ((String) title).split("-");
            if (spitTitle.length >= 2) {
                titleMainView.setTextSize(16);
                titleSubView.setTextSize(13);
                titleMainView.setText(spitTitle[0].trim());
                titleSubView.setText(spitTitle[1].trim());
                titleSubView.setVisibility(View.VISIBLE);
            } else {
                titleMainView.setTextSize(18);
                titleMainView.setText(((String) title).trim());
                titleSubView.setVisibility(View.GONE);
            }
        }
    }

    /*
   * 覆盖Activity中的方法
   */
   public void setTitle(CharSequence title) {
        super.setTitle(title);
        setTitleText(title);
    }

     /*
     * 覆盖Activity中的方法
     */
    public void setTitle(int titleId) {
        setTitle(getText(titleId));
    }

    public void setBackFinish(boolean backFinish) {
        if(webViewFragment != null){
			webViewFragment.setBackFinish(backFinish);
		}
	}
	
    /*--------------
      Fragment Callback
    --------------*/

    @Override
    public void onWebButtonsReady(List<WebBtnData> btnList, final WebViewJavascriptBridge bridge) {
        renderWebButtons(btnList, bridge);
    }

    /*--------------
      View
    --------------*/

    protected void renderWebButtons(List<WebBtnData> btnList, final WebViewJavascriptBridge bridge) {

        if (webBtnContainer != null) {
            webBtnContainer.removeAllViews();
        } else {
            // return while webBtnContainer is null
            return;
        }

        if (btnList == null || btnList.size() == 0)
            return;

        LayoutInflater layout = LayoutInflater.from(this);

        for (final WebBtnData btn : btnList) {

            View btnView = null;
            LinearLayout.LayoutParams lp = null;

            switch (btn.getType()) {
                case IMAGE:
                    btnView = layout.inflate(getImageButtonLayout(), null);
                    ImageManager.getInstance().displayImage((NetworkImageView) btnView, btn.getImageUrl());
                    lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 47.0F), LinearLayout.LayoutParams.MATCH_PARENT);
                    break;
                case TEXT:
                    btnView = layout.inflate(getTextButtonLayout(), null);
                    ((TextView) btnView).setText(btn.getText());
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    break;
            }

            if (btnView != null) {

                webBtnContainer.addView(btnView, lp);

                btnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bridge.send(btn.getAction());
                    }
                });
            }

        }

    }

    protected int getImageButtonLayout() {
        return R.layout.wv_web_image_btn;
    }

    protected int getTextButtonLayout() {
        return R.layout.wv_web_text_btn;
    }

}
