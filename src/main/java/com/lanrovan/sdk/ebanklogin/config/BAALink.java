package com.lanrovan.sdk.ebanklogin.config;

import android.app.Activity;
import android.content.Context;

import com.lanrovan.lib.link.UrlDistributorHelper;
import com.lanrovan.lib.link.quick.ActionLink;
import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.lib.link.vo.TDBindBrokerData;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.TDBindTaoBaoData;
import com.lanrovan.lib.link.vo.TDVerifyPhoneData;
import com.lanrovan.lib.link.vo.bean.TDBroker;
import com.lanrovan.lib.link.vo.bean.TDBrokerInfo;
import com.lanrovan.lib.link.vo.bean.TDNbkBank;
import com.lanrovan.lib.link.vo.bean.TDNbkBankInfo;
import com.lanrovan.lib.link.vo.bean.TDNbkEntry;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkAccessInputLoginType;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankLoginType;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;

/**
 * The links the e-bank pages open through the host's link router, and the link data they carry.
 * A jump counts as done only when the router started a page (1); anything else returns false.
 */
public class BAALink {

    private static boolean jump(Activity activity, String url, Object data) {
        return JumpLink.jump(activity, url, data) == 1;
    }

    private static boolean jumpForResult(Activity activity, String url, Object data, int requestCode) {
        return UrlDistributorHelper.distributeForResult(activity, url, data, requestCode) == 1;
    }

    public static boolean startWithData(Activity activity, String url, Object data) {
        return jump(activity, url, data);
    }

    public static void callAction(Activity activity, String url, Object data) {
        ActionLink.perform(activity, url, data);
    }

    public static void closeLink(Activity activity) {
        ActionLink.perform(activity, "action://bind_acc_finish", null);
    }

    public static void openUrl(Context context, String url, Object data) {
        UrlDistributorHelper.openUrl(context, url, data);
    }

    public static boolean openLogin(Activity activity) {
        return jump(activity, "lanrovan://login", null);
    }

    public static boolean openFeedback(Activity activity) {
        return jump(activity, "lanrovan://feedback", null);
    }

    public static boolean openSecurityStatement(Activity activity) {
        return jump(activity, "lanrovan://security_statement", null);
    }

    public static boolean openPasswordHelp(Activity activity) {
        return jump(activity, "lanrovan://password_help", null);
    }

    public static boolean openBindEmail(Activity activity) {
        return jump(activity, "lanrovan://bind_email", null);
    }

    public static boolean openVerifyPhone(Activity activity, TDVerifyPhoneData data) {
        return jump(activity, "lanrovan://verify_phone", data);
    }

    public static boolean openBindBank(Activity activity, TDBindNbkBankData data) {
        return jump(activity, "lanrovan://bind_nbkbank", data);
    }

    public static boolean openBindBankForResult(Activity activity, TDBindNbkBankData data, int requestCode) {
        return jumpForResult(activity, "lanrovan://bind_nbkbank", data, requestCode);
    }

    public static boolean openBindTaoBao(Activity activity, TDBindTaoBaoData data, int requestCode) {
        return jumpForResult(activity, "lanrovan://bind_taobao", data, requestCode);
    }

    public static boolean openBindBroker(Activity activity, TDBindBrokerData data) {
        return jump(activity, "lanrovan://bind_broker", data);
    }

    public static boolean openBindBrokerForResult(Activity activity, TDBindBrokerData data, int requestCode) {
        return jumpForResult(activity, "lanrovan://bind_broker", data, requestCode);
    }

    /**
     * A broker that trades through the stock SDK is bound on the SDK's page.
     */
    public static boolean openBindBrokerWithSdk(Activity activity, TDBindBrokerData data, boolean needSdk, int requestCode) {
        return jumpForResult(activity, needSdk ? "lanrovan://stockTradeAction" : "lanrovan://bind_broker", data, requestCode);
    }

    public static TDNbkBank convertBank(BACNbkBank bank) {
        if (bank == null) {
            return null;
        }
        TDNbkBank linkBank = new TDNbkBank();
        linkBank.bankId = bank.bankId;
        linkBank.available = bank.isAvailable;
        return linkBank;
    }

    public static TDNbkBankInfo toBankInfo(BACNbkBank bank) {
        if (bank == null) {
            return null;
        }
        TDNbkBankInfo info = new TDNbkBankInfo();
        info.bankId = bank.bankId;
        return info;
    }

    public static TDNbkEntry convertEntry(BACNbkEntry entry) {
        if (entry == null) {
            return null;
        }
        TDNbkEntry linkEntry = new TDNbkEntry();
        linkEntry.id = entry.mId;
        return linkEntry;
    }

    public static TDBroker toLinkBroker(BAABroker broker) {
        if (broker == null) {
            return null;
        }
        TDBroker linkBroker = new TDBroker();
        linkBroker.id = broker.brokerId;
        return linkBroker;
    }

    public static TDBrokerInfo toBrokerInfo(BAABroker broker) {
        if (broker == null) {
            return null;
        }
        TDBrokerInfo info = new TDBrokerInfo();
        info.brokerId = broker.brokerId;
        return info;
    }

    public static BACNbkAccessInputLoginType toAccessInputLoginType(BACNbkBankLoginType loginType) {
        BACNbkAccessInputLoginType inputType = new BACNbkAccessInputLoginType();
        inputType.type = loginType.type;
        inputType.isAvailable = loginType.isAvailable == null || loginType.isAvailable;
        return inputType;
    }
}
