/*
 * Holds the bound-email list for the list screen and carries out deletions. loadEmails fills the
 * list from the Model, getEmails and getEmailAt read it, and deleteEmail asks the Model to unbind
 * an address. When the server answers, the item is removed by position, the View is refreshed, the
 * address's saved entries are overwritten and the remaining list is saved as JSON. If that leaves
 * the list empty, the View is told through openMailBrand with an empty type.
 */
package com.lanrovan.android.sdkemaillogin.activity.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lanrovan.android.sdkemaillogin.activity.contact.ErEmailListContract;
import com.lanrovan.android.sdkemaillogin.activity.model.ErEmailListModelImpl;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.android.sdkemaillogin.remote.result.ErResponseStatus;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

public class ErEmailListPresenterImpl implements ErEmailListContract.Presenter {
    private ArrayList<ErEmail> emails;
    private ErEmailListContract.View view;
    private ErEmailListContract.Model model;

    public ErEmailListPresenterImpl(ErEmailListContract.View view) {
        this(view, new ErEmailListModelImpl());
    }

    public ErEmailListPresenterImpl(ErEmailListContract.View view, ErEmailListContract.Model model) {
        emails = new ArrayList<>();
        this.view = view;
        this.model = model;
    }

    @Override
    public void loadEmails() {
        // A NullPointerException from the Model is replaced by an empty list, but a null return is
        // stored as is, so emails can be null afterwards.
        try {
            emails = model.loadEmails();
        } catch (NullPointerException e) {
            emails = new ArrayList<>();
        }
    }

    @Override
    public ArrayList<ErEmail> getEmails() {
        return this.emails;
    }

    @Override
    public ErEmail getEmailAt(int pos) {
        // A null list gives null; a position out of range throws from ArrayList.get.
        return this.emails != null ? emails.get(pos) : null;
    }

    public void removeEmailAt(int pos) {
        // Positions at or past the end are ignored instead of throwing.
        if (emails != null && pos < emails.size()) {
            emails.remove(pos);
        }
    }

    @Override
    public void onEmailTypeSelected(String item) {
        view.openMailBrand(item);
    }

    @Override
    public void deleteEmail(Context context, ErEmail email, int position) {
        if (email != null) {
            // position is captured when the request is sent, and the item at that index is removed
            // when the reply arrives.
            model.deleteEmail(context, email.getEmail(), new Response.Listener() {
                @Override
                public void onResponse(Object o) {
                    onDeleteResponse((ErResponseStatus) o);
                }

                public void onDeleteResponse(ErResponseStatus response) {
                    removeEmailAt(position);
                    view.refreshList();
                    // Overwrites the entries keyed by the email's string form, alone and prefixed
                    // with "otherPwd", with an empty value.
                    ErDataSaveUtils.save("" + email, "");
                    ErDataSaveUtils.save("otherPwd" + email, "");
                    // Saved after the removal, so the stored JSON no longer holds the deleted
                    // address.
                    model.saveBoundEmails(new Gson().toJson(getEmails()));
                    if (emails.size() == 0) {
                        view.openMailBrand("");
                    }
                }
            }, new WacErrorListener() {
                // Failures leave the list, the stored data and the view unchanged.
                @Override
                public void onErrorResponse(WacError wacError) {
                }
            });
        }
    }
}
