/*
 * Describes a user's level and experience: current exp with lower and upper bounds, the level
 * number, a level flag and a display string.
 */
package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

public class UserLevelBean extends BaseBean {
    /**
     * All values are longs with no range check, so nothing here keeps exp between expMin and
     * expMax.
     */
    private long exp;
    private long expMax;
    private long expMin;
    private long level;
    private String levelFlag;
    /**
     * showLevel has a getter but no setter, unlike the other fields.
     */
    private String showLevel;

    public long getExp() {
        return exp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public long getExpMax() {
        return expMax;
    }

    public void setExpMax(long expMax) {
        this.expMax = expMax;
    }

    public long getExpMin() {
        return expMin;
    }

    public void setExpMin(long expMin) {
        this.expMin = expMin;
    }

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public String getLevelFlag() {
        return levelFlag;
    }

    public void setLevelFlag(String levelFlag) {
        this.levelFlag = levelFlag;
    }

    public String getShowLevel() {
        return showLevel;
    }
}
