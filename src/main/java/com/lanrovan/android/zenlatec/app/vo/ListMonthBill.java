package com.lanrovan.android.zenlatec.app.vo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.util.ArrayList;

public class ListMonthBill implements CCMObjectConvertable<ListMonthBill>
{
    private ArrayList<MonthBill> list;

    public ListMonthBill() {
    }

    public ListMonthBill(ArrayList<MonthBill> list) {
        this.list = list;
    }

    public ArrayList<MonthBill> getList() {
        return list;
    }

    public void setList(ArrayList<MonthBill> list){
        this.list = list;
    }
    @Override
    public ListMonthBill fromJson(String json)
    {
        Gson gson = new Gson();
        ArrayList<MonthBill> MonthBilles = gson.fromJson(json, new TypeToken<ArrayList<MonthBill>>() {
        }.getType());
        // No null fallback here. Whatever gson.fromJson returns, null included, becomes the list, so
        // callers of getList must allow for null.
        return new ListMonthBill(MonthBilles);
    }

}
