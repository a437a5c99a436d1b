/*
 * Three feedback states whose getValue returns fixed codes: init 0, appear 1, disappear 2.
 */
package com.lanrovan.android.providentfundandroidapp.bean;

public enum  FeedBackType {
    FEED_BACK_INIT(0),
    FEED_BACK_APPEAR(1),
    FEED_BACK_DISAPPEAR(2);

    private int type;

    private FeedBackType(int type){
        this.type = type;
    }

    public int getValue(){
        return type;
    }
}
