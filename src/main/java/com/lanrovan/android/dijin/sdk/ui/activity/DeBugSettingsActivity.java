/*
 * Lets a user pick which API entry the SDK should use, then saves the choice and restarts the app.
 * onCreate reads the stored key, or the configured default, and lists every entry of the
 * configuration's API map. Each row shows the entry's value and a checkbox that is ticked when the
 * entry's key matches the current selection. Tapping a row changes the selected key and redraws
 * the list. Tapping OK saves the key to shared preferences, logs out, and in the logout callback
 * schedules a relaunch and exits the process.
 */
package com.lanrovan.android.dijin.sdk.ui.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.react.bridge.Callback;
import com.lanrovan.android.dijin.sdk.DiJinSDKManager;
import com.lanrovan.android.dijin.sdk.R;
import com.lanrovan.android.dijin.sdk.rn.AppData;
import com.lanrovan.android.dijin.sdk.util.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeBugSettingsActivity extends AppCompatActivity implements View.OnClickListener {
    private ListView listView;
    private List<Map.Entry<String, String>> list;
    /**
     * The selected API key. It starts as the stored value turned into a String and is replaced by
     * the key of a tapped entry. On OK it is passed to SPUtil.putAndApply as is.
     */
    private Object key;
    private BaseAdapter adapter;

    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_de_bug_settings);

        listView = (ListView) findViewById(R.id.listview);

        key = SPUtil.get(getApplicationContext(), DiJinSDKManager.getInstance().getDiJinSDKConfiguration().getSP_KEY_API(), DiJinSDKManager.getInstance().getDiJinSDKConfiguration().getDEFAULT_API()).toString();
        // The map's entries are copied into a list so the adapter can index them by position; row
        // order follows the map's iteration order.
        list = new ArrayList<>(DiJinSDKManager.getInstance().getDiJinSDKConfiguration().getAPI_MAP().entrySet());
        adapter = new ListViewAdapter();
        listView.setAdapter(adapter);

        button = (Button) findViewById(R.id.okButton);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.okButton) {
            // A null or empty selection does nothing, so there is no save, logout or restart.
            if (key != null && !key.toString().equals("")) {
                SPUtil.putAndApply(getApplicationContext(), DiJinSDKManager.getInstance().getDiJinSDKConfiguration().getSP_KEY_API(), key);
                AppData.getInstance().logout("", new Callback() {
                    @Override
                    public void invoke(Object... args) {
                        // Schedule a relaunch of the app one second from now, then kill the process
                        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                        PendingIntent restartIntent = PendingIntent.
                                getActivity(getApplicationContext(), 0, intent,
                                        PendingIntent.FLAG_ONE_SHOT);
                        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        // The relaunch is due one second later, after System.exit has ended this
                        // process, so the app starts in a new process with the saved key already
                        // in preferences. RTC uses wall-clock time and does not wake the device.
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
                        System.exit(0);
                    }
                });
            }
        } else {
            // Any other click comes from a list row, whose tag is the Map.Entry set in getView; a
            // view without an entry tag is ignored.
            Object object = v.getTag();
            if (object instanceof Map.Entry) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) object;
                key = entry.getKey();
                // Every checkbox is checked again against the new key. Map keys are unique, so at
                // most one row ends up ticked.
                adapter.notifyDataSetChanged();
            }
        }
    }

    class ListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Map.Entry<String, String> getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled row is reused when one is passed in; otherwise debug_setting_item is
            // inflated without a parent.
            if (view == null) {
                view = ViewGroup.inflate(parent.getContext(), R.layout.debug_setting_item, null);
            }

            Map.Entry<String, String> entry = getItem(position);

            TextView textView = (TextView) view.findViewById(R.id.text);
            textView.setText(entry.getValue());

            CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_box);
            checkBox.setChecked(entry.getKey().equals(key));
            checkBox.setTag(entry);
            // Listener and tag are set again on every bind, so a recycled row reports the entry at
            // its current position.
            view.setOnClickListener(DeBugSettingsActivity.this);
            view.setTag(entry);

            return view;
        }
    }
}
