package com.lanrovan.android.configsdk.vo;

import java.util.List;

/**
 * assets/wax-info.json：打包时的 wax 列表与打包任务 id
 */
public class WaxInfos {
    private String candleTaskID;
    private List<Wax> waxList;

    public String getCandleTaskID() {
        return candleTaskID;
    }

    public List<Wax> getWaxList() {
        return waxList;
    }
}
