/*
 * Stand-in for the card-recognition SDK's Card (com.welvarex.ocr.card): a scanned card and its side.
 */
package com.welvarex.ocr.card;

import java.io.Serializable;

public class Card implements Serializable {

    public enum Side {
        FRONT,
        BACK
    }

    private Side side;

    public Side getSide() {
        return side;
    }

    public void setSide(Side side) {
        this.side = side;
    }
}
