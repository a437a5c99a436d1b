package com.lanrovan.android.zenlatec.app.base;

import android.app.Dialog;

/**
 * Lets code holding an activity register dialogs for cleanup and ask whether a notice dialog is
 * showing; DAMBaseActivity implements it.
 */
public interface DAMIActivityContext {
        /**
         * 判断是否ActivityContext下还有显示中的Notice对话框
         */
        boolean hasShowingNoticeDialog();

        /**
         * 将dialog加入dialogs集合中
         */
        void addDialog(Dialog dialog);
    }
