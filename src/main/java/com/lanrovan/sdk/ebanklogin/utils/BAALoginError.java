/*
 * Defines an Error subclass carrying a TYPE value and bank and entry ids, which the two-argument
 * constructor sets to 0. Because it extends Error, callers need no throws clause or catch.
 */
package com.lanrovan.sdk.ebanklogin.utils;

/**
 * 登录相关错误，带错误类型及银行、入口编号
 */
public class BAALoginError extends Error {
    private TYPE type;
    private long bankId;
    private long entryId;

    public BAALoginError(TYPE type, String message){
        this(type,message,0,0);
    }

    public BAALoginError(TYPE type, String message, long bankId, long entryId) {
        super(message);
        this.type = type;
        this.bankId = bankId;
        this.entryId = entryId;
    }

    public enum TYPE {
        IS_AVOID_REFRESH,
        IS_BIND_DOING,
        IS_NO_PSW,
        IS_NO_ACCESS_SUPPORT,
        IS_NO_ENTRY
    }

    public TYPE getErrorType() {
        return type;
    }

    public long getBankId() {
        return bankId;
    }

    public long getEntryId() {
        return entryId;
    }
}
