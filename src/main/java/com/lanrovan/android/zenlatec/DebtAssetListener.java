/*
 * Declares an abstract subtype of BillImportListener that adds no members of its own.
 */
package com.lanrovan.android.zenlatec;

import com.lanrovan.android.billimport.listener.BillImportListener;

public abstract class DebtAssetListener extends BillImportListener{
}
