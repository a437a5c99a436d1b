/*
 * Defines the three roles of the bound-email list screen: a View the presenter calls back, a
 * Presenter that owns the in-memory list, and a Model that sends the unbind request and reads and
 * writes the stored list. A deletion goes from View to Presenter to the Model request. On success
 * it comes back to the View through refreshList and, once the list is empty, through
 * openMailBrand.
 */
package com.lanrovan.android.sdkemaillogin.activity.contact;

import android.content.Context;

import com.android.volley.Response;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.android.sdkemaillogin.remote.result.ErResponseStatus;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

public class ErEmailListContract {
    public interface View {
        /**
         * 邮箱全部删除后，应该通过此方法通知view现在邮箱列表状态，以选择弹出对话框还是展示提示
         */
        void openMailBrand(String type);

        /**
         * Called after a successful deletion has removed the item, so the shown list matches the
         * presenter's copy.
         */
        void refreshList();
    }

    public interface Presenter {
        /**
         * 删除一封邮箱
         *
         * @param position listview中的位置
         */
        void deleteEmail(Context context, ErEmail email, int position);

        /**
         * 打开删除窗口时执行的逻辑，控制是否显示删除弹窗还是顶部提示
         */
        void onEmailTypeSelected(String item);

        /**
         * 获取全部邮箱列表
         */
        void loadEmails();

        ArrayList<ErEmail> getEmails();

        /**
         * 获取邮箱列表的某位
         */
        ErEmail getEmailAt(int pos);
    }

    public interface Model {
        //request method
        void deleteEmail(
                Context context,
                String email,
                Response.Listener<ErResponseStatus> responseListener,
                WacErrorListener errorListener);

        //load emails
        ArrayList<ErEmail> loadEmails();

        //save emails
        void saveBoundEmails(String json);
    }
}
