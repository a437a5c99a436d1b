/*
 * Asks another module for the current user through a Neutron bundle addressed to the get-user-info
 * route, and turns its string reply into results for callers. fetchUserConfig resolves a
 * PigeonPromise with a UserConfig. checkLogin reports a boolean that is true only when the parsed
 * reply has a non-empty token. The nested callbacks chain onto other bundles: two of them start a
 * fresh fetch or check once those bundles finish, and the third hands back the raw parsed reply.
 * The static methods return nothing, so every result reaches the caller through the promise or
 * listener it passed in.
 */
package com.lanrovan.android.socialsecurity.support;

import com.google.gson.Gson;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.android.socialsecurity.support.mode.NeutronConstants;
import com.lanrovan.android.socialsecurity.support.mode.UserConfig;
import com.lanrovan.android.socialsecurity.support.mode.UserRawConfig;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.StrUtils;

public class LoginRegisterManager {

    /**
     * 获取用户信息
     */
    public static void fetchUserConfig(final PigeonPromise pigeonPromise) {
        IBundle bundle = BundleFactory.getInstance().generateBundle(NeutronConstants.GET_USER_INFO);
        // The callback must be attached before openBundle at the end of the method, or the reply
        // has no receiver.
        bundle.setCallBack(new INeutronCallBack() {
            @Override
            public void onDone(Object o) {
                // The reply is cast to String before parsing; a non-String result throws here,
                // outside the try block in parseRawConfig.
                parseRawConfig((String) o);
            }

            @Override
            public void onError(Error error) {
                if (pigeonPromise != null) {
                    // Failure still resolves the promise, with an empty UserConfig whose isLogin
                    // is false, so callers need no separate error path.
                    pigeonPromise.resolve(new UserConfig());
                }
            }

            public void parseRawConfig(String response) {
                // Stays null if Gson throws; Gson also returns null for a null or empty reply, and
                // getUserConfigJson maps null to a logged-out UserConfig.
                UserRawConfig rawConfig = null;
                try {
                    rawConfig = new Gson().fromJson(response, UserRawConfig.class);
                } catch (Exception e) {
                    Log.debug("LoginRegisterManager", "userInfo parse failed");
                }
                // getUserConfigJson returns a non-null object in every case, copying fields only
                // when rawConfig is non-null.
                UserConfig userConfig = UserConfig.getUserConfigJson(rawConfig);
                Log.debug("LoginRegisterManager", userConfig == null ? "userInfo is null" : userConfig.toString());
                if (pigeonPromise != null) {
                    pigeonPromise.resolve(userConfig);
                }
            }
        });
        // Sends the request; its result arrives only through the callback set above.
        NeutronManage.getInstance().openBundle(bundle);
    }

    /**
     * On error, or when parsing throws, UserInfoCallBack passes an empty UserRawConfig rather than
     * null, but Gson's null for an empty reply still gets through.
     */
    public interface OnGetUserInfoListener {
        void onUserInfoLoaded(UserRawConfig userRawConfig);
    }

    public interface OnLoginListener {
        void onLoginResult(boolean islogin);
    }

    /**
     * 检测更新登录状态
     */
    public static void checkLogin(final OnLoginListener onLoginListener) {
        // Uses the same route as fetchUserConfig; only the way the reply is interpreted differs.
        IBundle bundle = BundleFactory.getInstance().generateBundle(NeutronConstants.GET_USER_INFO);
        bundle.setCallBack(new INeutronCallBack() {
            @Override
            public void onDone(Object o) {
                parseRawConfig((String) o);
            }

            @Override
            public void onError(Error error) {
                if (onLoginListener != null) {
                    onLoginListener.onLoginResult(false);
                }
            }

            public void parseRawConfig(String response) {
                try {
                    UserRawConfig rawConfig = new Gson().fromJson(response, UserRawConfig.class);
                    if (onLoginListener != null) {
                        // Example: a reply whose token is "" parses but gives false, a token "abc"
                        // gives true, and a null reply makes Gson return null and gives false.
                        onLoginListener.onLoginResult(rawConfig != null && !StrUtils.isEmpty(rawConfig.token));
                    }
                } catch (Exception e) {
                    // Malformed JSON is reported as logged out. An exception thrown by the
                    // listener inside the try also lands here, so the listener can then be called
                    // a second time with false.
                    if (onLoginListener != null) {
                        onLoginListener.onLoginResult(false);
                    }
                }
            }
        });
        NeutronManage.getInstance().openBundle(bundle);
    }

    /**
     * Callback for some other bundle: once that bundle completes it re-reads the user with the
     * stored promise, while its error path does nothing and leaves the promise unresolved.
     */
    static final class RefetchUserConfigCallBack implements INeutronCallBack {
        /**
         * Assign this before the callback fires; if it is null, fetchUserConfig still runs but
         * resolves nothing.
         */
        PigeonPromise pigeonPromise;

        @Override
        public void onDone(Object o) {
            LoginRegisterManager.fetchUserConfig(pigeonPromise);
        }

        @Override
        public void onError(Error error) {
        }
    }

    static final class RecheckLoginCallBack implements INeutronCallBack {
        LoginRegisterManager.OnLoginListener listener;

        @Override
        public void onDone(Object o) {
            // The listener field is read when the inner result arrives, not when checkLogin
            // starts, so reassigning it in between changes who is told.
            LoginRegisterManager.checkLogin(new LoginRegisterManager.OnLoginListener() {
                @Override
                public void onLoginResult(boolean islogin) {
                    if (listener != null) {
                        listener.onLoginResult(islogin);
                    }
                }
            });
        }

        @Override
        public void onError(Error error) {
            // A failed outer bundle is reported as logged out without querying the user.
            if (listener != null) {
                listener.onLoginResult(false);
            }
        }
    }

    /**
     * Delivers the parsed UserRawConfig itself, without the UserConfig mapping, and substitutes an
     * empty object on error.
     */
    static final class UserInfoCallBack implements INeutronCallBack {
        LoginRegisterManager.OnGetUserInfoListener listener;

        @Override
        public void onDone(Object o) {
            parseRawConfig((String) o);
        }

        @Override
        public void onError(Error error) {
            if (listener != null) {
                listener.onUserInfoLoaded(new UserRawConfig());
            }
        }

        public void parseRawConfig(String response) {
            try {
                // As in checkLogin, a listener that throws inside this try is called again from
                // the catch with an empty object.
                UserRawConfig rawConfig = new Gson().fromJson(response, UserRawConfig.class);
                if (listener != null) {
                    listener.onUserInfoLoaded(rawConfig);
                }
            } catch (Exception e) {
                if (listener != null) {
                    listener.onUserInfoLoaded(new UserRawConfig());
                }
            }
        }
    }
}
