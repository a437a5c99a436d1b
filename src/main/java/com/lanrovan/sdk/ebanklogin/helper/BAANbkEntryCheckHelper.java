/*
 * Decides whether a bank entry's saved login method can still be used, and whether the entry asks
 * for a password. Availability first needs a non-null entry whose bank is available. An entry with
 * an access name is then checked against the matching bank access's input login types. One without
 * an access name is checked against the bank's own login types. Both checks match on the entry's
 * nbkInputType.
 */
package com.lanrovan.sdk.ebanklogin.helper;

import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkAccessInputLoginType;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankAccess;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankLoginType;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;

import java.util.List;

public class BAANbkEntryCheckHelper {

    public static boolean isEntryAvailable(BACNbkEntry entry) {
        if (entry != null && entry.nbkBank != null && entry.nbkBank.isAvailable) {
            if (!StrUtils.isEmpty(entry.accessName)
                    && !StrongUtils.isNullOrEmpty(entry.nbkBank.bankAccess)) {

                //判断登录方式是否可用
                for (BACNbkBankAccess access : entry.nbkBank.bankAccess) {
                    if (access != null) {
                        if (entry.accessName.equals(access.accessName)) {
                            List<BACNbkAccessInputLoginType> types = access.accessInputLoginTypes;
                            if (types == null) {
                                continue;
                            }
                            for (BACNbkAccessInputLoginType type : types) {
                                if (type != null && type.type == entry.nbkInputType) {
                                    return type.isAvailable;
                                }
                            }
                        }
                    }
                }

            } else {
                List<BACNbkBankLoginType> infos = entry.nbkBank.loginTypes;
                if (!StrongUtils.isNullOrEmpty(infos)) {
                    for (BACNbkBankLoginType info : infos) {
                        if (info != null && info.type == entry.nbkInputType) {
                            // A null isAvailable counts as available; only an explicit false
                            // rejects the type.
                            if (null != info.isAvailable && !info.isAvailable) {
                                return false;
                            }
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static boolean needsPassword(BACNbkEntry entry) {
        // Needs an entry with hasPwd and a bank whose id is not 97. The entry itself must not be
        // null.
        return entry.hasPwd && entry.nbkBank != null
                && entry.nbkBank.bankId != 97;

    }

}
