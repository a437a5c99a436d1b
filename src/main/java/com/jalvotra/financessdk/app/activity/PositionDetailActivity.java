/*
 * Position detail screen: it reads a product id, type and title from the launching intent's
 * from_url and extras. It passes the id and type to the fragment from createFragment as arguments,
 * and records open and close events that differ for gold products. For gold products with the
 * reservation switch on, the vRight text view becomes a button that opens the configured
 * reservation URL. Subclasses can replace createFragment and the record methods.
 */
package com.jalvotra.financessdk.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.FinanceWebViewSDK;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.fragment.BaseActivity;
import com.jalvotra.financessdk.app.fragment.PositionDetailFragment;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.jalvotra.financessdk.manager.SwitchManager;
import com.lanrovan.lib.extension.util.StrongUtils;

public class PositionDetailActivity extends BaseActivity {

    /**
     * Compared with the type query parameter of from_url; any other value, including the default
     * -1, takes the non-gold event ids.
     */
    private static final int VIEW_TYPE_GOLD = 1;

    private String title;
    private int dataType;
    private int dataId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this comes
        // before setContentView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fin_sdk_activity_position_detail);
        // Must run before the fragment arguments, the reservation button and recordOpen, because
        // all of them read dataId or dataType.
        parseIntent();
        applyTitle();
        Fragment fragment = createFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dataId",dataId);
        bundle.putInt("dataType",dataType);
        fragment.setArguments(bundle);
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment)
                .commitAllowingStateLoss();
        setupReservationButton();
        recordOpen();
    }

    @Override
    public void finish() {
        super.finish();
        // The close event is recorded only through finish(), so leaving the screen without it
        // records none.
        recordClose();
    }

    protected void recordClose() {
        if (VIEW_TYPE_GOLD == dataType) {
            JalvotraFundEnv.getActionRecord().record(5950);
        } else {
            JalvotraFundEnv.getActionRecord().record(5953);
        }
    }

    protected void recordOpen() {
        if (VIEW_TYPE_GOLD == dataType) {
            JalvotraFundEnv.getActionRecord().record(5946);
        } else {
            JalvotraFundEnv.getActionRecord().record(5951);
        }
    }

    private boolean isReservationEnabled() {
        return SwitchManager.getInstance().isReservationOn();
    }

    //黄金产品在开关打开时显示“预约购买”按钮
    private void setupReservationButton() {
        TextView textView = (TextView) findViewById(R.id.vRight);
        if (textView != null) {
            if (dataType == VIEW_TYPE_GOLD && isReservationEnabled()) {
                textView.setText(R.string.fin_sdk_view_reservation);
                textView.setVisibility(View.VISIBLE);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JalvotraFundEnv.getActionRecord().record(5947);
                        FinanceWebViewSDK.start(PositionDetailActivity.this, CacheManager.getConfig().reserveProductUrl);
                    }
                });
            }
        }
    }

    protected Fragment createFragment() {
        return new PositionDetailFragment();
    }

    /**
     * Example: a from_url whose query is id=12&type=1&title=Gold gives dataId 12, dataType 1 and
     * title Gold.
     */
    private void parseIntent() {
        String title = "";
        String urlTitle = "";
        String url = "";
        int type = -1;
        final Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("extra_title");
            url = intent.getStringExtra("from_url");

            try {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    dataId = StrongUtils.parseInt(uri.getQueryParameter("id"), 0);
                    urlTitle = uri.getQueryParameter("title");
                    type = StrongUtils.parseInt(uri.getQueryParameter("type"), -1);
                }
                //链接没有id但带gotolicaijin标识时，使用理财金的默认id
                if (dataId == 0 && url.contains("gotolicaijin")) {
                    dataId = 203;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dataType = type;
        // A non-empty title query parameter takes precedence over the extra_title extra.
        this.title = !TextUtils.isEmpty(urlTitle) ? urlTitle : title;
    }

    private void applyTitle() {
        setTitle(title);
    }
}
