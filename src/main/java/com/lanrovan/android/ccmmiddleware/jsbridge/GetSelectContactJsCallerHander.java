/*
 * Answers a bridge call by letting the user pick a phone contact. It returns JSON with code 0 plus
 * the name and one phone number, or an error JSON with code -1. handle stores the callback and
 * context in fields, and the later steps use them in order: permission request, the system contact
 * picker through RxActivityResult, the contact lookup, and a number-choice dialog when the contact
 * has several numbers. A contact with no numbers, or a failed lookup, leads to a second permission
 * prompt, because an empty result may come from missing contacts access. That prompt answers with
 * the same error either way.
 */
package com.lanrovan.android.ccmmiddleware.jsbridge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewSDK;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.lanrovan.android.ccmmiddleware.data.CmwContact;
import com.lanrovan.android.ccmmiddleware.middleware.ex.helper.CmwContactsHelper2;
import com.lanrovan.android.ccmmiddleware.middleware.ex.widget.CmwContactsDialog;
import com.lanrovan.android.lib.permission.LPPermission;
import com.lanrovan.android.lib.permission.listener.LPListener;

import org.json.JSONObject;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class GetSelectContactJsCallerHander implements JsCallHandler {

    /**
     * Both fields are overwritten by every handle call and read by every later step, so a new call
     * redirects the replies of a pick still in progress.
     */
    private JsResponseCallback callback;
    private WacWebViewContext context;

    @Override
    public void handle(WacWebViewContext context, JSONObject jsonObject, JsResponseCallback jsResponseCallback) {
        this.callback = jsResponseCallback;
        this.context = context;
        requestContactPermission();
    }

    private void requestContactPermission() {
        LPPermission.getInstance().request(context.getHost().getActivity(),
                new LPListener() {
                    @Override
                    public void onOpenUrl(String url) {
                        WebViewSDK.openUrl(context.getHost().getActivity(), url);
                    }

                    @Override
                    public void onGranted() {
                        pickContact();
                    }

                    @Override
                    public void onDenied() {
                        // Denial answers at once with the error message, without the second
                        // prompt.
                        handlePermissionFallback(false);
                    }
                }, "需要开启通讯录权限，这样你才能进行下一步哦",
                Manifest.permission.READ_CONTACTS);
    }

    private void pickContact() {
        // ACTION_PICK on the contacts content URI makes the picker return the chosen contact's URI
        // in the result intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        RxActivityResult.on(context.getHost().getActivity()).startIntent(intent)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handlePickResult((Result<Activity>) o);
                    }

                    public void handlePickResult(Result<Activity> result) {
                        // Any result code other than OK, such as backing out of the picker, is
                        // reported as a user cancellation.
                        if (result.resultCode() != Activity.RESULT_OK) {
                            if (callback != null) {
                                callback.respond(buildErrorJson("用户取消选择联系人"));
                            }
                        } else {
                            handleContactResult(result.data());
                        }
                    }
                });
    }


    private void handleContactResult(Intent data) {
        try {
            Uri contactData = data.getData();
            // The helper resolves the picked URI into a display name and a phone list. Any
            // exception here, including a null intent, is caught below.
            final CmwContact contact = CmwContactsHelper2.getContact(context.getHost().getActivity(), contactData);

            // Exactly one number replies directly. Several numbers let the user choose in a
            // dialog. Zero numbers go to the fallback prompt.
            if (contact.getPhoneList().size() == 1) {
                if (callback != null) {
                    callback.respond(buildContactJson(contact.displayName, contact.getPhoneList().get(0).data));
                }
            } else if (contact.getPhoneList().size() > 1) {
                CmwContactsDialog dialog = new CmwContactsDialog(context.getHost().getActivity(), contact.getPhoneList());
                dialog.setClickCallback(
                        new CmwContactsDialog.ClickCallback() {
                            @Override
                            public void onSelect(String selected) {
                                if (callback != null) {
                                    callback.respond(buildContactJson(contact.displayName, selected));
                                }
                            }

                            @Override
                            public void onCancel() {
                                // Dismissing the number dialog replies with the same cancellation
                                // error as backing out of the picker.
                                if (callback != null) {
                                    callback.respond(buildErrorJson("用户取消选择联系人"));
                                }
                            }
                        });
                dialog.show();
            } else {
                handlePermissionFallback(true);
            }
        } catch (Throwable ex) {
            // Throwable is caught, so any lookup failure is treated the same as a contact with no
            // numbers.
            handlePermissionFallback(true);
        }
    }

    /**
     * false replies immediately. true first shows an explanatory permission prompt. In both
     * branches, and for both grant and denial, the same error text is sent.
     */
    private void handlePermissionFallback(boolean needShowPermissDialog) {
        if (!needShowPermissDialog) {
            if (callback != null) {
                callback.respond(buildErrorJson("该联系人无记录的号码或没有开启通讯录权限"));
            }
        } else {
            LPPermission.getInstance().request(context.getHost().getActivity(),
                    new LPListener() {
                        @Override
                        public void onOpenUrl(String url) {
                            WebViewSDK.openUrl(context.getHost().getActivity(), url);
                        }

                        @Override
                        public void onGranted() {
                            if (callback != null) {
                                callback.respond(buildErrorJson("该联系人无记录的号码或没有开启通讯录权限"));
                            }
                        }

                        @Override
                        public void onDenied() {
                            if (callback != null) {
                                callback.respond(buildErrorJson("该联系人无记录的号码或没有开启通讯录权限"));
                            }
                        }
                    }, "紧急联系人是您进行下一步的重要前提哦，请查看您要选的联系人有无记录的号码。若存在，请打开本应用的获取通讯录权限后重试"
            );
        }
    }

    private String buildErrorJson(String err) {
        JSONObject result = new JSONObject();
        try {
            // Failures always use code -1 with a human-readable "error" string. If a put throws,
            // the exception is swallowed and whatever was added is still returned.
            result.put("code", -1);
            result.put("error", err);
        } catch (Exception ignore) {

        }
        return result.toString();
    }

    private String buildContactJson(String name, String phone) {
        JSONObject result = new JSONObject();
        try {
            // Success uses code 0. The phone is the single number or the one chosen in the dialog,
            // passed through exactly as the helper returned it.
            result.put("code", 0);
            result.put("name", name);
            result.put("phone", phone);
        } catch (Exception ignore) {

        }
        return result.toString();
    }
}
