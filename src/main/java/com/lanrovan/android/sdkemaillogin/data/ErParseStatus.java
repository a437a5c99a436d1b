package com.lanrovan.android.sdkemaillogin.data;

import com.lanrovan.android.sdkemaillogin.remote.result.ErJsonConvertable;

import org.json.JSONObject;

public class ErParseStatus implements ErJsonConvertable<ErParseStatus> {
    //邮箱帐户总数
    private int cardNum;
    private String lastTime;//最新一封邮箱时间
    private int stage;//邮箱解析结果
    private int succNum;//解析成功的邮箱帐户数
    private int tolNum;//邮箱总数
    private String parseMonth;//邮箱解析账单时间段

    @Override
    public ErParseStatus fromJson(JSONObject json) {
        return parse(json);
    }

    public ErParseStatus() {
    }

    public void setParseMonth(String parseMonth) {
        this.parseMonth = parseMonth;
    }

    public ErParseStatus(JSONObject json) {
        setCardNum(json.optInt("cardNum"));
        setLastTime(json.optString("lastTime",""));
        setStage(json.optInt("stage"));
        setSuccNum(json.optInt("succNum"));
        setTolNum(json.optInt("tolNum"));
        setParseMonth(json.optString("importTimeMsg"));
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getSuccNum() {
        return succNum;
    }

    public void setSuccNum(int succNum) {
        this.succNum = succNum;
    }

    public int getTolNum() {
        return tolNum;
    }

    public void setTolNum(int tolNum) {
        this.tolNum = tolNum;
    }

    public ErParseStatus parse(JSONObject json) {
        return new ErParseStatus(json);
    }

    @Override
    public String toString() {
        return "ErParseStatus{" +
                "cardNum=" + cardNum +
                ", lastTime='" + lastTime + '\'' +
                ", stage=" + stage +
                ", succNum=" + succNum +
                ", tolNum=" + tolNum +
                ", parseMonth='" + parseMonth + '\'' +
                '}';
    }
}
