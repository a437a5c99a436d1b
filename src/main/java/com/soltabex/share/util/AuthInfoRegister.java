package com.soltabex.share.util;

import com.soltabex.share.AuthType;
import com.soltabex.share.IAuthInfo;

import java.util.HashMap;

/**
 * 进程内各渠道的接入信息，由 ShareController.init 填入
 */
public class AuthInfoRegister {

    private static final AuthInfoRegister INSTANCE = new AuthInfoRegister();

    public final HashMap<AuthType, IAuthInfo> authInfoHashMap = new HashMap<>();

    public static AuthInfoRegister getInstance() {
        return INSTANCE;
    }
}
