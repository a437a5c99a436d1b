/*
 * Bridges React Native JavaScript calls to native Android features. Each method reads a
 * ReadableMap, usually a JSON string under the key data that is parsed with fastjson, and answers
 * through a Callback or by starting a screen. User-scoped calls share the wjfUserId cached in
 * SPUtil: getWjfUserId and getAccountList use it when present and otherwise ask WjfUtils for it
 * first, and fetchMainAccount builds on getAccountList. Address methods read and replace the
 * Address table through AddressUtil or the greenDAO AddressDao. Several methods check
 * getCurrentActivity() first and then do nothing or report false when no activity is attached.
 */
package com.lanrovan.dijin.base.rn.module;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.android.wacai.webview.WebViewSDK;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.google.gson.GsonBuilder;
import com.lanrovan.android.neutronbridge.IBridgeCallback;
import com.lanrovan.android.neutronbridge.NeutronBridge;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.R;
import com.lanrovan.dijin.base.activity.BindMobileActivity;
import com.lanrovan.dijin.base.greendao.entity.Account;
import com.lanrovan.dijin.base.greendao.entity.Address;
import com.lanrovan.dijin.base.greendao.entity.AddressDao;
import com.lanrovan.dijin.base.util.AccountUtil;
import com.lanrovan.dijin.base.util.AddressUtil;
import com.lanrovan.dijin.base.util.BitmapUtil;
import com.lanrovan.dijin.base.util.ProfileUtil;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.dijin.base.util.ShareUtil;
import com.lanrovan.dijin.base.util.WjfUtils;
import com.lanrovan.dijin.base.util.WuyouUtils;
import com.lanrovan.dijin.base.webview.WebData;

import java.util.ArrayList;
import java.util.List;

public class BaseModule extends ReactContextBaseJavaModule {

    public BaseModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "BaseModule";
    }

    @ReactMethod
    public void fetchAppProfile(Callback callback) {
        // Reads the profile through the SDK-wide context held by BaseSDKManager rather than the
        // React context; a null callback only skips the reply.
        Context context = BaseSDKManager.getInstance().getContext();
        String json = ProfileUtil.getProfileJson(context);
        Log.v("fetchAppProfile", " json : " + json);
        if (callback != null) {
            callback.invoke(json);
        }
    }

    @ReactMethod
    public void requestWjfUserId(Callback callback) {
        Log.v("WjfUtils", "BaseModule requestWjfUserId");
        WjfUtils.requestWjfUserId(callback);
    }

    @ReactMethod
    public void getWjfUserId(Callback callback) {
        Log.v("WjfUtils", "getWjfUserId");
        // An empty string, which is also the default when nothing is stored, means no id has been
        // fetched yet, and the request path answers the callback instead.
        String wjfUserId = (String) SPUtil.get(BaseSDKManager.getInstance().getContext(), "wjfUserId", "");
        if (!TextUtils.isEmpty(wjfUserId)) {
            if (callback != null)
                callback.invoke(wjfUserId);
        } else {
            WjfUtils.requestWjfUserId(callback);
        }
    }


    @ReactMethod
    public void getAndSetFeedbackFlag(ReadableMap readableMap, Callback callback) {
        Log.v("WjfUtils", "getFeedbackFlag");
        // Acts as both setter and getter. When data parses to an object with a flag key, that
        // boolean is stored and echoed back; otherwise the stored flag is returned, or true when
        // none was ever saved. Example: data {"flag":false} stores and returns false, and a later
        // call with {} returns that stored false.
        String data = "";
        if (readableMap.hasKey("data")) {
            data = readableMap.getString("data");
        }
        JSONObject jsonObject = JSON.parseObject(data);
        if (jsonObject != null && jsonObject.containsKey("flag")) {
            Boolean hasflag = jsonObject.getBoolean("flag");
            SPUtil.put(BaseSDKManager.getInstance().getContext(), "feedbackFlag", hasflag);
            callback.invoke(hasflag);
        } else {
            Boolean hasflag = (Boolean) SPUtil.get(BaseSDKManager.getInstance().getContext(), "feedbackFlag", true);
            callback.invoke(hasflag);
        }
    }

    /*
        根据wjfuserId 获取主账户信息
     */
    @ReactMethod
    public void fetchMainAccount(final Callback callback) {
        // Passes a null map to getAccountList, which never reads that argument; the inner callback
        // gets its account-list reply and picks the main account from it.
        getAccountList(null, new Callback() {
            @Override
            public void invoke(Object... args) {
                String json = null;
                Account account = null;
                // Only a String first argument is parsed as a JSON array of Account; any other
                // reply leaves account null, so the caller gets an empty string.
                if (args != null && args.length != 0 && args[0] instanceof String) {
                    json = args[0].toString();
                    List<Account> list = JSON.parseObject(json, new TypeReference<ArrayList<Account>>() {
                    });
                    for (Account candidate : list) {
                        // The main account is the first entry with mainAccount 1 and isDelete 0.
                        // The null checks come first because both values are boxed, and comparing
                        // a null with == would throw on unboxing. Example: entries (1, 1) and then
                        // (1, 0) pick the second.
                        if (candidate.getMainAccount() != null && candidate.getIsDelete() != null
                                && candidate.getMainAccount() == 1 && candidate.getIsDelete() == 0) {
                            account = candidate;
                            break;
                        }
                    }
                }
                if (account == null) {
                    callback.invoke("");
                } else {
                    callback.invoke(JSON.toJSONString(account));
                }
            }
        });
    }

    @ReactMethod
    public void loadAddress(ReadableMap map, Callback callback) {
        List<List<Address>> all = new ArrayList<>();
        String data = map.getString("data");
        JSONArray originJsonArray = JSON.parseArray(data);
        // Each entry of the data array describes one cascading level with a parent id and a level,
        // and yields one list of addresses, so the reply is a JSON array of arrays in the same
        // order. Both keys must be present because they are unboxed into int.
        for (int index = 0; index < originJsonArray.size(); index++) {
            JSONObject object = originJsonArray.getJSONObject(index);
            int parent = object.getInteger("parent");
            int level = object.getInteger("level");
            // A zero parent at index 1 or 2 is replaced by the cityId of the first address found
            // for the previous entry. Example: [{parent 0, level 1}, {parent 0, level 2}] queries
            // (0, 1), then uses the first result's cityId as the parent for level 2. If that
            // earlier list is empty, the parent stays 0.
            if (parent == 0 && (index == 1 || index == 2)) {
                List<Address> temps = all.get(index - 1);
                if (temps.size() != 0) {
                    parent = temps.get(0).getCityId();
                }
            }
            List<Address> list = AddressUtil.queryAddresses(parent, level);
            all.add(list);
        }
        String json = new GsonBuilder().create().toJson(all);
        callback.invoke(json);
    }

    @ReactMethod
    public void saveAddress(String type, ReadableMap map, Callback callback) {
        String json = map.getString("data");
        List<Address> addresses = JSON.parseArray(json, Address.class);
        // Its boolean result is forwarded unchanged as the only callback argument.
        boolean success = AddressUtil.replaceAddresses(addresses);
        callback.invoke(success);
    }

    @ReactMethod
    public void showFinanceProductView() {
    }

    @ReactMethod
    public void showWebView(ReadableMap map, Callback callback) {
        String data = "";
        if (map.hasKey("data")) {
            data = map.getString("data");
        }
        // A missing data key, or text that parses to no object, falls back to an empty JSONObject,
        // so each getString below returns null instead of throwing.
        JSONObject jsonObject = JSON.parseObject(data);
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String url = jsonObject.getString("url");
        String html = jsonObject.getString("html");
        String content = jsonObject.getString("content");
        String httpMethod = jsonObject.getString("httpMethod");
        String httpHeaders = jsonObject.getString("httpHeaders");
        String httpBody = jsonObject.getString("httpBody");


        // An empty or missing url is replaced by a fixed default, so WebViewSDK.open gets a
        // non-empty url.
        if (TextUtils.isEmpty(url)) {
            url = "http://www.default-site.example";
        }
        // The raw data string and its fields go into the WebData singleton before the web view
        // opens; these setters run even when no activity is attached and the open is skipped.
        WebData.getInstance().setContent(content);
        WebData.getInstance().setHtml(html);
        WebData.getInstance().setJson(data);
        WebData.getInstance().setHttpBody(httpBody);
        WebData.getInstance().setHttpHeaders(httpHeaders);
        WebData.getInstance().setHttpMethod(httpMethod);

        Activity activity = getCurrentActivity();
        if (activity != null) {
            WebViewSDK.open(activity, url);
            callback.invoke(true);
        } else {
            callback.invoke(false);
        }
    }

    @ReactMethod
    public void showOrganizationList() throws ClassNotFoundException {
        try {
            // The class is looked up by name at run time. If it is absent, the
            // ClassNotFoundException is caught and printed, and no screen opens.
            Class<?> organizationActivity = Class.forName("com.lanrovan.gjj.organization.activity.FundOrganizationActivity");
            Activity activity = getCurrentActivity();
            if (activity == null) {
                return;
            }
            Intent intent = new Intent(activity, organizationActivity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    @ReactMethod
    public void share(ReadableMap param) {

        // Sharing is skipped entirely when isWuyou() is true. Note that shareViaNeutron takes
        // title, url and content in that order, not the order they are read in.
        if (!WuyouUtils.isWuyou()) {

            String title = param.getString("title");
            String content = param.getString("content");
            final String url = param.getString("url");
            Log.v("share", "" + title + "\n" + content + "\n" + url);
            ShareUtil.shareViaNeutron(getCurrentActivity(), title, url, content);
        }


    }

    @ReactMethod
    public void showCityList() {
        try {
            // Same lookup by class name as showOrganizationList; a missing class is caught and
            // printed.
            Class<?> locationActivity = Class.forName("com.alvovik.gjj.city.activity.LocationActivity");
            Intent intent = new Intent(getCurrentActivity(), locationActivity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getCurrentActivity().startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    @ReactMethod
    private void showAlertView(ReadableMap map, final Callback callback) {
        String title = map.getString("title");
        final String img;
        final String type;
        // img and type are optional and default to empty strings; type is never displayed, only
        // echoed back as the second callback argument.
        if (map.hasKey("img")) {
            img = map.getString("img");
        } else {
            img = "";
        }
        if (map.hasKey("type")) {
            type = map.getString("type");
        } else {
            type = "";
        }
        View view = View.inflate(getCurrentActivity(), R.layout.dialog_view, null);
        final ImageView iv_code = (ImageView) view.findViewById(R.id.iv_code);
        final EditText et_code = (EditText) view.findViewById(R.id.et_code);

        // img holds a Base64 image that BitmapUtil decodes into the ImageView; without it the view
        // stays as inflated.
        if (!TextUtils.isEmpty(img)) {
            iv_code.setImageBitmap(BitmapUtil.decodeBase64Bitmap(img));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getCurrentActivity());
        builder.setTitle(title);
        builder.setView(view);
        // Empty text still answers with an empty string and type, then shows a toast asking for
        // input again, although the dialog is already dismissed.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String code = et_code.getText().toString();
                dialog.dismiss();
                if (!TextUtils.isEmpty(code)) {
                    callback.invoke(code, type);
                } else {
                    callback.invoke("", type);
                    Toast.makeText(getCurrentActivity(), "内容不能为空,请重新输入", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Cancel answers with null as the text, which differs from the empty string an empty
        // confirm sends.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.invoke(null, type);
            }
        });
        final AlertDialog dialog = builder.create();
        // Touches outside the dialog do not close it; only the two button handlers invoke the
        // callback.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @ReactMethod
    private void showFinanceDetailView(ReadableMap map, final Callback callback) {
        String data = "";
        // data is read only when it is a string. Any other type leads to the empty JSONObject
        // below and, with no productCode, to the web view branch.
        if (map.hasKey("data") && map.getType("data") == ReadableType.String) {
            data = map.getString("data");
        }

        JSONObject jb = JSON.parseObject(data);
        if (jb == null) {
            jb = new JSONObject();
        }

        String url = "";
        String productCode = "";
        int sourceSystem = 9;
        if (jb.containsKey("detailUrl")) {
            url = jb.getString("detailUrl");
        }
        if (jb.containsKey("productCode")) {
            productCode = jb.getString("productCode");
        }

        if (jb.containsKey("sourceSystem")) {
            sourceSystem = jb.getInteger("sourceSystem");
        }
        // A non-empty productCode with an attached activity opens the product detail through
        // NeutronBridge, reporting true from onDone or false from onError. For productCode A1 and
        // no sourceSystem, the URI ends with ?productCode=A1&sourceSystem=9. Otherwise detailUrl,
        // possibly empty, goes to the web view.
        if (!TextUtils.isEmpty(productCode) && getCurrentActivity() != null) {
            String neu = "nt://sdk-finance/open-product-detail?productCode=" + productCode + "&sourceSystem=" + sourceSystem;
            final Callback cb = callback;
            NeutronBridge.open(neu, "{}", getCurrentActivity(), new IBridgeCallback() {
                @Override
                public void onDone(Object result) {
                    if (cb != null) {
                        cb.invoke(true);
                    }
                }

                @Override
                public void onError(Error error) {
                    if (cb != null) {
                        cb.invoke(false);
                    }
                }
            });

        } else {
            if (getCurrentActivity() != null) {
                WebViewSDK.open(getCurrentActivity(), url);
                callback.invoke(true);
            } else {
                callback.invoke(false);
            }
        }

    }

    @ReactMethod
    public void showLicaijin() {
        String neu = "nt://sdk-finance/open-licaijin";
        NeutronBridge.open(neu, "{}", getCurrentActivity(), null);
    }

    @ReactMethod
    public void launchAppDetail() {
        Context context = BaseSDKManager.getInstance().getContext();

        try {
            // Tries the market: scheme first and falls back to the https store page. When neither
            // resolves, nothing opens and no message is shown.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is needed because the screen is started from the BaseSDKManager context,
            // not from an activity.
            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (myAppLinkToMarket.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(myAppLinkToMarket);
            } else {
                myAppLinkToMarket.setData(
                        Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));

                if (myAppLinkToMarket.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(myAppLinkToMarket);
                }
            }
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(context, "Couldn't launch the market !", Toast.LENGTH_SHORT).show();
        }
    }

    @ReactMethod
    public void openNeutronForward(ReadableMap param) {
        // A null map or an empty url does nothing. Both bridge callbacks are empty, so JavaScript
        // gets no result either way.
        if (param != null && !TextUtils.isEmpty(param.getString("url"))) {
            final String url = param.getString("url");
            Log.v("openNeutronForward", "native openNeutronForward : " + url);
            NeutronBridge.open(url, "{}", getCurrentActivity(), new IBridgeCallback() {
                @Override
                public void onDone(Object o) {

                }

                @Override
                public void onError(Error error) {

                }
            });
        }
    }


    @ReactMethod
    public void registerNotification(ReadableMap params) {

    }

    @ReactMethod
    public void openBrowser(ReadableMap map, Callback complete) {

        String data = "";
        if (map.hasKey("data")) {
            data = map.getString("data");
        }

        // No parsable data means an immediate return. complete is not invoked on any path, and any
        // exception from the url onward is caught and ignored.
        JSONObject jb = JSON.parseObject(data);
        if (jb == null) {
            return;
        }
        String url = jb.getString("url");
        try {
            //跳转系统浏览器

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getCurrentActivity().startActivity(intent);


        } catch (Exception e) {

        }
    }

    @ReactMethod
    public void call(ReadableMap params) {
        String number = params.getString("tel");
        Uri uri = Uri.parse("tel:" + number);
        // ACTION_DIAL only opens the dialer with the number filled in and the user places the
        // call, so no call permission is needed.
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getCurrentActivity().startActivity(it);
    }

    @ReactMethod
    public void getAccountList(ReadableMap map, final Callback callback) {

        // An empty cached id triggers requestWjfUserId first. Only a String first argument in its
        // reply leads on to fetchAccountList; any other reply leaves the caller's callback
        // uninvoked.
        String wjfUserId = (String) SPUtil.get(BaseSDKManager.getInstance().getContext(), "wjfUserId", "");
        if (TextUtils.isEmpty(wjfUserId)) {
            Log.v("WjfUtils", "getAccountList");
            WjfUtils.requestWjfUserId(new Callback() {
                @Override
                public void invoke(Object... args) {
                    if (args != null && args.length != 0 && args[0] instanceof String) {
                        String wjfuserId = args[0].toString();
                        AccountUtil.fetchAccountList(wjfuserId, callback);
                    }
                }
            });
        } else {
            AccountUtil.fetchAccountList(wjfUserId, callback);
        }
    }

    @ReactMethod
    public void saveCities(ReadableMap map, Callback callback) {
        String json = map.getString("data");
        List<Address> addresses = JSON.parseArray(json, Address.class);
        AddressDao addressDao = BaseSDKManager.getInstance().getDaoMaster().newSession().getAddressDao();
        // The table is replaced only when at least one address was parsed: all rows are deleted,
        // the new ones are inserted, and needGetAddress is cleared. The callback is invoked with
        // no arguments either way.
        if (addresses != null && addresses.size() > 0) {
            addressDao.deleteAll();
            addressDao.insertInTx(addresses);
            SPUtil.put(BaseSDKManager.getInstance().getContext(), "needGetAddress", false);
        }
        callback.invoke();
    }

    @ReactMethod
    public void loadCities(ReadableMap map, Callback callback) {
        List<List<Address>> all = new ArrayList<>();
        String data = map.getString("data");
        JSONArray originJsonArray = JSON.parseArray(data);
        // Same cascading walk as loadAddress, including the parent taken from the previous level's
        // first cityId, but each level is read from AddressDao through getAddressById.
        for (int index = 0; index < originJsonArray.size(); index++) {
            JSONObject object = originJsonArray.getJSONObject(index);
            int parent = object.getInteger("parent");
            int level = object.getInteger("level");
            if (parent == 0 && (index == 1 || index == 2)) {
                List<Address> temps = all.get(index - 1);
                if (temps.size() != 0) {
                    parent = temps.get(0).getCityId();
                }
            }
            List<Address> list = getAddressById(parent, level);
            all.add(list);
        }
        String json = new GsonBuilder().create().toJson(all);
        callback.invoke(json);
    }

    /**
     * Each query opens a new DAO session. For level 3, each match is swapped for its level 4
     * children in place. Example: level 3 rows A, with children a1 and a2, and B, with none,
     * return [a1, a2, B].
     */
    private List<Address> getAddressById(int parentId, int level) {
        List<Address> all = new ArrayList<>();
        AddressDao addressDao = BaseSDKManager.getInstance().getDaoMaster().newSession().getAddressDao();
        List<Address> addresses = addressDao.queryBuilder()
                .where(AddressDao.Properties.Parent.eq(parentId), AddressDao.Properties.Level.eq(level)).list();
        all.addAll(addresses);
        if (level == 3) {
            // level 3 entries are replaced by their level 4 children where any exist
            List<Address> expanded = new ArrayList<>();
            for (Address address : addresses) {
                List<Address> temps = addressDao.queryBuilder()
                        .where(AddressDao.Properties.Parent.eq(address.getCityId()), AddressDao.Properties.Level.eq(4)).list();
                if (temps.size() == 0) {
                    expanded.add(address);
                } else {
                    expanded.addAll(temps);
                }
            }
            all.clear();
            all.addAll(expanded);
        }
        return all;
    }

    @ReactMethod
    public void setMainAccount(ReadableMap map, Callback callback) {
    }

    @ReactMethod
    public void showBindMobile() {
        // With no activity attached nothing happens; otherwise BindMobileActivity starts from the
        // current activity without extra flags.
        if (getCurrentActivity() != null) {
            Intent intent = new Intent(getCurrentActivity(), BindMobileActivity.class);
            getCurrentActivity().startActivity(intent);
        }
    }
}
