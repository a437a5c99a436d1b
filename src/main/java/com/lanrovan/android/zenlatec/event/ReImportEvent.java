/*
 * Event carrying an int code for the receiver to read.
 */
package com.lanrovan.android.zenlatec.event;

public class ReImportEvent {

    public static int defaultCode=997;

    public ReImportEvent(){ };
    public ReImportEvent(int code){
        this.code=code;
    }

    public int getCode(){
        return code;
    }

    /**
     * The initializer runs before the int constructor's body, so a passed code replaces 999.
     */
    private int code=999;
}
