package com.lanrovan.android.loginregistersdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One account of the user server: who it is and the tokens it was signed in with.
 */
public class LrAccountResp implements Parcelable {

    public String userId;
    public String uid;
    public String nickName;
    public String mobNum;
    public String email;
    public boolean activateEmail;
    public boolean activateSMS;
    public String token;
    public String refreshToken;

    public LrAccountResp() {
    }

    public void fromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        userId = json.optString("userId");
        uid = json.optString("uid");
        nickName = json.optString("nickName");
        mobNum = json.optString("mobNum");
        email = json.optString("email");
        activateEmail = json.optBoolean("activateEmail");
        activateSMS = json.optBoolean("activateSMS");
        token = json.optString("token");
        refreshToken = json.optString("refreshToken");
    }

    protected LrAccountResp(Parcel in) {
        userId = in.readString();
        uid = in.readString();
        nickName = in.readString();
        mobNum = in.readString();
        email = in.readString();
        activateEmail = in.readByte() != 0;
        activateSMS = in.readByte() != 0;
        token = in.readString();
        refreshToken = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(uid);
        dest.writeString(nickName);
        dest.writeString(mobNum);
        dest.writeString(email);
        dest.writeByte((byte) (activateEmail ? 1 : 0));
        dest.writeByte((byte) (activateSMS ? 1 : 0));
        dest.writeString(token);
        dest.writeString(refreshToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LrAccountResp> CREATOR = new Creator<LrAccountResp>() {
        @Override
        public LrAccountResp createFromParcel(Parcel in) {
            return new LrAccountResp(in);
        }

        @Override
        public LrAccountResp[] newArray(int size) {
            return new LrAccountResp[size];
        }
    };
}
