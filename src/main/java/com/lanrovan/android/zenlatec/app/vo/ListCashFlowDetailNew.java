package com.lanrovan.android.zenlatec.app.vo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.util.ArrayList;

public class ListCashFlowDetailNew implements CCMObjectConvertable<ListCashFlowDetailNew> {
    private ArrayList<CashFlowDetailNew> list; 

    public ListCashFlowDetailNew() {
    }

    public ListCashFlowDetailNew(ArrayList<CashFlowDetailNew> list) {
        this.list = list;
    }

    public ArrayList<CashFlowDetailNew> getList() {
        return list;
    }

    public void setList(ArrayList<CashFlowDetailNew> list){
        this.list = list;
    }
    @Override
    public ListCashFlowDetailNew fromJson(String json) {
        Gson gson = new Gson();
        ArrayList<CashFlowDetailNew> billDatas = gson.fromJson(json, new TypeToken<ArrayList<CashFlowDetailNew>>() {
        }.getType());
        // A null result from gson.fromJson becomes an empty list, so getList is never null after
        // fromJson. The no-arg constructor still leaves the list null.
        if(null == billDatas){
            billDatas = new ArrayList<CashFlowDetailNew>();
        }
        return new ListCashFlowDetailNew(billDatas);
    }
}
