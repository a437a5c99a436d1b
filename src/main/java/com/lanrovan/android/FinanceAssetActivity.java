/*
 * Shows the asset screen. The fragment for the get-asset route is resolved through NeutronManage
 * and placed in flContent; the back icon closes the activity and the settings icon opens the asset
 * settings route.
 */
package com.lanrovan.android;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.providentfundfinancial.R;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;

public class FinanceAssetActivity extends FragmentActivity implements View.OnClickListener{
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssk_finance_asset_activity);

        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.ivSetting).setOnClickListener(this);

        IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-finance-asset/get-asset");
        bundle.setActivity(this);
        Fragment assetFragment = NeutronManage.getInstance().fragmentForBundle(bundle);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContent, assetFragment)
                .commit();
    }

    /**
     * Only the two icons registered in onCreate use this listener, so any other id is ignored.
     */
    @Override public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.ivBack){
            finish();
        }else if(id == R.id.ivSetting){
            NeutronManage.getInstance().openUrl(this,"nt://sdk-finance-asset/open-settings");
        }
    }
}
