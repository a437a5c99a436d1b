/*
 * Finds, inside an entry's bank, the access whose accessName matches the entry's accessName, and
 * answers questions about its list of login input types. getAccessInputLoginTypes and
 * getBankAccess do the lookup. getInputTypeIndex and getSelectValue then find the input type whose
 * type equals the entry's nbkInputType. Bad or unmatched input gives an empty list, a new empty
 * access, -1 or null rather than an exception.
 */
package com.lanrovan.sdk.ebanklogin.utils;

import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkAccessInputLoginType;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankAccess;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;

import java.util.ArrayList;
import java.util.List;

public class BAANbkInputTypeInfoHelper {
    private BAANbkInputTypeInfoHelper() {

    }

    public static List<BACNbkAccessInputLoginType> getAccessInputLoginTypes(BACNbkEntry nbkEntry) {
        if (nbkEntry == null || nbkEntry.nbkBank == null || StrUtils.isEmpty(nbkEntry.accessName)
            || nbkEntry.nbkBank.bankAccess == null) {
            return new ArrayList<BACNbkAccessInputLoginType>();
        }
        for (BACNbkBankAccess access : nbkEntry.nbkBank.bankAccess) {
            if (access != null && nbkEntry.accessName.equals(access.accessName)) {
                // Returns the matched access's own list, which may be null.
                return access.accessInputLoginTypes;
            }
        }
        return new ArrayList<BACNbkAccessInputLoginType>();
    }


    public static BACNbkBankAccess getBankAccess(BACNbkEntry nbkEntry) {
        if (nbkEntry == null
            || nbkEntry.nbkBank == null
            || StrUtils.isEmpty(nbkEntry.accessName)
            || StrongUtils.isNullOrEmpty(nbkEntry.nbkBank.bankAccess)) {
            // A fresh empty object rather than null, so callers cannot spot a miss by testing for
            // null.
            return new BACNbkBankAccess();
        }

        final String entryAccessName = nbkEntry.accessName;

        for (BACNbkBankAccess access : nbkEntry.nbkBank.bankAccess) {
            // Unlike getAccessInputLoginTypes, this loop also skips unavailable accesses and those
            // without input types, even when the name matches, so the two lookups can return
            // different accesses.
            if (access == null || !access.isAvailable || StrongUtils.isNullOrEmpty(access.accessInputLoginTypes)) {
                continue;
            }
            if (entryAccessName.equals(access.accessName)) {
                return access;
            }
        }
        return new BACNbkBankAccess();
    }

    public static int getInputTypeIndex(BACNbkEntry nbkEntry) {
        List<BACNbkAccessInputLoginType> accessInputTypes = getAccessInputLoginTypes(nbkEntry);
        if (StrongUtils.isNullOrEmpty(accessInputTypes) || nbkEntry == null) {
            return -1;
        }
        for (int i = 0; i < accessInputTypes.size(); i++) {
            // Gives the position of the first matching type; for types [1, 3, 5] and nbkInputType
            // 3, this returns 1.
            if (accessInputTypes.get(i).type == nbkEntry.nbkInputType) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The same search as getInputTypeIndex, but over a given list and type.
     */
    public static int indexOfType(List<BACNbkAccessInputLoginType> accessInputTypes, int type) {
        if (accessInputTypes == null) {
            return -1;
        }
        for (int i = 0; i < accessInputTypes.size(); i++) {
            if (accessInputTypes.get(i).type == type) {
                return i;
            }
        }
        return -1;
    }

    public static String getSelectValue(BACNbkEntry nbkEntry) {
        List<BACNbkAccessInputLoginType> accessInputTypes = getAccessInputLoginTypes(nbkEntry);
        if (StrongUtils.isNullOrEmpty(accessInputTypes) || nbkEntry == null) {
            return null;
        }
        for (int i = 0; i < accessInputTypes.size(); i++) {
            // Null items are skipped, and only the first match's select value is returned.
            if (accessInputTypes.get(i) != null && accessInputTypes.get(i).type == nbkEntry.nbkInputType) {
                return accessInputTypes.get(i).select;
            }
        }
        return null;
    }
}
