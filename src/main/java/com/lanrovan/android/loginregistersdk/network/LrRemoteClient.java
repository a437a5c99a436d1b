package com.lanrovan.android.loginregistersdk.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.android.loginregistersdk.LrConfig;
import com.lanrovan.android.loginregistersdk.UserManager;
import com.lanrovan.android.loginregistersdk.model.LrChangeNicknameResp;
import com.lanrovan.android.loginregistersdk.model.LrHeadUrlResponse;
import com.lanrovan.android.loginregistersdk.model.LrLoginResp;
import com.lanrovan.android.loginregistersdk.model.LrRefreshTokenResp;
import com.lanrovan.android.loginregistersdk.model.LrResponse;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The user server's calls (LrConfig.baseUrl). Each answer is read into its LrResponse class; an
 * answer whose code is not 0 reaches the error listener with that code and the server's message.
 * Calls for the signed-in user send its token in the "accessToken" header.
 */
public class LrRemoteClient {

    public static void login(String account, String password, Response.Listener<LrLoginResp> listener, WacErrorListener errorListener) {
        send("/api/user/login", params("account", account, "password", password), LrLoginResp.class, listener, errorListener);
    }

    public static void register(String mobNum, String vercode, String password, Response.Listener<LrLoginResp> listener, WacErrorListener errorListener) {
        send("/api/user/register", params("mobNum", mobNum, "vercode", vercode, "password", password), LrLoginResp.class, listener, errorListener);
    }

    public static void getRegisterVercode(String mobNum, Response.Listener<LrResponse> listener, WacErrorListener errorListener) {
        send("/api/user/register/vercode", params("mobNum", mobNum), LrResponse.class, listener, errorListener);
    }

    public static void loginWithToken(String userId, String token, Response.Listener<LrLoginResp> listener, WacErrorListener errorListener) {
        send("/api/user/loginWithToken", params("userId", userId, "token", token), LrLoginResp.class, listener, errorListener);
    }

    public static void getLoginVercode(String mobNum, Response.Listener<LrResponse> listener, WacErrorListener errorListener) {
        send("/api/user/sms/vercode", params("mobNum", mobNum), LrResponse.class, listener, errorListener);
    }

    public static void loginWithVercode(String mobNum, String vercode, Response.Listener<LrLoginResp> listener, WacErrorListener errorListener) {
        send("/api/user/sms/login", params("mobNum", mobNum, "vercode", vercode), LrLoginResp.class, listener, errorListener);
    }

    /** The new tokens are kept for the signed-in user before listener hears of them. */
    public static void refreshToken(final Response.Listener<LrRefreshTokenResp> listener, WacErrorListener errorListener) {
        send("/api/user/refreshToken", params("refreshToken", UserManager.getInstance().getRefreshToken()), LrRefreshTokenResp.class,
                new Response.Listener<LrRefreshTokenResp>() {
                    @Override
                    public void onResponse(LrRefreshTokenResp response) {
                        UserManager.getInstance().setTokens(response.token, response.refreshToken);
                        listener.onResponse(response);
                    }
                }, errorListener);
    }

    public static void getUserListInfo(Response.Listener<LrListInfoResponse> listener, WacErrorListener errorListener) {
        send("/api/user/info", null, LrListInfoResponse.class, listener, errorListener);
    }

    public static void getHeadUrl(Response.Listener<LrHeadUrlResponse> listener, WacErrorListener errorListener) {
        send("/api/user/headUrl", null, LrHeadUrlResponse.class, listener, errorListener);
    }

    /** Sends the avatar as base64 JPEG. */
    public static void uploadHeadPic(String base64Jpeg, Response.Listener<LrHeadUrlResponse> listener, WacErrorListener errorListener) {
        send("/api/user/headPic", params("image", base64Jpeg), LrHeadUrlResponse.class, listener, errorListener);
    }

    public static void changeNickname(String nickName, Response.Listener<LrChangeNicknameResp> listener, WacErrorListener errorListener) {
        send("/api/user/nickname", params("nickName", nickName), LrChangeNicknameResp.class, listener, errorListener);
    }

    public static void getBindMobileVercode(String mobNum, Response.Listener<LrResponse> listener, WacErrorListener errorListener) {
        send("/api/user/bindMobile/vercode", params("mobNum", mobNum), LrResponse.class, listener, errorListener);
    }

    public static void bindMobile(String mobNum, String vercode, Response.Listener<LrResponse> listener, WacErrorListener errorListener) {
        send("/api/user/bindMobile", params("mobNum", mobNum, "vercode", vercode), LrResponse.class, listener, errorListener);
    }

    /** Any other call of the user server; the whole answer is in rawJson. */
    public static void call(String path, Map<String, String> params, Response.Listener<LrResponse> listener, WacErrorListener errorListener) {
        send(path, params, LrResponse.class, listener, errorListener);
    }

    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    private static <T extends LrResponse> void send(String path, Map<String, String> params, final Class<T> resultClass,
                                                    Response.Listener<T> listener, WacErrorListener errorListener) {
        JsonObjectRequestBuilder<T> builder = new JsonObjectRequestBuilder<T>()
                .setUrl(LrConfig.baseUrl + path)
                .setParams(params)
                .setParser(new ResponseParser<T>() {
                    @Override
                    public Response<T> parse(NetworkResponse response) {
                        try {
                            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                            T result = resultClass.newInstance();
                            result.parseUser(new JSONObject(text));
                            if (!result.isSuccess()) {
                                return Response.error(new JsonObjectRequestBuilder.BusinessError(result.businessCode, result.message));
                            }
                            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
                        } catch (Exception e) {
                            return Response.error(new ParseError(e));
                        }
                    }
                })
                .setResponseListener(listener)
                .setErrorListener(errorListener);
        String token = UserManager.getInstance().getToken();
        if (token != null) {
            builder.addHeader("accessToken", token);
        }
        VolleyTools.getDefaultRequestQueue().add(builder.build());
    }
}
