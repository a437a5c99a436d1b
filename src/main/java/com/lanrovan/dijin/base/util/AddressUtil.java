/*
 * Reads and replaces rows in the greenDAO address table, opening a new DAO session on each call.
 */
package com.lanrovan.dijin.base.util;

import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.greendao.entity.Address;
import com.lanrovan.dijin.base.greendao.entity.AddressDao;

import java.util.ArrayList;
import java.util.List;

public class AddressUtil {
    /**
     * Returns the rows with the given parent and level. For level 3, each row that has level-4
     * children (rows whose parent is its cityId) is replaced in place by those children, keeping
     * order. Example: level-3 rows X and Y, where X has children X1 and X2 and Y has none, give
     * X1, X2, Y.
     */
    public static List<Address> queryAddresses(int nParentId, int nLevel){
        List<Address> listResult = new ArrayList<>();

        AddressDao addressDao = BaseSDKManager.getInstance().getDaoMaster().newSession().getAddressDao();

        listResult.addAll(addressDao.queryBuilder().where(
                AddressDao.Properties.Parent.eq(nParentId), AddressDao.Properties.Level.eq(nLevel)).list());

        //level 3 时，有 level 4 子级的地址由其子级替换
        if(nLevel == 3){

            List<Address> listResultReplace = new ArrayList<>();

            for(Address adTemp : listResult){

                List<Address> listThird = addressDao.queryBuilder().where(
                        AddressDao.Properties.Parent.eq(adTemp.getCityId()), AddressDao.Properties.Level.eq(4)).list();

                if(listThird.size() == 0){
                    listResultReplace.add(adTemp);
                } else {
                    listResultReplace.addAll(listThird);
                }
            }


            listResult.clear();
            listResult.addAll(listResultReplace);
        }

        return listResult;

    }


    public static boolean replaceAddresses(List<Address> addressList){
        AddressDao addressDao = BaseSDKManager.getInstance().getDaoMaster().newSession().getAddressDao();
        // A null or empty list returns false and leaves the stored table untouched. Otherwise all
        // rows are deleted before the new ones are inserted in one transaction.
        if(addressList != null && addressList.size() > 0) {
            addressDao.deleteAll();
            addressDao.insertInTx(addressList);
            return true;
        } else {
            return false;
        }
    }

}
