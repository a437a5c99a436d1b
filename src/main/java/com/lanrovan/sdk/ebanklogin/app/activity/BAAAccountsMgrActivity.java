/*
 * Shows the user's linked online-banking entries and broker accounts in one expandable list, where
 * each row can switch auto-sync or be deleted. Each onResume calls reloadAccounts, which fetches
 * the detailed entry list. Every result goes through a subscriber from createSubscriber into
 * MyAdapter.applyResult, which drops any kind hidden by the intent flags, sorts both lists and
 * flattens them into one. Row action clicks reach onClick, which opens a confirm dialog or a bind
 * screen. Confirmed actions send their own requests, whose results also pass through
 * createSubscriber and replace the list. Flags set by unlink and delete make onDestroy send
 * broadcast actions.
 */
package com.lanrovan.sdk.ebanklogin.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.sdkebanklogin.R;
import com.trello.rxlifecycle.ActivityEvent;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.extension.app.act.BaseActionBarActivity;
import com.lanrovan.lib.extension.rx.subjects.SubscriberHelper;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.link.vo.TDAssetAccMgrData;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.TDBindTaoBaoData;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkDetailedEntryListResult;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACBrokerDetailedEntry;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBriefAccount;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkDetailedEntry;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.bindcommon.utils.BACSimpleSubscriber;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAAAccountDeleteDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAACloseAutoSyncDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAALoadingDialog;
import com.lanrovan.sdk.ebanklogin.app.widget.ActionSlideExpandableListView;
import com.lanrovan.sdk.ebanklogin.config.BAALink;
import com.lanrovan.sdk.ebanklogin.helper.BAAActionHelper;
import com.lanrovan.sdk.ebanklogin.helper.BAANbkEntryCheckHelper;
import com.lanrovan.sdk.ebanklogin.utils.BAAResUtil;
import com.lanrovan.sdk.ebanklogin.utils.load.BAABrokerLoadUtils;
import com.lanrovan.sdk.ebanklogin.utils.load.BAALoadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * Registering as OnActionClickListener in setupViews means clicks on the ctAutoSync and llDelete
 * views inside a row come to onClick with the row position.
 */
public class BAAAccountsMgrActivity extends BaseActionBarActivity implements ActionSlideExpandableListView.OnActionClickListener {
    ActionSlideExpandableListView listView;
    ViewStub emptyView;
    Toaster toaster;

    private MyAdapter adapter;

    private BAACloseAutoSyncDialog closeAutoSyncDialog;
    private BAAAccountDeleteDialog deleteDialog;
    private BAALoadingDialog loadingDialog;

    private Subscription loadSubscription;
    /**
     * Only the first onResume shows the loading dialog; later resumes, such as a return from a
     * bind screen, reload quietly.
     */
    boolean loadOnResume = true;
    /**
     * Set as soon as an unlink or broker delete request is sent, not when it succeeds, and read
     * only in onDestroy to choose which broadcasts to send.
     */
    private boolean nbkAccountChanged = false;
    private boolean brokerAccountDeleted = false;

    /**
     * Filled from the intent; when true, applyResult passes null for that kind so none of its rows
     * are shown.
     */
    private boolean hideBrokerAccounts = false;
    private boolean hideNbkAccounts = false;

    private void initViews() {
        toaster = new Toaster(this);
        listView = (ActionSlideExpandableListView) ViewUtils.findView(this, R.id.lvAccounts);
        emptyView = (ViewStub) ViewUtils.findView(this, R.id.empty);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baa_act_account_mgr);

        // initViews must run before setupViews, which uses listView. readIntentData runs before
        // the first load in onResume, so the hide flags already apply to the first result.
        initViews();
        readIntentData();
        setupViews();
    }

    private void readIntentData() {
        if (getIntent() != null) {
            // With no extra under this key, both hide flags stay false and both account kinds are
            // listed.
            TDAssetAccMgrData tdData = (TDAssetAccMgrData) getIntent().getParcelableExtra("_eKLinkData_");
            if (tdData != null) {
                hideBrokerAccounts = tdData.hideBrokerAccounts;
                hideNbkAccounts = tdData.hideNbkAccounts;
            }
        }
    }

    private void setupViews() {
        getActionBarHelper().setTitle(R.string.baa_title_account_mgr);

        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        listView.setItemActionListener(this, R.id.ctAutoSync, R.id.llDelete);
    }

    private Subscriber<BACNbkDetailedEntryListResult.Data> createSubscriber(int defaultTip) {
        // A zero resource id, as the action requests pass, gives a null default tip, and that null
        // goes to the toaster on a non-Volley error.
        return createSubscriber(defaultTip>0?getString(defaultTip):null);
    }
    private Subscriber<BACNbkDetailedEntryListResult.Data> createSubscriber(final String defaultTip) {
        // One subscriber shape serves the list load and the close, disable and delete calls. Every
        // emitted value is cast to the list Data and replaces the adapter contents, so each of
        // those calls must emit the refreshed list.
        return new BACSimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((BACNbkDetailedEntryListResult.Data) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(toaster != null){
                    // A VolleyError shows its own message, while any other error shows the
                    // caller's default tip.
                    if(e instanceof VolleyError){
                        toaster.showNewToast(e.getMessage());
                    }
                    else{
                        toaster.showNewToast(defaultTip);
                    }
                }
                // Both branches hide the loading dialog. The empty view appears only when the
                // adapter holds nothing, so a failed action keeps the rows already on screen.
                if(adapter.hasItems()){
                    hideLoading();
                }
                else{
                    hideLoading();
                    ViewUtils.show(emptyView);
                }
            }

            public void handleResult(BACNbkDetailedEntryListResult.Data result) {
                adapter.applyResult(result);
                hideLoading();
            }
        };
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made in the bind screens opened from onClick.
        reloadAccounts();
        if (loadOnResume) {
            showLoading();
            loadOnResume = false;
        }
    }
    private void reloadAccounts(){
        // Cancels any earlier load still running so a late response cannot overwrite a newer one.
        // Only list loads are tracked here; action requests are not cancelled.
        SubscriberHelper.unsubscribe(loadSubscription);
        // bindUntilEvent(DESTROY) ends the request when the activity is destroyed, so no callback
        // touches views after that.
        loadSubscription = BAALoadUtils.fetchDetailedEntries(0L)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(createSubscriber(R.string.baa_load_accountlist_failed));
    }

    @Override
    public void onClick(View itemView, View clickedView, int position) {
        final int vid = clickedView.getId();
        Object bean = adapter.getItem(position);
        // items holds only the two entry types, so a row is either an online-banking entry or a
        // broker account.
        if (bean == null) {
            return;
        }
        if (bean instanceof BACNbkDetailedEntry) {
            final BACNbkDetailedEntry nbkDetailedEntry = (BACNbkDetailedEntry)bean;
            if (R.id.ctAutoSync == vid) {
                if (clickedView instanceof CheckedTextView) {
                    CheckedTextView openCB = (CheckedTextView) clickedView;
                    // The checked state was set in bindNbkEntry from entry.hasPwd. Tapping a
                    // checked box asks to close auto-sync, and tapping an unchecked one opens a
                    // bind screen to turn it back on.
                    if (openCB.isChecked()) {
                        if (closeAutoSyncDialog == null) {
                            // Created once and reused. setEntry picks the row each time, and the
                            // dialog hands that entry back to onFinish, which calls
                            // deleteNbkAccount.
                            closeAutoSyncDialog = new BAACloseAutoSyncDialog(this, new BAACloseAutoSyncDialog.FinishLocation() {
                                @Override
                                public void onFinish(BACNbkDetailedEntry info) {
                                    if (info != null) {
                                        deleteNbkAccount(info);
                                    }
                                }
                            });
                        }
                        closeAutoSyncDialog.setEntry(nbkDetailedEntry);
                        closeAutoSyncDialog.show();
                    } else {
                        // about to re-check
                        if(nbkDetailedEntry.entry != null){
                            // Only an entry that passes isEntryAvailable and has a bank opens a
                            // bind screen in update mode. Otherwise a toast is shown. An entry of
                            // null does nothing at all.
                            if(BAANbkEntryCheckHelper.isEntryAvailable(nbkDetailedEntry.entry)
                                    && nbkDetailedEntry.entry != null
                                    && nbkDetailedEntry.entry.nbkBank != null){
                                BACNbkEntry entry = nbkDetailedEntry.entry;
                                // bank id 97 is the Taobao/Alipay entry
                                if (entry.nbkBank.bankId == 97L) {
                                    TDBindTaoBaoData taobao = new TDBindTaoBaoData();
                                    taobao.isUpdate = true;
                                    taobao.entryName = entry.entryName;
                                    // The bind screen opens with the existing entry name fixed, so
                                    // the user only fills in the rest.
                                    taobao.readOnlyName = true;
                                    BAALink.openBindTaoBao(this, taobao, 0);
                                }
                                else{
                                    TDBindNbkBankData bankData = new TDBindNbkBankData();
                                    bankData.isUpdate = true;
                                    // Other banks go to the generic bind screen, with the bank and
                                    // entry converted into link data.
                                    bankData.bank = BAALink.convertBank(entry.nbkBank);
                                    bankData.entry = BAALink.convertEntry(entry);
                                    BAALink.openBindBank(this, bankData);
                                }
                            }
                            else{
                                new Toaster(this).showNewToast("该网银无法开启");
                            }
                        }
                    }
                }
            } else if (R.id.llDelete == vid) {
                // One delete dialog serves both row kinds. The description and finish listener are
                // reset on every click so an earlier row's callback is never reused.
                if (deleteDialog == null) {
                    deleteDialog = new BAAAccountDeleteDialog(this);
                }
                // With no entry the id is 0, which takes the generic prompt with empty bank and
                // entry names.
                long bankId = nbkDetailedEntry.entry != null ? nbkDetailedEntry.entry.nbkBank.bankId : 0L;
                String prompt;
                if (bankId == 97L) {
                    prompt = getString(R.string.baa_dig_account_delete_tip_alipay);
                } else {
                    String bankName = nbkDetailedEntry.entry != null ? nbkDetailedEntry.entry.nbkBank.bankName : "";
                    String entryName = nbkDetailedEntry.entry != null ? nbkDetailedEntry.entry.entryName : "";
                    // The entry name is desensitized before it appears in the prompt.
                    prompt = getString(R.string.baa_dig_account_delete_tip, StrUtils.nullToEmpty(bankName), StrUtils.nullToEmpty(StrUtils.desensitize(entryName)));
                }
                deleteDialog.setTradeDes(prompt);
                deleteDialog.setOnFinishListener(new BAAAccountDeleteDialog.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        // Confirming delete on a banking row disables the entry through
                        // unlinkNbkAccount.
                        unlinkNbkAccount(nbkDetailedEntry);
                    }
                });
                deleteDialog.show();
            }
        } else if (bean instanceof BACBrokerDetailedEntry) {
            final BACBrokerDetailedEntry brokerDetailedEntry = (BACBrokerDetailedEntry)bean;
            if (R.id.llDelete == vid) {
                if (deleteDialog == null) {
                    deleteDialog = new BAAAccountDeleteDialog(this);
                }
                // Broker rows get a null description rather than a bank-specific prompt.
                deleteDialog.setTradeDes(null);
                deleteDialog.setOnFinishListener(new BAAAccountDeleteDialog.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        deleteBrokerAccount(brokerDetailedEntry);
                    }
                });
                deleteDialog.show();
            }
        }
    }

    private void deleteNbkAccount(BACNbkDetailedEntry info) {
        if (info != null && info.entry != null) {
            // Sends closeAutoSync for the entry's mId. Unlike unlink, it sets no flag, so closing
            // auto-sync sends no broadcast on destroy.
            BAALoadUtils.closeAutoSync(info.entry.mId)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(createSubscriber(0));
        }
    }

    private void unlinkNbkAccount(BACNbkDetailedEntry info) {
        if (info != null && info.entry != null) {
            // The flag is set before the request runs, so the broadcast is sent in onDestroy even
            // if the request fails.
            nbkAccountChanged = true;
            BAALoadUtils.disableEntry(info.entry.mId)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(createSubscriber(0));
        }
    }

    private void deleteBrokerAccount(BACBrokerDetailedEntry info) {
        if (info != null) {
            // As with unlink, the flag is set before the result is known.
            brokerAccountDeleted = true;
            BAABrokerLoadUtils.deleteAccount(info.accountId)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(createSubscriber(0));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The SDK's transition hook runs after the default back handling has started finishing the
        // activity.
        BACSDK.getActivityTransition().onBack(this);
    }
    @Override
    protected void onDestroy() {
        // Each broadcast is sent at most once per activity instance, when it is destroyed, however
        // many accounts were changed.
        if (nbkAccountChanged) {
            BAAActionHelper.sendAction(this, "com.lanrovan.sdk.ebanklogin.userchanged");
        }
        if (brokerAccountDeleted) {
            BAAActionHelper.sendAction(this, "com.lanrovan.sdk.ebanklogin.userdeleted");
        }
        super.onDestroy();
    }

    private void showLoading(){
        // Created lazily and reused, so repeated shows do not stack dialogs.
        if(loadingDialog == null){
            loadingDialog = new BAALoadingDialog(this, true);
        }
        loadingDialog.show();
    }
    private void hideLoading(){
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    /**
     * Holds one flat list with all banking entries first, then all broker accounts; onClick and
     * ViewHolder.bind tell them apart with instanceof.
     */
    private class MyAdapter extends BaseAdapter {

        private final List<Object> items = new ArrayList<>();
        private final LayoutInflater inflater;

        public MyAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public boolean hasItems() {
            return getCount() > 0;
        }

        private void applyResult(final BACNbkDetailedEntryListResult.Data result) {
            if (result != null) {
                // Hidden kinds become null here, and setEntries skips null or empty lists.
                List<BACNbkDetailedEntry> nbkDetailedEntries = hideNbkAccounts ? null : result.entries;
                List<BACBrokerDetailedEntry> brokerDetailedEntries = hideBrokerAccounts ? null : result.brokerDetailedEntries;
                if (nbkDetailedEntries != null) {
                    // Sorts the result's own lists in place. Any exception from sorting is
                    // swallowed, which leaves that list in the order received.
                    try {Collections.sort(nbkDetailedEntries, new ComparatorForBankID());}catch (Throwable e){}
                }
                if(brokerDetailedEntries != null){
                    try {Collections.sort(brokerDetailedEntries, new ComparatorForBrokerID());}catch (Throwable e){}
                }
                adapter.setEntries(nbkDetailedEntries, brokerDetailedEntries);
                // Collapses any expanded row, since row positions may have changed with the new
                // list.
                listView.collapse();
            } else {
                // A null result clears the list, which shows the empty view.
                adapter.setEntries(null, null);
                listView.collapse();
            }
        }

        private void setEntries(List<BACNbkDetailedEntry> nbkDetailedEntries, List<BACBrokerDetailedEntry> brokerDetailedEntries) {
            items.clear();
            if (!StrongUtils.isNullOrEmpty(nbkDetailedEntries)) {
                items.addAll(nbkDetailedEntries);
            }
            if (!StrongUtils.isNullOrEmpty(brokerDetailedEntries)) {
                items.addAll(brokerDetailedEntries);
            }
            // The empty view and the list are never shown at the same time.
            if (items.isEmpty()) {
                ViewUtils.show(emptyView);
                ViewUtils.hide(listView);
            } else {
                ViewUtils.hide(emptyView);
                ViewUtils.show(listView);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a new row builds a holder. A recycled row reuses the holder in its tag and is
            // rebound to the item at this position.
            if (convertView == null) {
                ViewHolder holder = new ViewHolder();
                convertView = holder.createView(inflater);
                convertView.setTag(holder);
            }

            ((ViewHolder) convertView.getTag()).bind(getItem(position));
            return convertView;
        }
    }

    private class ViewHolder {
        private TextView nameView;
        private TextView infoView;
        private ImageView icon;

        private CheckedTextView autoSyncCheck;
        private View autoSyncLayout;

        public View createView(LayoutInflater inflater) {
            View root = inflater.inflate(R.layout.baa_lay_list_item_accountmgr, null);
            nameView = (TextView)root.findViewById(R.id.tvAccountName);
            infoView = (TextView)root.findViewById(R.id.tvAccountInfo);
            icon = (ImageView)root.findViewById(R.id.ivAccountIcon);
            autoSyncCheck = (CheckedTextView)root.findViewById(R.id.ctAutoSync);
            autoSyncLayout = root.findViewById(R.id.llAutoSync);
            return root;
        }

        public void bind(Object bean) {
            // Null or unknown types leave a recycled row showing its previous content.
            if (bean != null) {
                if (bean instanceof BACNbkDetailedEntry) {
                    bindNbkEntry((BACNbkDetailedEntry)bean);
                } else if (bean instanceof BACBrokerDetailedEntry) {
                    bindBrokerEntry((BACBrokerDetailedEntry)bean);
                }
            }
        }

        private void bindNbkEntry(BACNbkDetailedEntry bean) {
            BACNbkEntry entry = bean.entry;
            List<BACNbkBriefAccount> accounts = bean.briefAccounts;

            // accTails joins non-empty cardNos with commas, so "1234" and "5678" give "1234,5678".
            // accHolder keeps the first non-empty holder it finds.
            String accTails = "";
            String accHolder = "";
            if (!StrongUtils.isNullOrEmpty(accounts)) {
                for (BACNbkBriefAccount item : accounts) {
                    if (StrUtils.isEmpty(accHolder)) {
                        accHolder = StrUtils.nullToEmpty(item.acountHolder);
                    }
                    if (StrUtils.isNotEmpty(item.cardNos)) {
                        if (StrUtils.isNotEmpty(accTails)) {
                            accTails += ",";
                        }
                        accTails += item.cardNos;
                    }
                }
            }

            if (entry != null) {
                // With no holder from the accounts, the desensitized entry name is shown instead.
                if (StrUtils.isEmpty(accHolder)) {
                    accHolder = StrUtils.desensitize(entry.entryName);
                }
                // This block runs only with a non-null entry. Otherwise the views keep whatever a
                // recycled row last showed.
                icon.setImageResource(BAAResUtil.getBankIconResId(entry.nbkBank.bankId));
                nameView.setText(entry.nbkBank.bankName + " " + StrUtils.nullToEmpty(accTails));
                infoView.setText(StrUtils.nullToEmpty(accHolder));
                // onClick reads this checked state to decide between closing auto-sync and
                // rebinding.
                autoSyncCheck.setChecked(entry.hasPwd);
                ViewUtils.show(autoSyncLayout);
            }
        }

        private void bindBrokerEntry(BACBrokerDetailedEntry bean) {
            if (bean != null) {
                icon.setImageResource(BAAResUtil.getBrokerIconResId(bean.brokerId));
                nameView.setText(bean.brokerName);
                infoView.setText(StrUtils.nullToEmpty(bean.accountHolder));
                // Broker rows hide the auto-sync area, so only the delete action is offered.
                ViewUtils.hide(autoSyncLayout);
            }
        }
    }

    /**
     * Sorts ascending by bankId. An entry with no entry or bank compares as smaller than a valid
     * one, so it comes first: bank ids 5, missing, 3 sort to missing, 3, 5. Two invalid entries
     * compare equal.
     */
    private class ComparatorForBankID implements Comparator<BACNbkDetailedEntry>
    {
        @Override
        public int compare(BACNbkDetailedEntry lhs, BACNbkDetailedEntry rhs)
        {
            int ret = 1;

            if (null != rhs && null != rhs.entry && null != rhs.entry.nbkBank) {
                if (null != lhs && null != lhs.entry && null != lhs.entry.nbkBank) {
                    if (lhs.entry.nbkBank.bankId < rhs.entry.nbkBank.bankId) {
                        ret = -1;
                    } else if (lhs.entry.nbkBank.bankId == rhs.entry.nbkBank.bankId) {
                        ret = 0;
                    }
                } else {
                    ret = -1;
                }
            } else if (null == lhs || null == lhs.entry || null == lhs.entry.nbkBank) {
                ret = 0;
            }
            return ret;
        }
    }

    /**
     * Sorts ascending by brokerId parsed as long, with a non-numeric id counting as 0, so "abc"
     * sorts before "12". Null or empty ids compare as smaller than any non-empty id, so they come
     * first.
     */
    private class ComparatorForBrokerID implements Comparator<BACBrokerDetailedEntry> {
        @Override
        public int compare(BACBrokerDetailedEntry lhs, BACBrokerDetailedEntry rhs) {
            int ret = 1;
            if (null != rhs && !StrUtils.isEmpty(rhs.brokerId)) {
                if (null != lhs && !StrUtils.isEmpty(lhs.brokerId)) {
                    long leftBrokerId = StrongUtils.toLongOr(lhs.brokerId, 0L);
                    long rightBrokerId = StrongUtils.toLongOr(rhs.brokerId, 0L);
                    if (leftBrokerId < rightBrokerId) {
                        ret = -1;
                    } else if (leftBrokerId == rightBrokerId) {
                        ret = 0;
                    }
                } else {
                    ret = -1;
                }
            } else if (null == lhs || StrUtils.isEmpty(lhs.brokerId)) {
                ret = 0;
            }
            return ret;
        }
    }
}
