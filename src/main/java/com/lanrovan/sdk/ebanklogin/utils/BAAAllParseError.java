/*
 * Carries a failed or cancelled parse reason; it extends Error, so catch (Exception) blocks do not
 * catch it.
 */
package com.lanrovan.sdk.ebanklogin.utils;

public class BAAAllParseError extends Error{

    private TYPE type;

    public enum TYPE{
        PARSE_FAILED,
        PARSE_CANCEL
    }

    public BAAAllParseError(TYPE type) {
        this.type = type;
    }

    public TYPE getType() {
        return type;
    }
}
