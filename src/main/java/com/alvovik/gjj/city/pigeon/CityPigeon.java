/*
 * Registers four named handlers with the PigeonManager singleton. They start location updates,
 * open the city-list screen, replace the stored address table with a JSON array, and load
 * addresses level by level as JSON. The save and load handlers read a "data" field from the string
 * form of their argument, then settle the promise with a result or with the exception's message.
 * Loading chains levels through queryAddresses, which filters the address table by parent id and
 * level. At positions 1 or 2, a zero parent is replaced by the first address found one step
 * earlier.
 */
package com.alvovik.gjj.city.pigeon;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.GsonBuilder;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.greendao.entity.Address;
import com.lanrovan.dijin.base.greendao.entity.AddressDao;
import com.lanrovan.dijin.base.location.LocationManager;
import com.lanrovan.dijin.base.util.SPUtil;
import com.alvovik.gjj.city.activity.LocationActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONObject;

public class CityPigeon {

    public CityPigeon() {

    }

    public static void registerPigeons() {
        PigeonManager.getInstance().register("ProvidentFundStartLocationServicePigeon", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object o, PigeonPromise pigeonPromise) {
                // Without an activity the handler does nothing; the location client is initialized
                // only when it is missing, then startLocation runs on every call.
                if (activity != null) {
                    if (LocationManager.getInstance().getLocationClient() == null) {
                        LocationManager.getInstance().init(activity);
                    }

                    LocationManager.getInstance().startLocation();
                }
            }
        });
        PigeonManager.getInstance().register("ProvidentFundShowCityListPigeon", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object o, PigeonPromise pigeonPromise) {
                // The promise resolves with null right after startActivity returns, not when a
                // city is picked; a null activity leaves it unresolved.
                if (activity != null) {
                    Intent intent = new Intent(activity, LocationActivity.class);
                    activity.startActivity(intent);
                    pigeonPromise.resolve(null);
                }

            }
        });
        PigeonManager.getInstance().register("ProvidentFundSaveCitiesPigeon", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object o, PigeonPromise pigeonPromise) {
                try {
                    // String.valueOf turns a null payload into the text null, which JSONObject
                    // does not accept as an object, so that case ends in reject.
                    JSONObject jsonObject = new JSONObject(String.valueOf(o));
                    String data = jsonObject.getString("data");
                    List listAddress = JSON.parseArray(data, Address.class);
                    AddressDao addressDao = BaseSDKManager.getInstance().getDaoMaster().newSession().getAddressDao();
                    // An empty or missing array leaves the table and the needGetAddress flag
                    // unchanged. Otherwise every row is deleted first, the new list is inserted in
                    // a transaction, and the flag is stored as false.
                    if (listAddress != null && listAddress.size() > 0) {
                        addressDao.deleteAll();
                        addressDao.insertInTx(listAddress);
                        SPUtil.put(BaseSDKManager.getInstance().getContext(), "needGetAddress", false);
                    }

                    // Resolves with 0 whether or not anything was saved.
                    pigeonPromise.resolve(Integer.valueOf(0));
                } catch (Exception e) {
                    pigeonPromise.reject(e.getMessage());
                }

            }
        });
        PigeonManager.getInstance().register("ProvidentFundLoadCitiesPigeon", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object o, PigeonPromise pigeonPromise) {
                try {
                    // Holds one result list per entry of the request array, in the same order, so
                    // index i - 1 is always the previous level's result.
                    ArrayList addressLists = new ArrayList();
                    JSONObject jsonObject = new JSONObject(String.valueOf(o));
                    String data = jsonObject.getString("data");
                    JSONArray arrayData = JSON.parseArray(data);

                    for (int i = 0; i < arrayData.size(); ++i) {
                        com.alibaba.fastjson.JSONObject levelQuery = arrayData.getJSONObject(i);
                        // getInteger yields null for a missing key, so intValue throws and the
                        // whole request is rejected.
                        int parent = levelQuery.getInteger("parent").intValue();
                        int level = levelQuery.getInteger("level").intValue();
                        // a missing parent on the 2nd/3rd level falls back to the first entry of the previous level
                        if (parent == 0 && (i == 1 || i == 2)) {
                            List temp = (List) addressLists.get(i - 1);
                            // If the previous level returned nothing, parent stays 0 and the query
                            // looks for addresses whose parent is 0.
                            if (temp.size() != 0) {
                                parent = ((Address) temp.get(0)).getCityId();
                            }
                        }

                        List addresses = CityPigeon.queryAddresses(parent, level);
                        addressLists.add(addresses);
                    }

                    // Gson writes the list of lists as a nested JSON array, one inner array per
                    // requested level.
                    String json = (new GsonBuilder()).create().toJson(addressLists);
                    pigeonPromise.resolve(json);
                } catch (Exception e) {
                    pigeonPromise.reject(e.getMessage());
                }

            }
        });
    }

    /**
     * Returns the addresses with the given parent and level, expanded one step down when level is
     * 3; each call opens a new DAO session.
     */
    private static List<Address> queryAddresses(int parent, int level) {
        ArrayList listAddress = new ArrayList();
        AddressDao addressDao = BaseSDKManager.getInstance().getDaoMaster().newSession().getAddressDao();
        // The second condition is passed in the varargs array, so a row must match both parent and
        // level.
        List listAddress1 = addressDao.queryBuilder().where(AddressDao.Properties.Parent.eq(Integer.valueOf(parent)), new WhereCondition[]{AddressDao.Properties.Level.eq(Integer.valueOf(level))}).list();
        listAddress.addAll(listAddress1);
        ArrayList temp;
        // Example: level-3 entries A, with no children, and B, with children B1 and B2, give [A,
        // B1, B2], keeping the original order.
        if (level == 3) {
            // replace each level-3 entry by its level-4 children, if it has any
            temp = new ArrayList();
            Iterator iterator = listAddress.iterator();

            while (iterator.hasNext()) {
                Address address = (Address) iterator.next();
                List children = addressDao.queryBuilder().where(AddressDao.Properties.Parent.eq(Integer.valueOf(address.getCityId())), new WhereCondition[]{AddressDao.Properties.Level.eq(Integer.valueOf(4))}).list();
                if (children.size() == 0) {
                    temp.add(address);
                } else {
                    temp.addAll(children);
                }
            }

            // Results are gathered in temp and swapped in only after the loop, because listAddress
            // is being iterated until then.
            listAddress.clear();
            listAddress.addAll(temp);
        }

        return listAddress;
    }
}
