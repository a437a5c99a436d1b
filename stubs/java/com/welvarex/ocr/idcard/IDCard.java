/*
 * Stand-in for the card-recognition SDK's IDCard (com.welvarex.ocr.idcard): a scanned ID card.
 */
package com.welvarex.ocr.idcard;

import com.welvarex.ocr.card.Card;

public class IDCard extends Card {
}
