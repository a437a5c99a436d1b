package com.lanrovan.wacwebview.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrovan.lib.wacvolley.VolleyTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面要求的通讯录：整本上传到 uploadContactUrl（先以 privilegeContent 征得同意），或选一个联系人回给页面
 */
public class ContactUploader {

    public static class ContactParam {
        public String privilegeContent;
        public String downloadContent;
        public String uploadContactUrl;
    }

    public interface OnSelectContactCallback {
        void onContactSelected(String phoneTitleJson);
    }

    private final Activity activity;
    private ContactParam contactParam;
    private OnSelectContactCallback callback;
    private boolean contactsOpened;

    public ContactUploader(Activity activity) {
        this.activity = activity;
    }

    public void setContactParam(ContactParam contactParam) {
        this.contactParam = contactParam;
    }

    public void setCallback(OnSelectContactCallback callback) {
        this.callback = callback;
    }

    public void setContactsOpened(boolean contactsOpened) {
        this.contactsOpened = contactsOpened;
    }

    /**
     * 从通讯录返回却没有结果时，不再视为打开中
     */
    public void onResume() {
        contactsOpened = false;
    }

    public void upload() {
        if (contactParam == null || TextUtils.isEmpty(contactParam.uploadContactUrl)) {
            return;
        }
        if (TextUtils.isEmpty(contactParam.privilegeContent)) {
            doUpload();
        } else {
            new AlertDialog.Builder(activity)
                    .setMessage(contactParam.privilegeContent)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> doUpload())
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    private void doUpload() {
        JSONArray contacts = new JSONArray();
        try (Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                contacts.put(toJson(cursor.getString(0), cursor.getString(1)));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            return;
        }
        final String body = contacts.toString();
        StringRequest request = new StringRequest(Request.Method.POST, contactParam.uploadContactUrl, null, null) {
            @Override
            public byte[] getBody() {
                return body.getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        VolleyTools.getRequestQueue().add(request);
    }

    public void pickContact(Fragment fragment, int requestCode) {
        contactsOpened = true;
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), requestCode);
    }

    public void onContactPicked(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null || callback == null) {
            return;
        }
        try (Cursor cursor = activity.getContentResolver().query(uri,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                callback.onContactSelected(toJson(cursor.getString(0), cursor.getString(1)).toString());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private static JSONObject toJson(String name, String phone) {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("phone", phone);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
