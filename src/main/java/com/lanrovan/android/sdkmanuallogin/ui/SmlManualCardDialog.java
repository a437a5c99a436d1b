package com.lanrovan.android.sdkmanuallogin.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a day of the month (1 to 31) for a card's bill or repay day; the chosen day goes to the
 * listener and the dialog closes.
 */
public class SmlManualCardDialog extends Dialog {

    public interface ItemClickListener {
        void onItemClick(int day);
    }

    private ItemClickListener listener;

    public SmlManualCardDialog(Context context, String title) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 24, 0, 24);
        root.addView(titleView);
        List<String> days = new ArrayList<>();
        for (int day = 1; day <= 31; day++) {
            days.add(String.valueOf(day));
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, days));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(position + 1);
            }
            dismiss();
        });
        root.addView(list);
        setContentView(root);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
