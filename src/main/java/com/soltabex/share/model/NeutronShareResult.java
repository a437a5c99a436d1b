package com.soltabex.share.model;

import com.lanrovan.android.SDKManager.compiler.annotation.Public;
import com.soltabex.share.AuthResult;

/**
 * 通过 neutron 分享 (nt://sdk-share/unify-share 等) 回传的结果："success"、"cancel" 或出错信息，
 * 成功时带渠道 (getChannel)
 */
@Public
public class NeutronShareResult extends AuthResult {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(final String status) {
        this.status = status;
    }
}
