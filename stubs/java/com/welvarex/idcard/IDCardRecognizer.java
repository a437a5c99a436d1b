/*
 * Stand-in for the card-recognition SDK's IDCardRecognizer (com.welvarex.idcard): the side of the
 * ID card a scan looks for.
 */
package com.welvarex.idcard;

public class IDCardRecognizer {

    public enum Mode {
        FRONT,
        BACK
    }
}
