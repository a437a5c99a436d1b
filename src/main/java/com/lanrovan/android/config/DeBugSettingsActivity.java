/*
 * Lets a user pick a root URL from a resource string array and save it as the app's environment.
 * The list marks the selected URL with a checked box. Tapping a row only changes the in-memory
 * selection, and the OK button writes it. Saving wipes every SPUtil preference and the file cache,
 * stores the URL and a matching debug flag, then sends a logout request through NeutronBridge.
 */
package com.lanrovan.android.config;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrovan.android.neutronbridge.IBridgeCallback;
import com.lanrovan.android.neutronbridge.NeutronBridge;

import java.util.Arrays;
import java.util.List;

public class DeBugSettingsActivity extends AppCompatActivity implements View.OnClickListener {

    private ListView listView;
    private List<String> urls;

    private BaseAdapter adapter;
    private Button okButton;

    /**
     * Selected URL, seeded from the stored KEY_URL value (the online URL when none is stored) and
     * replaced by each row tap; a stored URL missing from the array leaves no row checked.
     */
    private String currentUrl;
    public String TAG = DeBugSettingsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_de_bug_settings);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        listView = (ListView) findViewById(R.id.listview);

        currentUrl = (String) SPUtil.get(getApplicationContext(), Config.KEY_URL, Config.ROOT_ONLINE_URL);
        String[] roolUrlArray = getResources().getStringArray(R.array.root_url);
        urls = Arrays.asList(roolUrlArray);
        adapter = new ListViewAdapter();
        listView.setAdapter(adapter);
        okButton = (Button) findViewById(R.id.okButton);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.okButton) {
            // An empty selection saves nothing. The clear has to run before the puts, or it would
            // erase the values just written; the static Config fields are not touched here and
            // only pick up the new values through ConfigSDK.refresh.
            if (currentUrl != null && !currentUrl.toString().equals("")) {
                SPUtil.clear(getApplicationContext());
                FileCacheUtils.cleanCache(getApplicationContext());
                SPUtil.put(getApplicationContext(), Config.KEY_URL, currentUrl);
                // Only the online and staging URLs store debug false; any other entry from the
                // array stores true.
                if (currentUrl.equals(Config.ROOT_ONLINE_URL) || currentUrl.equals(Config.ROOT_PRE_ONLINE_URL))
                    SPUtil.put(getApplicationContext(), Config.KEY_DEBUG, false);
                else
                    SPUtil.put(getApplicationContext(), Config.KEY_DEBUG, true);
                // Both callbacks only log, either the class name of the done result or the error
                // text.
                NeutronBridge.open("nt://sdk-user/logout", "{}", DeBugSettingsActivity.this, new IBridgeCallback() {
                    @Override
                    public void onDone(Object obj) {
                        Log.d(TAG, obj.getClass().getSimpleName());
                    }

                    @Override
                    public void onError(Error error) {
                        Log.d(TAG, error.toString());
                    }
                });
                Toast.makeText(this, "切换环境成功，3秒后请手动杀死app，然后重启app", Toast.LENGTH_LONG).show();
            }
        } else {
            // Rows carry their URL as the view tag, and re-rendering after the change moves the
            // check to the tapped row.
            Object tag = view.getTag();
            if (tag instanceof String) {
                currentUrl = (String) tag;
                adapter.notifyDataSetChanged();
            }
        }
    }

    class ListViewAdapter extends BaseAdapter {
        @Override
        public Object getItem(int position) {
            return getUrlAt(position);
        }

        @Override
        public int getCount() {
            // A null list shows as zero rows.
            return null == urls ? 0 : urls.size();
        }

        public String getUrlAt(int position) {
            return urls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                Context context = parent.getContext();
                convertView = ViewGroup.inflate(context, R.layout.debug_setting_item, null);
            }
            String entry = getUrlAt(position);
            TextView textView = (TextView) convertView.findViewById(R.id.text);
            textView.setText(entry);

            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            // Recycled rows get their text, check state and tags reset on each call. For example,
            // with currentUrl equal to the online URL only that row is checked, or every row
            // showing it if the array lists it twice.
            checkBox.setChecked(entry.equals(currentUrl));
            checkBox.setTag(entry);
            convertView.setOnClickListener(DeBugSettingsActivity.this);
            convertView.setTag(entry);
            return convertView;
        }
    }
}
