/*
 * A RelativeLayout screen for users without cards that shows a fixed web page in a WebView and
 * serves as the view for a NoCardPresenter. It turns bind-type and has-card results into calls on
 * a NoCardInterFace. Links tapped inside the page are not loaded in place; they go, together with
 * the stored activity, to the SDK listener's gotoWebview. bindState records that binding has been
 * handled, which changes how later handleBindType calls are routed.
 */
package com.lanrovan.android.zenlatec.app.base.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.DebtAssetSDKManager;
import com.lanrovan.android.zenlatec.app.presenter.NoCardPresenter;
import com.lanrovan.android.zenlatec.app.view.NoCardContactView;

public class NoCardView extends RelativeLayout implements NoCardContactView {

    Context context;
    private LayoutInflater inflater;
    private WebView webView;
    private NoCardInterFace interFace;
    private NoCardPresenter presenter;
    Activity activity; //跳转传入对象
    /**
     * 0 until a bind type has been handled; 1 is the only value ever assigned.
     */
    private int bindState; //绑定状态

    public NoCardView(Context context) {
        this(context, null);
    }

    public NoCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoCardView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dam_activity_no_card, this);
        webView = (WebView) findViewById(R.id.webView);
        // JavaScript is enabled for the page, and on API 11 and above the calls below remove three
        // interface names that the platform WebView can expose.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://site.example/page/4932");
        //屏蔽触摸弹框
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Hides the on-screen zoom buttons.
            webView.getSettings().setDisplayZoomControls(false);
            webView.removeJavascriptInterface("searchBoxJavaBridge_");   //移除js接口
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重定向url

                DebtAssetSDKManager.getListener().gotoWebview(activity,url);
                // Returning true stops the WebView from loading the URL itself, so each link the
                // page navigates to goes through gotoWebview.
                return true;
            }
        });
        presenter = new NoCardPresenter(this);
    }

    @Override
    public void handleBindType(int bindType) {
        // Checks run in order. On a forced-bind channel, while visible, and when the presenter
        // schedules an import prompt, binding is marked handled. Otherwise a handled state reloads
        // cards; type 2 only marks it handled; type 3 asks for binding; any other type marks it
        // and loads cards. Example when the forced check fails: a first call with type 5 sets
        // bindState to 1 and loads cards. A later call with type 3 then takes the bindState branch
        // and loads cards instead of calling onNeedBind.
        if (DebtAssetSDKManager.getListener() != null && DebtAssetSDKManager.getListener().isForceBindCardChannel()
                && getVisibility() == View.VISIBLE && presenter.scheduleImportPrompt()) {
            bindState = 1;
        } else if (bindState == 1) {
            presenter.loadCardsIfNeeded();
        }else if(bindType== 2){
            bindState=1;
        }else if(bindType== 3){
            interFace.onNeedBind();
        }else{
            bindState =1;
            presenter.loadCardsIfNeeded();
        }
    }

    @Override
    public void handleHasCard(boolean isHasCard) {
        // A false result triggers no callback from this method.
        if (isHasCard) {
            interFace.onHasCard();
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyCardEmpty() {
        interFace.onCardEmpty();
    }

    public void setNoCardInterFace(NoCardInterFace noCardInterFace) {
        interFace = noCardInterFace;
    }


    public interface NoCardInterFace {
        void onNeedBind();

        void onHasCard();

        void onCardEmpty();
    }

}
