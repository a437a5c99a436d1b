/*
 * Builds a sectioned contact list for one bank. loadFromIntent resolves the bank name from the
 * intent, falling back to a database lookup by bank id. buildContactLists then splits that bank's
 * stored entries into phone and SMS groups and stores them in the model, phones first. The
 * remaining methods map adapter positions onto that layout, in which each non-empty group is
 * preceded by a label row, and onItemClick dials or sends a message for the tapped row.
 * loadFromIntent must run before the position methods, since they read the counts it stores.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import android.content.Intent;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.model.DAMBankContactDetailModel;
import com.lanrovan.android.zenlatec.app.view.DAMBankContactDetailView;
import com.lanrovan.android.zenlatec.db.dbbean.DAMDBeanBankContactInfo;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.android.zenlatec.utils.DAMToastUtils;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.List;

public class DAMBankContactDetailPresenter {

    DAMBankContactDetailView view;
    DAMBankContactDetailModel model;


    public DAMBankContactDetailPresenter(DAMBankContactDetailView view) {
        this.view = view;
        this.model = new DAMBankContactDetailModel();
    }

    public void loadFromIntent(Intent intent) {
        model.setBankName(intent.getStringExtra("bank_name"));
        model.setBankId(intent.getStringExtra("bankId"));

        // The lookup by id runs only when the intent gave no name but did give an id; the first
        // matching row supplies the name.
        if(DAMStrUtils.isEmpty(model.getBankName()) && !DAMStrUtils.isEmpty(model.getBankId())){
            List<DAMDBeanBankContactInfo> beanBankList = model.queryBankInfoById();
            if (!beanBankList.isEmpty()) {
                model.setBankName(beanBankList.get(0).getBank_name());
            }
        }
        // The title is shown even when no name was found, and in that case buildContactLists adds
        // no contacts.
        view.showTitle(model.getBankName());
        buildContactLists();
    }

    private void buildContactLists() {

        List<DAMBankContactDetailModel.ContactBean> mTelList = new ArrayList<DAMBankContactDetailModel.ContactBean>();
        List<DAMBankContactDetailModel.ContactBean> mSmsList = new ArrayList<DAMBankContactDetailModel.ContactBean>();

        if (!DAMStrUtils.isEmpty(model.getBankName())) {
            List<DAMDBeanBankContactInfo> beanBankList = model.queryBankInfoByName();

            for(DAMDBeanBankContactInfo bean : beanBankList){
                int type = bean.getBank_contact_type();
                // Each bean is created through a fresh model instance because ContactBean is an
                // inner class and needs an enclosing instance.
                DAMBankContactDetailModel.ContactBean contactBean = (new DAMBankContactDetailModel()).new ContactBean();
                contactBean.desc = bean.getBank_contact_desc();
                contactBean.tel = bean.getBank_tel();
                contactBean.smsContent = bean.getBank_sms_content();
                // Contact type 1 goes to the phone group; every other type value goes to the SMS
                // group.
                if(type == 1){
                    mTelList.add(contactBean);
                }else{
                    mSmsList.add(contactBean);
                }
            }
        }

        model.setSmsNum(mSmsList.size());
        model.setTelNum(mTelList.size());

        // Phone entries are added before SMS entries, which is the order the position methods
        // assume.
        model.addContacts(mTelList);
        model.addContacts(mSmsList);
    }


    public static final int SUCURITY_PROFILE_ACTION_LABEL = 1;
    public static final int SUCURITY_PROFILE_ACTION = 2;
    public static final int SUCURITY_MESSAGE_ACTION_LABEL = 3;
    public static final int SUCURITY_MESSAGE_ACTION = 4;

    // Phone contacts come first under their own label, then the SMS contacts under theirs.
    public int getItemType(int position) {

        // With 2 phones and 3 SMS entries, position 0 is the phone label, 1 and 2 are phones, 3 is
        // the SMS label, and 4 to 6 are SMS rows. With no phones, position 0 is the SMS label and
        // every later position is an SMS row.
        int type;
        if (position == 0) {
            if (model.getTelNum() > 0) {
                type = SUCURITY_PROFILE_ACTION_LABEL;
            } else {
                type = SUCURITY_MESSAGE_ACTION_LABEL;
            }
        } else if (position <= model.getTelNum()) {
            type = SUCURITY_PROFILE_ACTION;
        } else if(position == model.getTelNum() + 1 && model.getTelNum() != 0) {
            type = SUCURITY_MESSAGE_ACTION_LABEL;
        } else {
            type = SUCURITY_MESSAGE_ACTION;
        }

        return type;
    }



    /**
     * Adds one label row per non-empty group: 2 phones and 3 SMS entries give 5 + 2 = 7 rows.
     */
    public int getItemCount() {
        int count = model.getContactBeans().size();

        if(model.getTelNum() > 0)
            count++;

        if(model.getSmsNum() > 0)
            count++;

        return count;
    }

    public Object getItem(int position) {

        int type = getItemType(position);

        if (type == SUCURITY_PROFILE_ACTION_LABEL ||
                type == SUCURITY_MESSAGE_ACTION_LABEL) {

            return null;

        } else {
            // Subtracts the label rows to reach the model index. With 2 phones, position 4 drops
            // to 3 for the phone label, then, since 3 + 1 > 2, drops to 2 for the SMS label, which
            // is the first SMS entry.
            if(model.getTelNum() > 0) {
                --position;
            }

            if(position + 1 > model.getTelNum()) {
                --position;
            }

            // Returns null rather than throwing when the adjusted index is past the stored list.
            if(model.getContactBeans() != null && model.getContactBeans().size() > position)
                return model.getContactBeans().get(position);
        }

        return null;
    }


    public void onItemClick(int position) {


        int type = getItemType(position);
        DAMBankContactDetailModel.ContactBean bean = (DAMBankContactDetailModel.ContactBean) getItem(position);

        // Any SIM type outside 3 to 5 shows a prompt and stops before the row type is considered.
        if(model.getSimType() > 5 || model.getSimType() < 3) {
            DAMToastUtils.show(SDKManager.getInstance().getContext(), R.string.dam_noOperatorPrompt);
            return;
        }

        // Label rows match neither branch, so tapping one does nothing after the SIM check.
        if(type == SUCURITY_MESSAGE_ACTION) {

            // SMS content without a "[" is sent as a text message to the bank's number; content
            // containing "[" goes to the balance query screen together with the whole bean.
            if(bean.smsContent.indexOf("[") == -1) {
                view.sendSms(bean.tel, bean.smsContent);
            } else {
                view.openBalanceQuery(bean);
            }

        } else if(type == SUCURITY_PROFILE_ACTION) {

            view.dialTel(bean.tel);

        }
    }

    /**
     * True when neither group has entries, for example when no bank name was resolved.
     */
    public boolean isEmpty() {
        return (model.getSmsNum() <= 0 && model.getTelNum() <= 0);
    }

    /**
     * With 2 phones and 3 SMS entries, positions 2 and 6 count as separators.
     */
    public boolean isSeparator(int position) {
        return position == model.getTelNum() || position == model.getContactBeans().size() + 1;
    }

    /**
     * Uses the same index arithmetic as getItem but without its label or bounds checks, so it
     * expects the position of a contact row.
     */
    public DAMBankContactDetailModel.ContactBean getContact(int position) {


        if (model.getTelNum() > 0) --position;

        if (position + 1 > model.getTelNum()) --position;

        return model.getContactBeans().get(position);

    }
}
