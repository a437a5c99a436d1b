/*
 * Holds one organization list response: the organization entries and the version number that came
 * with them.
 */
package com.lanrovan.gjj.organization.been;

import android.support.annotation.Keep;

import com.lanrovan.dijin.base.greendao.entity.FundOrganization;

import java.util.List;

/**
 * Title: 公积金城市列表
 */
@Keep
public class FundOrganizationData {

    public List<FundOrganization> organizationStatusVoList;
    public int version;


}
