/*
 * Holds a list of CreditCard records and builds one from a JSON array through Gson, meeting the
 * CCMObjectConvertable contract. fromJson never reads or changes the instance it is called on: it
 * parses the text into a fresh ArrayList and wraps that in a new ListCreditCard, so callers must
 * keep the returned object, not the receiver. getJson supplies a fixed JSON array in exactly the
 * shape fromJson parses, so the two can be chained to get a populated list with no other input.
 */
package com.lanrovan.android.zenlatec.app.vo.listdata;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;

import java.util.ArrayList;

/**
 * @description 信用卡
 */
public class ListCreditCard implements CCMObjectConvertable<ListCreditCard> {
    /**
     * The wrapped list stays null until it is given one by the list constructor or setList
     * (fromJson goes through the constructor), so callers of getList must handle null. Element
     * order follows the order of the JSON array.
     */
    private ArrayList<CreditCard> list;

    /**
     * Leaves list null; an instance made this way is enough to call fromJson on, since that method
     * ignores the receiver's state.
     */
    public ListCreditCard() {
    }

    /**
     * Stores the given reference as is, so later changes to the caller's ArrayList show through
     * getList, and a null argument gives a null list.
     */
    public ListCreditCard(ArrayList<CreditCard> list) {
        this.list = list;
    }

    /**
     * Returns the stored reference itself, not a copy, so modifying the result changes this
     * object's list.
     */
    public ArrayList<CreditCard> getList() {
        return list;
    }

    /**
     * Replaces the reference; null is accepted and makes getList return null.
     */
    public void setList(ArrayList<CreditCard> list) {
        this.list = list;
    }


    /**
     * Parses json as a top-level JSON array of CreditCard objects, with Gson binding each element
     * by reflection and matching keys to field names; keys with no matching field are skipped and
     * fields with no key keep their default values. A null or empty string makes Gson return null,
     * which is wrapped so the result holds a null list rather than the call failing; malformed
     * text, or a top-level object instead of an array, makes Gson throw JsonSyntaxException, which
     * propagates to the caller.
     */
    @Override
    public ListCreditCard fromJson(String json) {
        // A new Gson with default settings is made on every call; no naming policy is set, so JSON
        // keys must equal the Java field names exactly.
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the full generic type ArrayList<CreditCard>;
        // passing ArrayList.class alone would lose the element type to erasure, and Gson would
        // fill the list with generic maps instead of CreditCard objects. For example, the text
        // from getJson yields an ArrayList of six CreditCard elements, in array order.
        ArrayList<CreditCard> CreditCardes = gson.fromJson(json,
                new TypeToken<ArrayList<CreditCard>>() {
                }.getType());
        // Wraps the parsed list in a new instance; the receiver's own list is left untouched.
        return new ListCreditCard(CreditCardes);
    }

    /**
     * Sample credit card list as JSON.
     */
    public String getJson() {
        // Concatenates literal fragments into one JSON array of six card objects. Each object
        // carries scalar keys such as id, uid, account, cardNo, cardHolder, status, entrySrc,
        // subCardNos, bankName, bizFrom and bankId, plus a nested cardRepayModel object with its
        // own keys, including a separate status. In the first object cardRepayModel has billday
        // and repayday of 0, while the other five carry nonzero days; every object gives
        // lastBillMoney as the bare number -1, whereas amounts such as totalRepayMoney are quoted
        // strings. The outer brackets make the text the array shape fromJson expects; dropping a
        // comma, brace or escaped quote while editing any fragment produces malformed JSON that
        // fromJson rejects with an exception.
        return "[{ \"id\": 19101,"+
                      "\"uid\": 39815038, "+
                      "\"account\": \"4105\","+
                    "\"cardNo\": \"4105\",\"cardHolder\": \"张三\",\"status\": 0,"+
                    "\"entrySrc\": 0,"+
                    "\"subCardNos\": \"\","+
                    "\"bankName\": \"兴业银行\","+
                    "\"bizFrom\": \"money\","+
                    "\"cardRepayModel\": {"+
                                "\"billday\": 0,"+
                                "\"repayday\": 0,"+
                                "\"billdate\": \"未知\","+
                                "\"repaydate\": \"未知\","+
                                "\"freedays\": \"未知\","+
                                "\"limit\": \"未知\","+
                                "\"minRepay\": \"未知\","+
                                "\"payOffStatus\": 0,"+
                                "\"totalRepayMoney\": \"4.00\","+
                                "\"lastBillMoney\": -1,"+
                                "\"leftDebt\": \"0.00\","+
                                "\"cardStatus\": \"未知\","+
                                "\"flag\": \"X天后出账\","+
                                "\"topAmount\": \"4.10\","+
                                "\"minRepayDesc\": \"asdf\","+
                                "\"action\": \"bind\","+
                                "\"col1\": \"账单日:未知\","+
                                "\"col2\": \"还款日:未知\","+
                                "\"col3\": \"欠款\","+
                                "\"listAmount\": \"--\","+
                                "\"status\": 0},"+
                    "\"bankId\": 16},"+
                            " {\"id\": 19085,\"uid\": 39815038," +
                            "\"account\": \"7721\"," +
                        "\"cardNo\": \"7721\",\"cardHolder\": \"李四\",\"status\": 0,"+
                        "\"entrySrc\": 1,"+
                        "\"subCardNos\": \"\","+
                        "\"bankName\": \"光大银行\","+
                        "\"bizFrom\": \"money\","+
                        "\"cardRepayModel\": {"+
                                    "\"billday\": 20,"+
                                    "\"repayday\": 9,"+
                                    "\"billdate\": \"20151220\","+
                                    "\"repaydate\": \"20160109\","+
                                    "\"freedays\": \"2\","+
                                    "\"limit\": \"未知\","+
                                    "\"minRepay\": \"未知\","+
                                    "\"payOffStatus\": 1,"+
                                    "\"totalRepayMoney\": \"0.00\","+
                                    "\"lastBillMoney\": -1," +
                                    "\"leftDebt\": \"未知\","+
                                    "\"cardStatus\": \"未知\","+
                                    "\"flag\": \"\","+
                                    "\"topAmount\": \"无法获取账单\","+
                                    "\"minRepayDesc\": \"\","+
                                    "\"action\": \"bind\","+
                                    "\"col1\": \"今日刷卡免息:2天\","+
                                    "\"col2\": \"还款日:后天\","+
                                    "\"col3\": \"账单金额未知\","+
                                    "\"listAmount\": \"获取实时账单\","+
                                    "\"status\": 0 },"+
                        "\"bankId\": 13 },"+
                           " {\"id\": 19086,\"uid\": 39815038,"+
                            "\"account\": \"7722\","+
                            "\"cardNo\": \"7722\","+
                            "\"cardHolder\": \"李四\","+
                            "\"status\": 0,"+
                            "\"entrySrc\": 1,"+
                            "\"subCardNos\": \"\","+
                            "\"bankName\": \"光大银行\","+
                            "\"bizFrom\": \"money\","+
                            "\"cardRepayModel\": {"+
                                "\"billday\": 20,"+
                                "\"repayday\": 9,"+
                                "\"billdate\": \"20151220\","+
                                "\"repaydate\": \"20160109\","+
                                "\"freedays\": \"2\","+
                                "\"limit\": \"未知\","+
                                "\"minRepay\": \"未知\","+
                                "\"payOffStatus\": 1,"+
                                "\"totalRepayMoney\": \"0.00\","+
                                "\"lastBillMoney\": -1,"+
                                "\"leftDebt\": \"未知\","+
                                "\"cardStatus\": \"未知\","+
                                "\"flag\": \"\","+
                                "\"topAmount\": \"无法获取账单\","+
                                "\"minRepayDesc\": \"\","+
                                "\"action\": \"bind\","+
                                "\"col1\": \"今日刷卡免息:2天\","+
                                "\"col2\": \"还款日:后天\","+
                                "\"col3\": \"账单金额未知\","+
                                "\"listAmount\": \"获取实时账单\","+
                                "\"status\": 0},"+
                            "\"bankId\": 13 },"+
                           " {\"id\": 20987,\"uid\": 39815038,"+
                            "\"account\": \"0649\","+
                            "\"cardNo\": \"0649\","+
                            "\"cardHolder\": \"王五\","+
                            "\"status\": 0,"+
                            "\"entrySrc\": 1,"+
                            "\"subCardNos\": \"\","+
                            "\"bankName\": \"工商银行\","+
                            "\"bizFrom\": \"money\","+
                            "\"cardRepayModel\": {"+
                                "\"billday\": 11,"+
                                "\"repayday\": 5,"+
                                "\"billdate\": \"20151211\","+
                                "\"repaydate\": \"20160105\","+
                                "\"freedays\": \"30\","+
                                "\"limit\": \"未知\","+
                                "\"minRepay\": \"未知\","+
                                "\"payOffStatus\": 1,"+
                                "\"totalRepayMoney\": \"0.00\","+
                                "\"lastBillMoney\": -1,"+
                                "\"leftDebt\": \"未知\","+
                                "\"cardStatus\": \"未知\","+
                                "\"flag\": \"\","+
                                "\"topAmount\": \"无法获取账单\","+
                                "\"minRepayDesc\": \"\","+
                                "\"action\": \"bind\","+
                                "\"col1\": \"今日刷卡免息:30天\","+
                                "\"col2\": \"还款日:01/05\","+
                                "\"col3\": \"账单金额未知\","+
                                "\"listAmount\": \"获取实时账单\","+
                                "\"status\": 0 },"+
                            "\"bankId\": 2 },"+
                            " {\"id\": 20988,\"uid\": 39815038,"+
                            "\"account\": \"0650\","+
                            "\"cardNo\": \"0650\","+
                            "\"cardHolder\": \"王五\","+
                            "\"status\": 0,"+
                            "\"entrySrc\": 1,"+
                            "\"subCardNos\": \"\","+
                            "\"bankName\": \"工商银行\","+
                            "\"bizFrom\": \"money\","+
                            "\"cardRepayModel\": {"+
                                "\"billday\": 11,"+
                                "\"repayday\": 5,"+
                                "\"billdate\": \"20151211\","+
                                "\"repaydate\": \"20160105\","+
                                "\"freedays\": \"30\"," +
                                "\"limit\": \"未知\","+
                                "\"minRepay\": \"未知\","+
                                "\"payOffStatus\": 1,"+
                                "\"totalRepayMoney\": \"0.00\","+
                                "\"lastBillMoney\": -1,"+
                                "\"leftDebt\": \"未知\","+
                                "\"cardStatus\": \"未知\","+
                                "\"flag\": \"\","+
                                "\"topAmount\": \"无法获取账单\","+
                                "\"minRepayDesc\": \"\","+
                                "\"action\": \"bind\","+
                                "\"col1\": \"今日刷卡免息:30天\","+
                                "\"col2\": \"还款日:01/05\","+
                                "\"col3\": \"账单金额未知\","+
                                "\"listAmount\": \"获取实时账单\","+
                                "\"status\": 0 },"+
                            "\"bankId\": 2 },"+
                            " {\"id\": 19521,\"uid\": 39815038," +
                            "\"account\": \"0166\","+
                            "\"cardNo\": \"0166\","+
                            "\"cardHolder\": \"赵六\","+
                            "\"status\": 0,"+
                            "\"entrySrc\": 0,"+
                            "\"subCardNos\": \"\","+
                            "\"bankName\": \"招商银行\","+
                            "\"bizFrom\": \"money\","+
                            "\"cardRepayModel\": {"+
                                "\"billday\": 7,"+
                                "\"repayday\": 25,"+
                                "\"billdate\": \"20151207\","+
                                "\"repaydate\": \"20151225\","+
                                "\"freedays\": \"19\","+
                                "\"limit\": \"未知\","+
                                "\"minRepay\": \"未知\","+
                                "\"payOffStatus\": 1,"+
                                "\"totalRepayMoney\": \"0.00\","+
                                "\"lastBillMoney\": -1,"+
                                "\"leftDebt\": \"未知\","+
                                "\"cardStatus\": \"未知\","+
                                "\"flag\": \"\","+
                                "\"topAmount\": \"无法获取账单\","+
                                "\"minRepayDesc\": \"\","+
                                "\"action\": \"bind\","+
                                "\"col1\": \"今日刷卡免息:19天\","+
                                "\"col2\": \"还款日:12/25\","+
                                "\"col3\": \"账单金额未知\","+
                                "\"listAmount\": \"获取实时账单\","+
                                "\"status\": 0 },"+
                            "\"bankId\": 3 }]";
    }
}
