/*
 * Routed handlers for the finance asset module. Most of them start an asset Activity from the
 * given Activity and ignore params, one returns a new AssetFragment for embedding, and two pass a
 * deep link to Router. None of them answers the callback, and gotoSettings also records a tracking
 * event.
 */
package com.lanrovan.android;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.jalvotra.point.PointSDK;
import com.finance.asset.presentation.SettingsActivity;
import com.finance.asset.presentation.TransactionRecordActivity;
import com.finance.asset.presentation.main.AssetActivity;
import com.finance.asset.presentation.main.AssetFragment;
import com.finance.asset.presentation.main.VipActivity;
import com.finance.asset.utils.router.Router;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;

import java.util.Locale;

@Keep public class FinanceAssetNeutronService {

    @Target("sdk-finance-asset_member_1524133258910_1")
    public void gotoAssetMember(Activity context, Params params, INeutronCallBack callBack) {
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivity(intent);
    }

    @Target("sdk-finance-asset_open-asset_1511679274805_1")
    public void gotoAsset(Activity context, Params params, INeutronCallBack callBack) {
        Intent intent = new Intent(context, AssetActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns a new AssetFragment on every call and starts nothing; the caller adds it to its own
     * layout.
     */
    @Target("sdk-finance-asset_get-asset_1511679292703_1")
    public Fragment getAssetFragment(Activity context, Params params, INeutronCallBack callBack) {
        return new AssetFragment();
    }

    @Target("sdk-finance-asset_open-trade-record_1511679330232_1")
    public void gotoTradeRecord(Activity context, Params params, INeutronCallBack callBack) {
        Intent intent = new Intent(context, TransactionRecordActivity.class);
        context.startActivity(intent);
    }

    @Target("sdk-finance-asset_open-settings_1511683885530_1")
    public void gotoSettings(Activity context, Params params, INeutronCallBack callBack) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
        // The tracking event is sent after the start request for the settings activity.
        PointSDK.trackEvent("SdkPositionMoreClick");
    }

    /**
     * Reads id, type and title from the JSON in the params content, and keys that are absent keep
     * 0, 0 and "". A body that is not a JSON object makes Gson throw. Routing happens only when
     * both id and type are non-zero; otherwise an IllegalArgumentException is logged and nothing
     * opens.
     */
    @Target("sdk-finance-asset_open-asset-detail_1511953604092_1")
    public void gotoAssetDetail(Activity context, Params params, INeutronCallBack callBack) {
        int id = 0;
        int type = 0;
        String title = "";
        if(params!=null && !TextUtils.isEmpty(params.getContent())){
            JsonObject obj = new JsonParser().parse(params.getContent()).getAsJsonObject();

            if(obj.has("id")){
                id = obj.get("id").getAsInt();
            }

            if(obj.has("type")){
                type = obj.get("type").getAsInt();
            }

            if(obj.has("title")){
                title = obj.get("title").getAsString();
            }
        }

        if(id !=0 && type != 0 ){
            // Example: id 12, type 3 and title "abc" give a link ending in
            // ?id=12&type=3&title=abc. The title is inserted as it is, and %d is formatted with
            // the default locale.
            String uri = "wacaifinance://gotopositiondetail?id=%d&type=%d&title=%s";
            Router.routeTo(context, String.format(Locale.getDefault(), uri, id, type, title));
        }else{
            Log.e("Neutron", "请检查参数", new IllegalArgumentException());
        }
    }

    /**
     * Always routes to one fixed deep link with a fixed id and title, and params is not read.
     */
    @Target("sdk-finance-asset_open-licaijin_1512009054484_1")
    public void gotoLicaijin(Activity context, Params params, INeutronCallBack callBack) {
        Router.routeTo(context, "wacaifinance://gotolicaijin?id=203&title=体验金");
    }
}
