/*
 * Carries the display fields of one recognized bank card (number, bank name and id, card name and
 * type) plus int arrays for digit positions, the number rectangle and gap indices. The public
 * constructor stamps each instance with a random UUID scanId and a 16-element xoff array. The
 * private Parcel constructor reads five strings and three arrays in a fixed order and sets neither
 * scanId nor xoff. As a Serializable, every non-static field, including scanId, flipped, yoff and
 * xoff, goes through Java serialization.
 */
package com.welvarex.result;

import android.os.Parcel;

import java.io.Serializable;
import java.util.Arrays;
import java.util.UUID;

public class LFBankCardViewData implements Serializable {
	private static final String TAG = LFBankCardViewData.class.getSimpleName();

	private String number;
	private String bankNameString;
	private String bankIDString;
	private String cardNameString;
	private String cardTypeString;
	private int[] digitsPos;
	private int[] numRectPos;
	private int[] gapIndex;
	String scanId;
	/**
	 * flipped, yoff and xoff are package-private with no accessors here; within this class they
	 * are read only by toString.
	 */
	boolean flipped = false;
	int yoff;
	int[] xoff;

	public LFBankCardViewData(){
		xoff = new int[16];
		scanId = UUID.randomUUID().toString();
	}

	/**
	 * Reads must follow the order the values were written into the Parcel: five strings, then
	 * digitsPos, numRectPos and gapIndex. Swapping any two reads would shift every later field.
	 */
	private LFBankCardViewData(Parcel in){
		number = in.readString();
		bankNameString = in.readString();
		bankIDString = in.readString();
		cardNameString = in.readString();
		cardTypeString = in.readString();
		digitsPos = in.createIntArray();
		numRectPos = in.createIntArray();
		gapIndex = in.createIntArray();
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getBankName() {
		return bankNameString;
	}

	public void setBankName(String bankName) {
		this.bankNameString = bankName;
	}

	/**
	 * The getter's name differs from setBankID, but both use bankIDString.
	 */
	public String getBankIdentificationNumber() {
		return bankIDString;
	}

	public void setBankID(String bankID) {
		this.bankIDString = bankID;
	}

	public String getCardName() {
		return cardNameString;
	}

	public void setCardName(String cardName) {
		this.cardNameString = cardName;
	}

	public String getCardType() {
		return cardTypeString;
	}

	public void setCardType(String cardType) {
		this.cardTypeString = cardType;
	}

	public int[] getDigitsPos() {
		return digitsPos;
	}

	/**
	 * The caller's array is stored as is, not copied, so later changes to it show through this
	 * object.
	 */
	public void setDigitsPos(int[] digitsPos) {
		this.digitsPos = digitsPos;
	}

	public int[] getNumRectPos() {
		return numRectPos;
	}

	public void setNumRectPos(int[] numRectPos) {
		this.numRectPos = numRectPos;
	}

	/**
	 * Because this getter is private, outside code can only see gapIndex through toString.
	 */
	private int[] getGapIndex() {
		return gapIndex;
	}

	public void setGapIndex(int[] gapIndex) {
		this.gapIndex = gapIndex;
	}

	/**
	 * Arrays.toString prints "null" for an array that was never set, so this never throws on
	 * missing arrays.
	 */
	@Override
	public String toString() {
		return "LFBankCardViewData{" +
				"number='" + number + '\'' +
				", bankNameString='" + bankNameString + '\'' +
				", bankIDString='" + bankIDString + '\'' +
				", cardNameString='" + cardNameString + '\'' +
				", cardTypeString='" + cardTypeString + '\'' +
				", digitsPos=" + Arrays.toString(digitsPos) +
				", numRectPos=" + Arrays.toString(numRectPos) +
				", gapIndex=" + Arrays.toString(gapIndex) +
				", scanId='" + scanId + '\'' +
				", flipped=" + flipped +
				", yoff=" + yoff +
				", xoff=" + Arrays.toString(xoff) +
				'}';
	}
}
