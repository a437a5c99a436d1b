package com.lanrovan.android.zenlatec.utils;

import android.app.Activity;
import android.content.Context;

import com.zenlatec.R;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.zenlatec.app.callback.BAABankParseCallBack;

public class GotoBankUtil {
    public static void openBankLogin(Context context, long bankId) {
        // The bundle and the slide-in transition both need an Activity, so an application or
        // service context falls through to the toast.
        if (context instanceof Activity) {
            // Only this method adds auto_switch_key=true; the id is appended as a plain number.
            String url = "nt://sdk-ebank-login/loginByBankIdPage?bankId=" + bankId + "&last_activity_key=true&auto_switch_key=true";
            IBundle bundle = BundleFactory.getInstance().generateBundle(url);
            bundle.setActivity((Activity) context);
            bundle.setCallBack(new BAABankParseCallBack());
            NeutronManage.getInstance().openBundle(bundle);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
        } else {
            DAMToastUtils.showToast(R.string.data_error);
        }
    }

    public static void openEntryLogin(Context context, long entry_id) {
        if (context instanceof Activity) {
            String url = "nt://sdk-ebank-login/loginByEntryIdPage?entryId=" + entry_id + "&last_activity_key=true";

            IBundle bundle = BundleFactory.getInstance().generateBundle(url);
            bundle.setActivity((Activity) context);
            bundle.setCallBack(new BAABankParseCallBack());
            NeutronManage.getInstance().openBundle(bundle);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
        } else {
            DAMToastUtils.showToast(R.string.data_error);
        }
    }

    /**
     * The caller supplies the callback and the URL sets do_auto_login_entry; unlike the other two
     * methods, no custom transition is applied.
     */
    public static void openEntryAutoLogin(Context context, long entry_id, BAABankParseCallBack baaBankParseCallBack) {
        if (context instanceof Activity) {
            String url = "nt://sdk-ebank-login/loginByEntryIdPageAuto?entryId=" + entry_id + "&do_auto_login_entry=true&last_activity_key=true";

            IBundle bundle = BundleFactory.getInstance().generateBundle(url);
            bundle.setActivity((Activity) context);
            bundle.setCallBack(baaBankParseCallBack);
            NeutronManage.getInstance().openBundle(bundle);


        } else {
            DAMToastUtils.showToast(R.string.data_error);
        }
    }

}
