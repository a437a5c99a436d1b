package com.lanrovan.android.messagecentersdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The message centre: one tab per type the host configured (MessageItemConfig), each a
 * NewMessageFragment; "clear" empties the shown tab while it holds clearable messages.
 */
public class MessageCenterActivity extends AppCompatActivity implements StatusListener {

    public static class McTabData implements Serializable {
        public final String type;
        public final String title;

        public McTabData(String type, String title) {
            this.type = type;
            this.title = title;
        }
    }

    private final List<NewMessageFragment> fragments = new ArrayList<>();
    private int current = -1;
    private boolean clearable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        RadioGroup tabs = new RadioGroup(this);
        tabs.setOrientation(RadioGroup.HORIZONTAL);
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        root.addView(tabs);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        List<McTabData> tabData = MessageCenterSDK.getConfig().getTabData();
        for (int i = 0; i < tabData.size(); i++) {
            RadioButton tab = new RadioButton(this);
            tab.setId(View.generateViewId());
            tab.setText(tabData.get(i).title);
            final int index = i;
            tab.setOnClickListener(v -> showTab(content.getId(), index));
            tabs.addView(tab);
            fragments.add(NewMessageFragment.newInstance(tabData.get(i).type));
        }
        if (!fragments.isEmpty()) {
            tabs.check(tabs.getChildAt(0).getId());
            showTab(content.getId(), 0);
        }
    }

    private void showTab(int containerId, int index) {
        if (index == current) {
            return;
        }
        current = index;
        Fragment fragment = fragments.get(index);
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    @Override
    public void onStatusChanged(boolean clearable) {
        this.clearable = clearable;
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.mc_clear).setVisible(clearable);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1 && current >= 0) {
            fragments.get(current).clearMessages();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
