/*
 * Bridges route calls to the finance shelf screens and its data requests. The two screen methods
 * read an optional "hide" field from the params JSON and pass it on, either to the shelf activity
 * as the "param1" extra or to the fragment factory. The four request methods each take a raw
 * string Observable from the ApiImp singleton and hand it to handleJsonCallback. That helper
 * delivers the last emitted string, or an Error, to the caller's callback on the Android main
 * thread. No state is kept between calls.
 */
package com.lanrovan.android;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.finance.shelf.data.net.ApiImp;
import com.finance.shelf.presentation.ShelfActivity;
import com.finance.shelf.presentation.ShelfFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

@Keep
public class FinanceShelfNeutronService {

    private static final String TAG = FinanceShelfNeutronService.class.getSimpleName();

    /**
     * 进入理财货架(Neutron 版本)
     *
     * @param activity    the activity
     * @param params      the params
     * @param iNeutronCBK the INeutron callback
     */
    @Target("sdk-finance-shelf_open-shelf_1511165270084_1")
    public void gotoShelf(Activity activity, Params params, INeutronCallBack iNeutronCBK) {
        Intent intent = new Intent(activity, ShelfActivity.class);
        // Non-empty content must be a JSON object: getAsJsonObject throws for an array or
        // primitive, and malformed text makes the parser throw, so in those cases the activity is
        // never started. With no content the shelf opens with no extra.
        if(params !=null && !TextUtils.isEmpty(params.getContent())){
            JsonObject jsonObject = new JsonParser().parse(params.getContent()).getAsJsonObject();
            if(jsonObject.has("hide")) {
                // getAsString also accepts a JSON number or boolean, so {"hide":1} yields the
                // string "1".
                String hideStr = jsonObject.get("hide").getAsString();
                intent.putExtra("param1", hideStr);
            }
        }
        activity.startActivity(intent);
    }

    /**
     * 获取理财货架Fragment(Neutron版本)
     *
     * @param activity
     * @param params 1)params中json字符串格式对应如下：
     *                <p> {"hide":"1"} </p>
     *               2)有hide时将其值传给ShelfFragment
     * @param callback
     * @return ShelfFragment
     */
    @Target("sdk-finance-shelf_get-shelf_1511165324516_1")
    public Fragment getShelfFragment(Activity activity, Params params, INeutronCallBack callback) {
        // Parsing follows the same rules as gotoShelf. A missing "hide" key falls through to the
        // no-argument constructor rather than calling newInstance with a default.
        if(params !=null && !TextUtils.isEmpty(params.getContent())){
            JsonObject jsonObject = new JsonParser().parse(params.getContent()).getAsJsonObject();
            if(jsonObject.has("hide")) {
                String hideStr = jsonObject.get("hide").getAsString();
                return ShelfFragment.newInstance(hideStr);
            }
        }
        return new ShelfFragment();
    }

    /**
     * Identify user account.
     *
     * @param activity   the activity
     * @param params     the params
     * @param neutronCBK the neutron callback
     */
    @Target("sdk-finance-shelf_identify-account_1511253220353_1")
    public void identifyAccount(Activity activity, Params params, INeutronCallBack neutronCBK) {
        // activity and params are not read. In all four request routes the ApiImp call picks the
        // data source, and handleJsonCallback does the delivery.
        handleJsonCallback(ApiImp.getInstance().fetchIsNewerRaw(), neutronCBK);
    }

    /**
     * Request products data
     *
     * @param activity   the activity
     * @param params     the params
     * @param neutronCBK the neutron callback
     */
    @Target("sdk-finance-shelf_request-product-list-data_1511442097490_2")
    public void requestProductsData(Activity activity, Params params,INeutronCallBack neutronCBK) {
        handleJsonCallback(ApiImp.getInstance().fetchProductListRaw(), neutronCBK);
    }

    /**
     * Request entrance data
     *
     * @param activity the activity
     * @param params the params
     * @param neutronCBK the neutron callback
     */
    @Target("sdk-finance-shelf_request-entrance-data_1511440563319_1")
    public void requestEntranceData(Activity activity, Params params, INeutronCallBack neutronCBK) {
        handleJsonCallback(ApiImp.getInstance().fetchFuncEntranceRaw(), neutronCBK);
    }

    /**
     * Request banner data
     *
     * @param activity the activity
     * @param params the params
     * @param neutronCBK the neutron callback
     */
    @Target("sdk-finance-shelf_request-banner-data_1511438503940_2")
    public void requestBannerData(Activity activity, Params params, INeutronCallBack neutronCBK) {
        handleJsonCallback(ApiImp.getInstance().fetchBannersRaw(), neutronCBK);
    }

    /**
     * The helper subscribes only when a callback is given, so with a null callback the observable
     * is never subscribed and nothing is delivered. observeOn moves onNext, onCompleted and
     * onError onto the main thread, so callback code can touch views.
     */
    private void handleJsonCallback(Observable<String> observable, final INeutronCallBack neutronCBK){
        if(neutronCBK != null) {
            observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        // Holds the latest onNext value. If the source emits more than once,
                        // earlier strings are overwritten and only the last one reaches onDone.
                        String value;

                        @Override
                        public void onNext(Object o) {
                            // The cast depends on the Observable<String> parameter, which means
                            // the raw Subscriber only receives Strings.
                            setValue((String) o);
                        }

                        @Override
                        public void onCompleted() {
                            // A stream that completes without emitting, or that emitted null last,
                            // is reported as an error rather than as an empty success.
                            if (value != null) {
                                neutronCBK.onDone(value);
                            } else {
                                neutronCBK.onError(new Error("网络请求异常"));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only the message is forwarded. The original throwable's type and
                            // stack trace are dropped.
                            neutronCBK.onError(new Error(e.getMessage()));
                        }

                        public void setValue(String value) {
                            this.value = value;
                        }
                    });
        }
    }
}
