package com.jalvotra.financessdk.widget.functionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.shelf.data.entity.HomeFuncStatusBean;
import com.jalvotra.financessdk.FinanceWebViewSDK;
import com.jalvotra.financessdk.R;
import com.sdk.finances.http.model.HomeFuncBean;
import com.sdk.finances.http.model.HomeFuncListBean;

import java.util.Map;

/**
 * The function entrances of a product list: one button a function, opening the function's page;
 * a function with news (its red dot) is shown selected.
 */
public class FunctionBar extends LinearLayout {

    public FunctionBar(Context context) {
        this(context, null);
    }

    public FunctionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setFunctionList(HomeFuncListBean bean, boolean needsNewerBanner) {
        removeAllViews();
        if (bean == null || bean.getFuncs() == null) {
            return;
        }
        for (final HomeFuncBean func : bean.getFuncs()) {
            TextView button = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.fin_sdk_function_entrance_item, this, false);
            button.setText(func.getName());
            button.setTag(func.getFuncId());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FinanceWebViewSDK.start(getContext(), func.getUrl());
                }
            });
            addView(button);
        }
    }

    public void setFunctionStatus(HomeFuncStatusBean status) {
        if (status == null || status.status == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View button = getChildAt(i);
            Boolean news = status.status.get(String.valueOf(button.getTag()));
            if (news != null) {
                button.setSelected(news);
            }
        }
    }
}
