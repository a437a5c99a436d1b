package com.lanrovan.android.loginregistersdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanrovan.android.loginregistersdk.ChooseAccountObserver;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the accounts given in extra_key_accounts_input (nickname, else phone number); the one
 * tapped goes to ChooseAccountObserver and the page closes.
 */
public class LrChooseAccountActivity extends LrBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_choose_account_activity);
        final ArrayList<LrAccountResp> accounts = getIntent().getParcelableArrayListExtra("extra_key_accounts_input");
        List<String> names = new ArrayList<>();
        if (accounts != null) {
            for (LrAccountResp account : accounts) {
                names.add(account.nickName != null && !account.nickName.isEmpty() ? account.nickName : account.mobNum);
            }
        }
        ListView list = findView(R.id.lvAccounts);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChooseAccountObserver.getInstance().notifyChosen(accounts.get(position));
                finish();
            }
        });
        findView(R.id.flBack).setOnClickListener(this);
    }
}
