/*
 * Stand-in for the card-recognition SDK's IDCardViewData (com.welvarex.result): what the vendor's
 * server read from a scanned ID card.
 */
package com.welvarex.result;

import java.io.Serializable;

public class IDCardViewData implements Serializable {
}
