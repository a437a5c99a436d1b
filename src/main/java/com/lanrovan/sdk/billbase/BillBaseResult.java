/*
 * A JSONObject holding one bill import's state under fixed keys: status, progress, message, two
 * timestamps, pause time and a verify-code error count. Every setter swallows exceptions silently.
 * Getters use opt* calls, so a missing key reads as 0 or an empty string. Setting status to
 * INPUT_VERIFY_CODE_VERITY_ERROR also bumps the verify count. The string constructor rebuilds a
 * result from its serialized JSON form, which is how BillBaseAllResult.getResult restores stored
 * entries.
 */
package com.lanrovan.sdk.billbase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这个采用 存储 json 里的string ,服用的时候再解析
 */
public class BillBaseResult extends JSONObject {

    private final String statusKey = "status";
    private final String progressKey = "progress";
    private final String msgKey = "msg";
    private final String startLoginQueryTimeKey = "startLoginQueryTime";
    private final String pauseTimeKey="pauseTime";
    private final String verifyTimesKey="verifyTimes";//falite抓取验证码次数

    //解析时间

    private final String parseStartTimeKey = "parse_start_time";

    /**
     * A new result starts in status INIT (881), and every other key is absent until it is set.
     */
    public  BillBaseResult(){
        try{
            put(statusKey, BillBaseStatus.INIT);
        }catch (Exception e){

        }

    }

    public BillBaseResult(String jsonString) throws JSONException {

        super(jsonString);

    }

    public void setStatus(int status) {
        try {
            put(statusKey, status);
            // Example: on a fresh result, calling setStatus(884) twice leaves verifyTimes at 2,
            // because each call increments it.
            if(status==BillBaseStatus.INPUT_VERIFY_CODE_VERITY_ERROR) {
                incrementVerifyTimes();//验证码计数
            }
        } catch (Exception e) {
        }
    }

    public void incrementVerifyTimes() {
        try {
            // A missing key reads as 0 through optInt, so the first increment stores 1.
            put(verifyTimesKey, getVerifyTimes() + 1);

        } catch (Exception e) {
        }
    }

    public void setProgress(int progress) {
        try {
            put(progressKey, progress);
        } catch (Exception e) {
        }
    }

    public void setMsg(String msg) {
        try {
            put(msgKey, msg);
        } catch (Exception e) {
        }
    }

    public void setParseStartTime(long startParseTime) {
        try {
            put(parseStartTimeKey, startParseTime);
        } catch (Exception e) {
        }
    }

    public void setStartLoginQueryTime(long time) {
        try {
            put(startLoginQueryTimeKey, time);
        } catch (Exception e) {
        }
    }

    public void setPauseTime(long time) {
        try {
            put(pauseTimeKey, time);
        } catch (Exception e) {
        }
    }

    public int getStatus() {
        return optInt(statusKey);
    }

    public String getMsg() {
        return optString(msgKey);
    }

    public long getStartLoginQueryTime() {
        return optLong(startLoginQueryTimeKey);
    }

    public long getParseStartTime() {
        return optLong(parseStartTimeKey);
    }

    public int getVerifyTimes(){
        return optInt(verifyTimesKey) ;
    }


}
