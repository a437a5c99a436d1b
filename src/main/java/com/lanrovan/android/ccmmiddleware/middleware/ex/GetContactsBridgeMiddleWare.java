package com.lanrovan.android.ccmmiddleware.middleware.ex;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.middleware.BridgeMiddleWare;
import com.lanrovan.android.ccmmiddleware.data.CmwContact;
import com.lanrovan.android.ccmmiddleware.middleware.ex.helper.CmwContactsHelper2;
import com.lanrovan.android.lib.permission.LPPermission;
import com.lanrovan.android.lib.permission.listener.LPListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gives a page the whole address book ("getContacts"): code 0 and contacts [{name, phone}], or
 * code -1 and error when the permission is denied.
 */
public class GetContactsBridgeMiddleWare extends BridgeMiddleWare {
    @Override
    public JsCallHandler getJsCallHandler() {
        return new JsCallHandler() {
            @Override
            public void handle(final WacWebViewContext context, JSONObject params, final JsResponseCallback callback) {
                final Activity activity = context.getHost().getActivity();
                LPPermission.getInstance().request(activity, new LPListener() {
                    @Override
                    public void onOpenUrl(String url) {
                    }

                    @Override
                    public void onGranted() {
                        callback.respond(readContacts(activity));
                    }

                    @Override
                    public void onDenied() {
                        callback.respond("{\"code\":-1,\"error\":\"没有开启通讯录权限\"}");
                    }
                }, "需要开启通讯录权限，这样你才能进行下一步哦", Manifest.permission.READ_CONTACTS);
            }
        };
    }

    private static String readContacts(Activity activity) {
        JSONObject result = new JSONObject();
        JSONArray contacts = new JSONArray();
        try (Cursor cursor = activity.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                CmwContact contact = CmwContactsHelper2.getContact(activity,
                        ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, cursor.getLong(0)));
                for (CmwContact.PhoneData phone : contact.getPhoneList()) {
                    contacts.put(new JSONObject().put("name", contact.displayName).put("phone", phone.data));
                }
            }
            result.put("code", 0).put("contacts", contacts);
        } catch (Exception e) {
            return "{\"code\":-1,\"error\":\"读取通讯录失败\"}";
        }
        return result.toString();
    }

    @Override
    public String getBridgeName() {
        return "getContacts";
    }
}
