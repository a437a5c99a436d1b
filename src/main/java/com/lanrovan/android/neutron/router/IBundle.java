package com.lanrovan.android.neutron.router;

import android.app.Activity;
import android.net.Uri;

/**
 * 一次统跳调用：URL、参数、发起页面与回调
 */
public interface IBundle {

    enum ParseStatus {
        PARSE_OK,
        URL_ERROR,
        PARAMETER_ERROR
    }

    void setActivity(Activity context);

    void setRequestCode(int requestCode);

    void setContent(String object);

    void setCallBack(INeutronCallBack callBack);

    @Deprecated
    void start();

    ParseStatus getParseStatus();

    Activity getActivity();

    Params getParams();

    INeutronCallBack getCallBack();

    Uri getURL();

    /**
     * @return scheme://host/path，不含参数
     */
    String getSource();

    @Deprecated
    IBundle buildContent(String json);

    @Deprecated
    IBundle buildActivity(Activity context);

    @Deprecated
    IBundle buildRequestCode(int requestCode);

    @Deprecated
    IBundle buildCallBack(INeutronCallBack callBack);
}
