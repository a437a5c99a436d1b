/*
 * Gson target for the organization list endpoint. parser() simply delegates to
 * getOrganizationData, so a subclass that overrides that getter changes both.
 */
package com.lanrovan.gjj.organization.network.response;

import com.lanrovan.dijin.base.network.response.ApiResponse;
import com.lanrovan.gjj.organization.been.FundOrganizationData;

/**
 * 接口返回的数据模型
 */
public class FundOrganizationListResponse extends ApiResponse<FundOrganizationData> {

    @Override
    public FundOrganizationData parser() {
        return getOrganizationData();
    }

    public FundOrganizationData getOrganizationData() {
        return null;
    }
}
