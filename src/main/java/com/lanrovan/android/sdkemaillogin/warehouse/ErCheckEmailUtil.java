/*
 * Answers, for one mailbox address, whether it can be refreshed without asking the user again,
 * starts a server-side mail login, and shows a web login page in a fragment for web mailboxes. The
 * address given to the constructor is the key for every lookup: the bound-email list, the stored
 * "time" and password entries, the ErStatusManager warehouse entries and the fragment tag. A
 * successful login stores status 886 with the returned tid, which
 * ErStatusManager.checkImportStatus later polls on. A failure stores 885 with an error message.
 */
package com.lanrovan.android.sdkemaillogin.warehouse;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.wacai.webview.app.WacWebViewFragment;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.android.sdkemaillogin.data.ErJSONObject;
import com.lanrovan.android.sdkemaillogin.data.ErWebEmail;
import com.lanrovan.android.sdkemaillogin.remote.ErRemoteClient;
import com.lanrovan.android.sdkemaillogin.remote.ErResponseParser;
import com.lanrovan.android.sdkemaillogin.remote.result.ErResponseStatus;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.android.sdkemaillogin.utils.ErEmailRefreshUtils;
import com.lanrovan.android.sdkemaillogin.utils.ErMailTypeUtil;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ErCheckEmailUtil {
    /**
     * Fragment tags are this prefix plus the address, so the login fragment for an address can be
     * found and replaced.
     */
    private final String tagPrefix = "tag_email_";
    String email;

    public ErCheckEmailUtil(String email){
        this.email = email;
    }

    /**
     * Scans the bound list for the first case-insensitive match and stops there; a null list or no
     * match gives false. A web mailbox needs a stored JSON entry with a non-empty "pwd", and any
     * other mailbox needs auto-refresh turned on.
     */
    public boolean hasSavedCredentials(){
        boolean result = false;
        ArrayList<ErEmail> emailList = ErEmailRefreshUtils.getBoundEmails();
        if(emailList != null){
            for(ErEmail bean : emailList){
                if(email.equalsIgnoreCase(bean.getEmail())){
                    ErWebEmail webEmail = ErMailTypeUtil.getWebEmailByMail(email);
                    if(webEmail != null){
                        // web mailboxes count as saved only when a password was stored
                        try {
                            // A missing entry defaults to the empty string, which JSONObject
                            // cannot parse, so the JSONException is swallowed and the result stays
                            // false.
                            JSONObject jsonObject = new JSONObject(ErDataSaveUtils.get("WEB_FOREVER_OTHER_PWD"+email, ""));
                            if(!TextUtils.isEmpty(jsonObject.optString("pwd"))){
                                result = true;
                            }
                        }catch (JSONException e){
                        }
                    }else {
                        if(bean.isAutoRefresh()){
                            result = true;
                        }
                    }
                    break;
                }
            }
        }
        return result;
    }

    public boolean hasSyncTime(){
        // True while the expiring "time" entry exists; ErStatusWarehouse writes it when an address
        // reaches status 888.
        return !TextUtils.isEmpty(ErDataSaveUtils.get(email+"time", ""));
    }

    public void checkEmailAccount() {
        // The call is asynchronous: its outcome arrives only through the two listeners below, and
        // both write into the shared warehouse under this address.
        ErRemoteClient.getInstance().mailLogin(email, "wswcxykgj", null, true, new Response.Listener<ErJSONObject>() {
            @Override
            public void onResponse(ErJSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(ErJSONObject response) {
                ErResponseStatus status = ErResponseParser.parse(response.getJson());
                // A null parse result counts as a failure, the same as a non-success status. Only
                // success records the tid that the later tid-based progress request reads.
                if (status != null && status.isSuccess()) {
                    ErStatusManager.getInstance().getWarehouse().updateStatusWithTid(email, 886, response.getJson().optString("tid"));
                } else {
                    ErStatusManager.getInstance().getWarehouse().updateStatus(email, 885);
                    ErStatusManager.getInstance().getWarehouse().setErrorMessage(email, "导入出错，请重试");
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                // A network error is handled exactly like a rejected login, so pollers see 885 in
                // both cases.
                ErStatusManager.getInstance().getWarehouse().updateStatus(email, 885);
                ErStatusManager.getInstance().getWarehouse().setErrorMessage(email, "导入出错，请重试");
            }
        });
    }

    public void showLoginFragment(FragmentActivity activity, ErWebEmail erWebEmail, int containerId){
        createLoginFragment(activity, email, erWebEmail, containerId);
    }

    /**
     * Returns null when the activity is null, and then writes nothing to storage. An existing
     * fragment under the same tag is removed first, so a repeated call replaces the page rather
     * than adding a second one.
     */
    private WacWebViewFragment createLoginFragment(FragmentActivity activity, String webEmail, ErWebEmail erWebEmail, int containerId){
        WacWebViewFragment fragment = null;
        if(activity == null){
            return fragment;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        fragment = (WacWebViewFragment) fm.findFragmentByTag(tagPrefix + webEmail);
        if(fragment != null) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        fm = activity.getSupportFragmentManager();
        fragment = new WacWebViewFragment();
        Bundle b = new Bundle();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", webEmail);
            jsonObject.put("pwd", "wswcxykgj");
        }catch (JSONException e){
        }
        // The account and password JSON is written under a temporary key before the fragment is
        // committed.
        ErDataSaveUtils.save("WEB_TEMP_OTHER_PWD"+webEmail, jsonObject.toString());
        // The parameters are joined with "&", so the login URL from erWebEmail must already carry
        // a query string. The address is URI-encoded because it contains characters such as "@".
        // erWebEmail must be non-null here.
        b.putString("from_url", erWebEmail.getLoginUrl() + "&is_web_email_login=" + erWebEmail.getHost() + "&is_web_email_login_from_fragment=1&web_email=" + Uri.encode(webEmail));
        fragment.setArguments(b);

        // A container id of 0 adds the fragment without a container view, attached to the activity
        // only.
        if(containerId != 0) {
            fm.beginTransaction().add(containerId, fragment, tagPrefix + webEmail).commitAllowingStateLoss();
        }else {
            fm.beginTransaction().add(fragment, tagPrefix + webEmail).commitAllowingStateLoss();
        }

        return fragment;
    }

}
