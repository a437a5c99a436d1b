package com.lanrovan.android.ccmmiddleware.middleware.ex.helper;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.lanrovan.android.ccmmiddleware.data.CmwContact;

/**
 * 读取通讯录选中的联系人：名字与全部号码
 */
public class CmwContactsHelper2 {

    public static CmwContact getContact(Activity activity, Uri contactUri) {
        CmwContact contact = new CmwContact();
        String contactId = null;
        try (Cursor cursor = activity.getContentResolver().query(contactUri,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                contactId = cursor.getString(0);
                contact.displayName = cursor.getString(1);
            }
        }
        if (contactId == null) {
            return contact;
        }
        try (Cursor phones = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null)) {
            while (phones != null && phones.moveToNext()) {
                contact.getPhoneList().add(new CmwContact.PhoneData(phones.getString(0)));
            }
        }
        return contact;
    }
}
