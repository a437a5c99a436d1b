/*
 * Builds a two-section bank list: the user's own banks that the local database supports, followed
 * by every other supported bank. refresh fetches the user's banks from the server when someone is
 * logged in. The success path, the failure path and the logged-out path all end in mergeBanks.
 * mergeBanks rebuilds the model from scratch, records the section sizes and asks the view to show
 * the result. The position methods then map adapter rows onto that layout, with a label row ahead
 * of each non-empty section, using the same arithmetic as the contact detail presenter.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import android.util.SparseBooleanArray;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.app.model.DAMBankContactModel;
import com.lanrovan.android.zenlatec.app.view.DAMBankContactView;
import com.lanrovan.android.zenlatec.db.dbbean.DAMDBeanBankContactInfo;
import com.lanrovan.android.zenlatec.entity.NewBankInfoBean;
import com.lanrovan.android.zenlatec.entity.list.ListNewBankInfoBean;
import com.lanrovan.android.zenlatec.remote.DAMRemoteClient;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;
import java.util.List;

public class DAMBankContactPresenter {


    DAMBankContactView view;
    DAMBankContactModel model;


    public DAMBankContactPresenter(DAMBankContactView view) {
        this.view = view;
        model = new DAMBankContactModel();

    }


    public void refresh() {
        view.showLoading();

        // Logged-out users and failed requests both get mergeBanks(null), which lists the locally
        // supported banks only in the other-banks section.
        if(SDKManager.getInstance().getUser().isLogged()){
            fetchBanks();
        } else {
            mergeBanks(null);
        }


    }

    private void fetchBanks() {


        DAMRemoteClient.getBankList(
                new Response.Listener<ListNewBankInfoBean>() {
                    @Override
                    public void onResponse(ListNewBankInfoBean response) {
                        List<NewBankInfoBean> allMyBanks = response.getList();
                        mergeBanks(allMyBanks);

                    }
                }, new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        mergeBanks(null);
                    }
                });


    }

    private void mergeBanks(List<NewBankInfoBean> allMyBanks) {
        // A new model on each merge discards the previous result, so repeated refreshes do not
        // pile up entries.
        model = new DAMBankContactModel();
        // isHas marks bank ids already listed, so each bank appears once across both sections;
        // supportBanks marks the icon ids present in the local database.
        SparseBooleanArray isHas = new SparseBooleanArray();
        SparseBooleanArray supportBanks = new SparseBooleanArray();

        List<DAMDBeanBankContactInfo> beanBankContactInfos = model.queryAllBanks();

        for (DAMDBeanBankContactInfo info : beanBankContactInfos) {
            supportBanks.put(info.getBank_icon_id(), true);
        }

        if (!DAMStrUtils.isEmpty(allMyBanks)) {
            for (NewBankInfoBean bankInfoBean : allMyBanks) {
                // A server bank is kept only if it has not been added yet and the local database
                // knows its id. For example, server ids 5, 5 and 9 with only 5 supported add a
                // single entry for 5.
                if (!isHas.get(bankInfoBean.bankId, false)) {
                    if (supportBanks.get(bankInfoBean.bankId, false)) {
                        model.addBankInfo(bankInfoBean);
                        isHas.put(bankInfoBean.bankId, true);
                    }

                }
            }
        }

        List<NewBankInfoBean> mOtherBanks = new ArrayList<NewBankInfoBean>();
        // Every supported bank that is not among the user's own becomes an other-bank entry built
        // from just its id and name.
        for (DAMDBeanBankContactInfo info : beanBankContactInfos) {
            int bankId = info.getBank_icon_id().intValue();

            if (!isHas.get(bankId, false)) {

                NewBankInfoBean bankInfoBean = new NewBankInfoBean();
                bankInfoBean.bankId = info.getBank_icon_id();
                bankInfoBean.bankName = info.getBank_name();
                mOtherBanks.add(bankInfoBean);
                isHas.put(bankInfoBean.bankId, true);
            }
        }


        view.hideLoading();
        // The own-bank count is taken before the other banks are appended, so it marks where the
        // first section ends.
        model.setMyBankNum(model.getBankInfoCount());

        model.addBankInfos(mOtherBanks);

        model.setOtherBankNum(mOtherBanks.size());
        view.showBanks();
    }

    /**
     * One label row per non-empty section: 2 own banks and 10 others give 12 + 2 = 14 rows.
     */
    public int getItemCount() {
        int count = model.getBankInfoCount();

        if (getMyBankCount() > 0)
            count++;

        if (getOtherBankCount() > 0) {
            count++;
        }

        return count;
    }

    public static final int SUCURITY_PROFILE_ACTION_LABEL = 1;
    public static final int SUCURITY_PROFILE_ACTION = 2;
    public static final int SUCURITY_MESSAGE_ACTION_LABEL = 3;
    public static final int SUCURITY_MESSAGE_ACTION = 4;

    // The user's own banks come first under their own label, then the other supported banks under theirs.
    public int getItemType(int position) {

        // With 2 own banks, position 0 is the own-bank label, 1 and 2 are own banks, 3 is the
        // other-bank label, and 4 onward are other banks. With none, position 0 is the other-bank
        // label and the rest are other banks.
        int type;
        if (position == 0) {
            if (model.getMyBankNum() > 0) {
                type = SUCURITY_PROFILE_ACTION_LABEL;
            } else {
                type = SUCURITY_MESSAGE_ACTION_LABEL;
            }
        } else if (position <= model.getMyBankNum()) {
            type = SUCURITY_PROFILE_ACTION;
        } else if (position == model.getMyBankNum() + 1 && model.getMyBankNum() != 0) {
            type = SUCURITY_MESSAGE_ACTION_LABEL;
        } else {
            type = SUCURITY_MESSAGE_ACTION;
        }

        return type;
    }

    public Object getItem(int position) {
        int type = getItemType(position);

        if (type == SUCURITY_PROFILE_ACTION_LABEL ||
                type == SUCURITY_MESSAGE_ACTION_LABEL) {

            return null;

        } else {
            // Removes the label rows: with 2 own banks, position 4 becomes 3 after the first label
            // and 2 after the second, which is the first other bank.
            if (model.getMyBankNum() > 0) {
                --position;
            }

            if (position + 1 > model.getMyBankNum()) {
                --position;
            }
            // Returns null rather than throwing when the index runs past the stored banks.
            if (model.getBankInfos() != null && model.getBankInfoCount() > position)
                return model.getBankInfos().get(position);

        }

        return null;

    }


    /**
     * With 2 own banks and 10 others, positions 2 and 13 count as separators.
     */
    public boolean isSeparator(int position) {
        return position == model.getMyBankNum() || position == model.getBankInfoCount() + 1;
    }

    /**
     * Uses the same arithmetic as getItem without its checks, so it expects the position of a bank
     * row.
     */
    public NewBankInfoBean getBank(int position) {
        if (model.getMyBankNum() > 0) {
            --position;
        }

        if (position + 1 > model.getMyBankNum()) {
            --position;
        }

        return model.getBankInfos().get(position);
    }

    public int getMyBankCount() {
        return model.getMyBankNum();
    }

    public int getOtherBankCount() {
        return model.getOtherBankNum();
    }
}
