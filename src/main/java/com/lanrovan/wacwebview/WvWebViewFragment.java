package com.lanrovan.wacwebview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.android.volley.Response;
import com.jalvotra.multimediamanager.ImageUtil;
import com.jalvotra.multimediamanager.MultimediaRepository;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.wacwebview.helper.ContactUploader;
import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge;
import com.lanrovan.wacwebview.jsbridge.handler.BaseJsCallHandler;
import com.lanrovan.wacwebview.util.ActivityDispatcher;
import com.lanrovan.wacwebview.util.EncryptUtils;
import com.lanrovan.wacwebview.util.FileUtils;
import com.lanrovan.wacwebview.util.NetUtil;
import com.lanrovan.wacwebview.util.StrUtils;
import com.lanrovan.wacwebview.util.TimeStamp;
import com.lanrovan.wacwebview.util.WLog;
import com.lanrovan.wacwebview.vo.WebBtnData;
import com.lanrovan.wacwebview.widget.WvSingleChoicePopupDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WvWebViewFragment extends WvBaseWebFragment {

    protected boolean needReloadOnResume = false;

    private boolean isFirstResume = true;

    private static final String className = WvWebViewFragment.class.getSimpleName();
    private WvUrlParser urlParser;
    private IFragmentCallback activityCallback;

    private WVImageUploader imageUploader;
    private File tempImageFile;
    private WVImageUploader.TakePicParameter takePicParameter;

    private ContactUploader contactUploader;
    private boolean backFinish;

    public static WvWebViewFragment newInstance(String url) {

        return newInstanceWithLoading(url, true);
    }

    public static WvWebViewFragment newInstanceWithLoading(String url, boolean isShowLoading) {

        WvWebViewFragment fragment = new WvWebViewFragment();

        Bundle args = new Bundle();
        args.putString("from_url", url);
        args.putBoolean("is_show_loading", isShowLoading);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try{
            activityCallback = (IFragmentCallback)activity;
        }catch (Exception e){
        }
        urlParser = new WvUrlParser();
    }
    @Override
    public boolean handleBackPress() {

        if(backFinish){
            if(isActivityAlive()){
                getActivity().finish();
            }
        }
        return super.handleBackPress();
    }

    public void setBackFinish(boolean backFinish){
        this.backFinish = backFinish;
    }

	/*--------------
      Js bridge
	--------------*/

    @Override
    protected BaseJsCallHandler createJsCallHandler(WebView webView) {

        BaseJsCallHandler defaultHandler = createDefaultJsHandler(webView);
        BaseJsCallHandler customHandler = createCustomJsHandler(webView);
        List<BaseJsCallHandler> customHandlers = createCustomJsHandlers(webView);

        if (customHandler != null) defaultHandler.addHandler(customHandler);

        if (customHandlers != null && customHandlers.size() != 0)
            defaultHandler.addHandlers(customHandlers);

        return defaultHandler;

    }

    // 单个添加
    protected BaseJsCallHandler createCustomJsHandler(WebView webView) {
        return null;
    }

    // 批量添加
    protected List<BaseJsCallHandler> createCustomJsHandlers(WebView webView) {
        return null;
    }

    private BaseJsCallHandler createDefaultJsHandler(WebView webView) {

        return new BaseJsCallHandler(webView) {

            /*
            * openNewWebview
            * */
            public void openNewWebView(JSONObject data, WebViewJavascriptBridge.WVJBResponseCallback callback) {
                String url = data.optString("url");

                if (isActivityAlive()) openInNewActivity(url);
            }

            /*
            * closeWebview
            * */
            public void closeWebView(JSONObject data, WebViewJavascriptBridge.WVJBResponseCallback callback) {
                String message = data.optString("message");

                if (isActivityAlive()) {
                    getActivity().getIntent().putExtra("data_js_call", message);
                    getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
                    getActivity().finish();
                }
            }

            /*
            * 将返回键替换为关闭操作
            * */
            public void transformBackToClose(JSONObject data, WebViewJavascriptBridge.WVJBResponseCallback callback) {
                String message = data.optString("message");
                backFinish = true;
                if (isActivityAlive()) {
                    getActivity().getIntent().putExtra("data_js_call", message);
                    getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
                }
            }

            /*
            * 自定义客户端导航栏按钮
            * */
            public void customClientNavButton(JSONObject data, WebViewJavascriptBridge.WVJBResponseCallback callback) {

                // 解析网页传来的按钮
                JSONArray btnArray = data.optJSONArray("data");
                List<WebBtnData> btnList = new ArrayList<>();
                if (btnArray != null && btnArray.length() > 0) {

                    for (int i = 0; i < btnArray.length(); i++) {

                        WebBtnData btnData = new WebBtnData(btnArray.optJSONObject(i));
                        btnList.add(btnData);
                    }
                }
                if (activityCallback != null) {
                    activityCallback.onWebButtonsReady(btnList, jsBridge);
                }

            }

        };
    }

    /*--------------
      Life Cycle
	--------------*/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (!shouldInterceptUrl(webView, currentUrl))
            webView.loadUrl(currentUrl, getCommonHeaders());

        return view;
    }

    @Override
    public void onResume() {

        super.onResume();

        if (!isFirstResume && needReloadOnResume) {
            needReloadOnResume = false;
            HostInfoExtractor hostInfo = SDKManager.getInstance().getHostInfo();

            if (hostInfo.isLogged()) {
                pageUrl = TextUtils.isEmpty(pageUrl) ? currentUrl : pageUrl;
                if (!shouldInterceptUrl(webView, pageUrl)) {
                    webView.loadUrl(pageUrl, getCommonHeaders());
                }
            } else if (TextUtils.isEmpty(pageUrl)) {
                closeActivityIfNeeded();
                return;
            }
        }
        if (contactUploader != null) {
            contactUploader.onResume();
        }

        isFirstResume = false;
    }

    @Override
    protected boolean shouldInterceptUrl(WebView view, String targetUrl) {

        boolean intercept = false;

        if (!TextUtils.isEmpty(targetUrl)) {

            Uri uri = Uri.parse(targetUrl);

            if (urlParser.isTelLink(targetUrl)) {

                ActivityDispatcher.dial(getActivity(), targetUrl); // call phone

                checkFallbackUrl();

                intercept = true;

            } else if (urlParser.isCloseScheme(uri)) {
                // 拦截关闭动作
                closeActivityIfNeeded();
                intercept = true;

            } else if (urlParser.needLogin(uri) && !SDKManager.getInstance().getHostInfo().isLogged()) {
                startLoginAndReloadOnResume(); // needs login
                intercept = true;

            } else if (urlParser.isTakePhoto(uri)) {
                // take a photo or pick one, then upload it
                showPickImageDialog(uri);

                checkFallbackUrl();

                intercept = true;

            } else if (urlParser.isGetContacts(uri)) {

                uploadContactsFromUrl(uri);
                checkFallbackUrl();

                intercept = true;

            } else if (urlParser.isGetSelectContact(uri)) {

                pickContacts(uri);
                checkFallbackUrl();

                intercept = true;

            } else {
                try {
                    if (handleExternalUri(getActivity(), uri)) {
                        checkFallbackUrl();
                        return true;
                    }
                } catch (Exception e) {
                    loadUpdatePage();
                    return true;
                }
                if (urlParser.isPopup(uri)) {
                    // open in new activity
                    openInNewActivity(targetUrl);
                    checkFallbackUrl();
                    intercept = true;

                } else if (urlParser.needZinfo(uri) || urlParser.needLogin(uri)) {
                    loadUrlWithAccessToken(targetUrl);
                    intercept = true;
                }
            }
        }
        return intercept;
    }

    private void checkFallbackUrl() {
        if (TextUtils.isEmpty(pageUrl)) closeActivityIfNeeded();
    }

    private void loadUrlWithAccessToken(final String newUrl) {
        final HostInfoExtractor extractor = SDKManager.getInstance().getHostInfo();

        // no need add headers to web view if user have not logged in. just load it
        if (!extractor.isLogged()) webView.loadUrl(newUrl, getCommonHeaders());

            // add access token to web view.
        else {
            showLoading();

            TimeStamp.getInstance().getServerTime(new Response.Listener<Long>() {

                @Override
                public void onResponse(Long response) {

                    try {
                        if (isActivityAlive()) {

                            hideLoading();

                            final String accessToken = extractor.getToken();
                            final String accessSign = extractor.getReToken();

                            String sign = EncryptUtils.encrypt(accessSign + String.valueOf(response / 30000));

                            HashMap<String, String> headers = new HashMap<>();
                            headers.putAll(getCommonHeaders());
                            headers.put("X-Access-Token", accessToken);
                            headers.put("X-Access-Sign", sign);

                            webView.loadUrl(newUrl, headers);
                        }

                    } catch (Throwable ignored) {
                    }
                }
            });
        }
    }

    protected boolean handleExternalUri(Activity act, Uri uri){//解析外部ui
        if(uri==null) {
            return false;
        }

        if(UrlDistributor.canDistribute(uri.toString())){
            return JumpLink.jump(act, uri.toString(), null)>=0;
        }else{
            if (WVSdkApplication.opensSystemPage(uri)) {
                return false;
            }
            return JumpLink.jump(act, uri.toString(), null)>=0;
        }

    }

    protected void startLoginAndReloadOnResume() {
        needReloadOnResume = true;
        WVSdkApplication.startLogin(getActivity());
    }

    protected void openInNewActivity(String targetUrl) {

        Intent i = new Intent(getActivity(), WvWebViewActivity.class);
        i.putExtra("from_url", urlParser.removePopupParam(targetUrl));
        i.putExtra("show_close", urlParser.isNavClose(Uri.parse(targetUrl)));

        i.putExtra("WvWebViewLoadStyle", this.loadingStyle);

        startActivity(i);
    }

    /*--------------
     Image Upload
   --------------*/

    private void showPickImageDialog(Uri uri) {

        takePicParameter = new WVImageUploader.TakePicParameter(uri);

        if (takePicParameter.getMode() == 1) {

            openGallery();

        } else if (takePicParameter.getMode() == 2) {

            openCamera();
        } else {

            WVSdkApplication.showToastText(takePicParameter.getTips());

            WvSingleChoicePopupDialog.show(getActivity(), R.array.wv_TakePicType,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) openCamera();
                            else openGallery();
                            dialog.dismiss();
                        }
                    });
        }
    }

    private void openCamera() {
        tempImageFile = FileUtils.createFile(System.currentTimeMillis() + ".jpg");
        ActivityDispatcher.takePhoto(this, tempImageFile, 4);
    }

    private void openGallery() {
        tempImageFile = FileUtils.createFile(System.currentTimeMillis() + ".jpg");
        ActivityDispatcher.pickImage(this, 3);
    }

    private void uploadPickedImage() {

        if (!NetUtil.isNetworkConnected()) {
            WVSdkApplication.showToast(R.string.wv_txtNoNetworkPrompt);
            return;
        }

        if (imageUploader == null) {

            imageUploader = new WVImageUploader();

            imageUploader.setUploadListener(new WVImageUploader.IUploadListener() {
                @Override
                public void onUploadStart() {

                    showLoadingResId(R.string.wv_txtUpdatePicture);

                    ImageUtil.normalizeImage(tempImageFile.getAbsolutePath());

                    ImageUtil.compressImage(
                            MultimediaRepository.getInstance().loadImage(tempImageFile.getAbsolutePath(), true),
                            tempImageFile.getAbsolutePath(),
                            takePicParameter.getSize() * 1024);
                }

                @Override
                public void onUploadSuccess(byte[] response) {

                    hideLoading();

                    webView.loadUrl("javascript:refreshImage(\"" + takePicParameter.getToken() + "\");");

                    ByteArrayOutputStream o = new ByteArrayOutputStream();

                    try {

                        o.write(response);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            webView.evaluateJavascript("javascript:bbsrefreshImage(\"" + o.toString() + "\");", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                        } else {
                            webView.loadUrl("javascript:bbsrefreshImage(\"" + o.toString() + "\");");
                        }

                        WVSdkApplication.showToast(R.string.wv_txtUpdatePictureSuccess);

                    } catch (IOException e) {

                        WLog.e(className, e.getMessage(), e);

                        WVSdkApplication.showToast(R.string.wv_txtUpdatePictureError);

                    } finally {
                        hideLoading();
                    }
                }

                @Override
                public void onUploadError(Exception ex) {

                    WLog.e("ServiceWindow", "failed to upload image," + ex.getLocalizedMessage(), ex);

                    WVSdkApplication.showToast(R.string.wv_txtUpdatePictureError);

                    hideLoading();
                }
            });
        }

        imageUploader.upload(takePicParameter, tempImageFile.getAbsolutePath());
    }

    /*--------------
        Common
   --------------*/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {

                case 3:
                    if (FileUtils.copyUriToFile(SDKManager.getInstance().getContext(), data.getData(), tempImageFile))
                        uploadPickedImage();
                    break;

                case 4:
                    // 拍照
                    uploadPickedImage();
                    break;

                case 5:

                    if (contactUploader != null) {

                        contactUploader.setCallback(new ContactUploader.OnSelectContactCallback() {
                            @Override
                            public void onContactSelected(String phoneTitleJson) {
                                sendSelectedContact(phoneTitleJson);
                            }
                        });

                        contactUploader.onContactPicked(data);
                        contactUploader.setContactsOpened(false);
                    }
                    break;

                case 10000: {

                    if (data != null && jsBridge != null) {
                        String message = data.getStringExtra("data_js_call");
                        if (message != null) {
                            jsBridge.send(message);
                        }
                    }
                }

                default:
                    break;
            }
        } else {
            switch (requestCode) {
                case  4 :
                case  3: {
                    if (tempImageFile != null && tempImageFile.exists()) {
                        tempImageFile.delete();
                    }
                    break;
                }

                case 5:
                    if (contactUploader != null) {
                        contactUploader.setContactsOpened(false);
                    }
                    break;
            }
        }
    }

    public void sendResultToPage(int resultCode) {

        if (webView != null) {
            webView.loadUrl("javascript:wacClient_callback({status:" + (resultCode == Activity.RESULT_OK ? "1" : "0") + "});");
        }

    }

    /*--------------
        Contact
   --------------*/

    private void uploadContactsFromUrl(Uri uri) {

        if (contactUploader == null)
            contactUploader = new ContactUploader(getActivity());

        contactUploader.setContactParam(urlParser.parseContactParam(uri));

        contactUploader.upload();
    }

    private void pickContacts(Uri uri) {

        if (contactUploader == null)
            contactUploader = new ContactUploader(getActivity());

        contactUploader.setContactParam(urlParser.parseContactParam(uri));

        contactUploader.pickContact(this, 5);
    }

    private void sendSelectedContact(String contactsJson) {

        loadUrl("javascript:try{window.getSelectContact('" + StrUtils.escapeJsString(contactsJson) + "');}catch(e){alert(e.message);alert(e.stack);}");
    }

}
