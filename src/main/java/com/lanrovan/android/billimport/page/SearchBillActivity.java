package com.lanrovan.android.billimport.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanrovan.android.billimport.viewmodel.BankViewModel;
import com.lanrovan.android.neutron.NeutronManage;

import java.util.ArrayList;
import java.util.List;

/**
 * The search row's page: the cached e-bank list filtered by the typed name; a bank opens its
 * e-bank login as the import page does.
 */
public class SearchBillActivity extends Activity {
    private final List<BankViewModel> shown = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<BankViewModel> banks = BankViewModel.getDefaultList();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        EditText input = new EditText(this);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                NeutronManage.getInstance().openUrl(this, "nt://sdk-ebank-login/loginByBankIdPage?bankId=" + shown.get(position).bankId));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.clear();
                adapter.clear();
                for (BankViewModel bank : banks) {
                    if (bank.bankName != null && bank.bankName.contains(s.toString().trim())) {
                        shown.add(bank);
                        adapter.add(bank.bankName);
                    }
                }
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(input);
        root.addView(list);
        setContentView(root);
        input.setText("");
    }
}
