/*
 * Shows a rating dialog in which picking a radio button reveals either a market button or a
 * feedback box with a submit button, depending on the picked label. Submitting posts the typed
 * text to a host URL plus apiPath. A successful submit dismisses the dialog, then either starts
 * NotificationDialogActivity when notifications are off or shows a thanks toast; a failure toasts
 * the returned info. Clicks are logged through Skyline.trackEvent with SkyLineConstant names, and
 * each pick goes to Util.reportRating.
 */
package com.lanrovan.android.evaluate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalia.R;
import com.lanrovan.android.evaluate.mode.Comment;
import com.lanrovan.android.evaluate.remote.RemoteClient;
import com.lanrovan.android.evaluate.remote.handle.ResponseHandle;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.android.socialsecurity.support.mode.HostConfig;
import com.lanrovan.lib.common.utils.HandlerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 评价弹窗,让用户自己选择评价，给出反馈
 */
public class EvaluateDialog extends Dialog{

    private RadioGroup ratingGroup;
    /**
     * Set in onTextChanged to the text after the change, so afterTextChanged can read the full new
     * length from it.
     */
    private CharSequence lastText;
    /**
     * Cursor range captured in afterTextChanged before any over-limit deletion changes it.
     */
    private int selectionStart;
    private int selectionEnd;
    private EditText feedbackEdit;
    private LinearLayout bottomLayout;
    private LinearLayout contentLayout;
    private TextView submitButton;
    private TextView marketButton;
    private TextView titleView;
    private RelativeLayout closeLayout;
    private String apiPath;//反馈请求接口地址的相对路径

    /**
     * apiPath is assigned after initViews, which does not read it; only submitFeedback reads it,
     * and that runs on a later submit click.
     */
    public EvaluateDialog(Context context, String relativePath) {
        super(context, R.style.ss_evaluate_dialog);
        initViews(context);
		apiPath = relativePath;
    }

    private void initViews(final Context context){
        // setContentView has to come before the findViewById calls below, or they find no views.
        setContentView(R.layout.ss_feedback_dialog);
        titleView=findViewById(R.id.tvTitle);
        ratingGroup =findViewById(R.id.rgIcon);
        feedbackEdit =findViewById(R.id.et_evaluate);
        bottomLayout =findViewById(R.id.ll_bottom);
        contentLayout=findViewById(R.id.ll_content);
        submitButton= findViewById(R.id.tv_feedback);
        marketButton=findViewById(R.id.tv_market);
        closeLayout=findViewById(R.id.iv_close);
        configureWindow();
        bindListeners(context);
    }

    private void configureWindow() {
        final Window window=getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
        // The dialog is centred and stretched to the full window width; the height is left as the
        // window already had it.
        params.gravity= Gravity.CENTER;
        params.width= ViewGroup.LayoutParams.MATCH_PARENT;
        // setAttributes applies the changed params to the window.
        getWindow().setAttributes(params);
    }

    private void bindListeners(final Context context) {
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Skyline.trackEvent(SkyLineConstant.CLICK_CLOSE_ON_RATE_WINDOW);
            }
        });
        //监听文本变化，超出500字时删除多余输入
        feedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The same text is also reachable through the Editable in afterTextChanged;
                // onTextChanged runs first on each edit.
                lastText=charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                selectionStart=feedbackEdit.getSelectionStart();
                selectionEnd=feedbackEdit.getSelectionEnd();
                // When the length exceeds 500, the characters beyond the limit just before the
                // cursor, up to the selection end, are deleted. Example: a 501st character typed
                // at the end gives length 501, so 500–501 is deleted and 500 characters remain.
                if (lastText.length() > 500) {
                    Util.showToast(context, "最多输入500字");
                    //删除多余输入的字（不会显示出来）
                    int excess=lastText.length()-500;
                    // delete and setText run this watcher again with the shorter text, so the
                    // cursor position is saved first.
                    int tempSelection=selectionStart-excess;
                    editable.delete(tempSelection, selectionEnd);
                    feedbackEdit.setText(editable);
                    // setSelection puts the cursor where the deleted range began, since setText
                    // replaces the content.
                    feedbackEdit.setSelection(tempSelection);//恢复光标位置
                }
            }
        });

        ratingGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any pick hides the title and shows the bottom area, whatever was picked before.
                titleView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                // The switch matches on the checked button's label text, not its view id. Any
                // label outside the three cases takes the default branch, which shows the market
                // button the way the two satisfied cases do but leaves the keyboard alone.
                RadioButton radioButton=findViewById(radioGroup.getCheckedRadioButtonId());
                String selected=radioButton.getText().toString();
                Util.reportRating(selected);
                final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                switch (selected){
                    case "满意":
                        contentLayout.setVisibility(View.VISIBLE);
                        feedbackEdit.setVisibility(View.GONE);
                        submitButton.setVisibility(View.GONE);
                        marketButton.setVisibility(View.VISIBLE);
                        if (imm != null)
                            imm.hideSoftInputFromWindow(feedbackEdit.getWindowToken(), 0);
                        break;
                    case "非常满意":
                        contentLayout.setVisibility(View.VISIBLE);
                        feedbackEdit.setVisibility(View.GONE);
                        submitButton.setVisibility(View.GONE);
                        marketButton.setVisibility(View.VISIBLE);
                        if(imm != null){
                            imm.hideSoftInputFromWindow(feedbackEdit.getWindowToken(), 0);
                        }
                        break;
                    case "不满意":
                        contentLayout.setVisibility(View.GONE);
                        feedbackEdit.setVisibility(View.VISIBLE);
                        // Focus is requested at once, but showSoftInput runs 150 ms later through
                        // a Handler bound to the listener's thread, here the UI thread.
                        feedbackEdit.requestFocus();
                        submitButton.setVisibility(View.VISIBLE);
                        marketButton.setVisibility(View.GONE);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if(imm != null){
                                    imm.showSoftInput(feedbackEdit, 0);
                                }
                            }
                        }, 150);
                        break;
                    default:
                        contentLayout.setVisibility(View.VISIBLE);
                        feedbackEdit.setVisibility(View.GONE);
                        submitButton.setVisibility(View.GONE);
                        marketButton.setVisibility(View.VISIBLE);
                }
            }
        });


        marketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //是否能打开应用市场
                boolean isMarketBinding= Util.goToMarket(context);
                ArrayList<String> binders=Util.getMarketPackages(context);
                //存在的市场是否只有默认的谷歌市场
                boolean isGoogleMarketOnly=false;
                // A toast appears when no market could be opened, or when com.android.vending is
                // the only market package found, even if it did open. The good-comment event is
                // logged in every case.
                if(binders.size()==1&&binders.get(0).equals("com.android.vending")) {
                    isGoogleMarketOnly=true;
                }
                //没有可用的应用市场时提示用户
                if(!isMarketBinding||isGoogleMarketOnly){
                    Util.showToast(context,"你未安装应用市场");
                }
                Skyline.trackEvent(SkyLineConstant.CLICK_GIVING_GOOD_COMMENT_ON_RATE_WINDOW);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止连续点击
                if(!Util.isFastClick()){
                    // A click the fast-click check rejects does nothing, not even the tracking
                    // event. Otherwise an empty box only shows a toast, and the submit event is
                    // logged either way.
                    if (feedbackEdit.getText().toString().length() > 0) {
                        // The cast fails unless the dialog was built with an Activity, because
                        // submitFeedback starts an activity and overrides its transition.
                        submitFeedback((Activity) context, feedbackEdit.getText().toString());
                    } else {
                        Util.showToast(context, "请输入反馈内容");
                    }
                    Skyline.trackEvent(SkyLineConstant.CLICK_SUBMIT_ON_RATE_WINDOW);
                }
            }
        });
    }

    private void submitFeedback(final Activity context, String content){
		// The host set on FeedbackSdkManager is used when it is non-empty, otherwise
		// HostConfig.getHostTesla(). apiPath is appended unchanged, so with the default path the
		// URL is host + "/tesla/api/v1/comment".
		String host = FeedbackSdkManager.getInstance().getHost();
	    if (TextUtils.isEmpty(host)) {
			host = HostConfig.getHostTesla();
	    }
        String url = host + apiPath;
        // The request body holds a single key, content, with the raw text.
        Map<String,Object> data=new HashMap<>();
        data.put("content",content);
        RemoteClient.sendRequest(url, Comment.class, data, new ResponseHandle<Comment>() {
            @Override
            public void onSuccess(Comment comment) {
                //反馈成功，dialog消失
                HandlerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(isShowing())
                            dismiss();
                    }
                });
                // The notification check and the activity start or toast run directly in
                // onSuccess, not inside the posted runnable.
                boolean isNotificationEnabled= Util.isNotificationEnabled(context);
                //未打开通知,则跳转到弹窗页
                if(!isNotificationEnabled){
                    context.startActivity(new Intent(context, NotificationDialogActivity.class));
                    // No transition animation, matching the zero transition
                    // NotificationDialogActivity uses in finish.
                    context.overridePendingTransition(0, 0);
                }else {
                    Util.showToast(context, "我们已收到你的反馈");
                }
            }

            @Override
            public void onFailure(int statusCode, String info) {
                Util.showToast(context,info);
            }
        });
    }
}
