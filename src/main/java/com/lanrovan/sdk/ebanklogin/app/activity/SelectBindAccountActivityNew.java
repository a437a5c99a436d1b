/*
 * Shows a list of bank or broker accounts to bind, picked by the intent's "type" extra: 1 loads
 * banks that pass otherBankFilter, 2 loads banks that pass domesticBankFilter, and any other value
 * loads brokers. Each list is fetched with Rx, filtered, then passed to AccountAdapter.setData,
 * which flattens it into a mixed item list of a null divider, header strings, banks and brokers
 * that getItemViewType maps to view holders. Bank and broker rows get this activity, whose
 * openBroker and tryOpenBank overrides open the bind screens. For ordinary brokers the phone-bind
 * state is fetched once and cached in phoneBindResult; that cache decides between the verify-phone
 * screen and the broker bind screen.
 */
package com.lanrovan.sdk.ebanklogin.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sdkebanklogin.R;
import com.trello.rxlifecycle.ActivityEvent;
import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResultHelper;
import com.lanrovan.lib.extension.rx.subjects.SubscriberHelper;
import com.lanrovan.lib.extension.util.DimenUtils;
import com.lanrovan.lib.link.vo.TDBindBrokerData;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.TDBindTaoBaoData;
import com.lanrovan.lib.link.vo.TDVerifyPhoneData;
import com.lanrovan.sdk.bindcommon.protocol.request.BACUserPhoneBindStateRequest;
import com.lanrovan.sdk.bindcommon.protocol.result.BACUserPhoneBindStateResult;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankLoginType;
import com.lanrovan.sdk.bindcommon.utils.BACSimpleSubscriber;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAALoadingDialog;
import com.lanrovan.sdk.ebanklogin.app.viewholder.AccountDividerViewHolder;
import com.lanrovan.sdk.ebanklogin.app.viewholder.AccountItemData;
import com.lanrovan.sdk.ebanklogin.app.viewholder.AddAccountViewHolder;
import com.lanrovan.sdk.ebanklogin.app.viewholder.BigDividerViewHolder;
import com.lanrovan.sdk.ebanklogin.app.viewholder.BindAccountData;
import com.lanrovan.sdk.ebanklogin.app.viewholder.BrokerLebViewHolder;
import com.lanrovan.sdk.ebanklogin.app.viewholder.EmptyViewHolder;
import com.lanrovan.sdk.ebanklogin.app.viewholder.ISelectBindAccountActivity;
import com.lanrovan.sdk.ebanklogin.config.BAAActionRecord;
import com.lanrovan.sdk.ebanklogin.config.BAALink;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;
import com.lanrovan.sdk.ebanklogin.utils.BAAResUtil;
import com.lanrovan.sdk.ebanklogin.utils.load.BAABrokerLoadUtils;
import com.lanrovan.sdk.ebanklogin.utils.load.BAALoadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 选择要绑定的券商或银行列表界面
 */
public class SelectBindAccountActivityNew extends ISelectBindAccountActivity
{
	/**
	 * 传给绑定页面的自动流程标记，默认为true
	 */
	private boolean autoFlow = true;

	/**
	 * 从intent读取的额外请求参数，传给网银/淘宝绑定页面
	 */
	private String additionalRequestKey = null;

	/**
	 * 1：网络平台，2：银行，其他：券商
	 */
	private int type = 1;

	/**
	 * 用于显示toast提示
	 */
	private Toaster toaster = null;

	/**
	 * 被隐藏了divider的列表item对应的position列表
	 */
	private ArrayList<Integer> hiddenPositions = new ArrayList<>();

	/**
	 * 银行的过滤方法（不含淘宝）
	 */
	private Func1<BACNbkBank, Boolean> domesticBankFilter = new Func1<BACNbkBank, Boolean>() {
		// Keeps ids below 1000 except 97, so a bank list with ids 5, 97 and 1200 keeps only 5.
		@Override
		public Boolean call(BACNbkBank baaNbkBank) {
			return baaNbkBank.bankId != 97 && baaNbkBank.bankId < 1000;
		}
	};

	/**
	 * 其他网银的过滤方法，包括淘宝
	 */
	private Func1<BACNbkBank, Boolean> otherBankFilter = new Func1<BACNbkBank, Boolean>() {
		// Keeps id 97 and ids above 1000, so for ids 5, 97 and 1200 it keeps 97 and 1200.
		@Override
		public Boolean call(BACNbkBank baaNbkBank) {
			return baaNbkBank.bankId == 97 || baaNbkBank.bankId > 1000;
		}
	};

	private RecyclerView recyclerView;

	private LinearLayoutManager layoutManager;

	private AccountAdapter adapter;

	/**
	 * Cached phone-bind state for openBroker; null means it has not been fetched yet or was used
	 * up by checkPhoneBindAndOpen.
	 */
	private BACUserPhoneBindStateResult phoneBindResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.baa_act_select_bind_acc_new);

		toaster = new Toaster(this);

		// readIntent must run before setupTitle and loadInitialData because both branch on type,
		// and setupRecyclerView must run before loading because the load callbacks call
		// adapter.setData.
		readIntent();

		setupTitle();

		setupRecyclerView();

		loadInitialData();
	}

	private void readIntent() {
		// A missing extra falls back to 1, which selects the bank list built with otherBankFilter.
		type = getIntent().getIntExtra("type", 1);
		additionalRequestKey = (getIntent().getStringExtra("additional_request_key"));
	}

	private void setupTitle() {
		String title;
		if(type == 1){
			title = getString(R.string.baa_network_platform);
		}else if(type == 2){
			title = getString(R.string.baa_bank);
		}else{
			title = getString(R.string.baa_broker);
		}
		getActionBarHelper().setTitle(title);
	}

	private void setupRecyclerView() {
		recyclerView = (RecyclerView) findViewById(R.id.rvAccount);

		adapter = new AccountAdapter(this);

		layoutManager = new LinearLayoutManager(this);

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void showLoading(){
		// This override of the superclass hook does not show a spinner: it asks the user to log in
		// and opens the login screen.
		toaster.showNewToast(getString(R.string.baa_please_login));
		BAALink.openLogin(this);
	}

	@Override
	public void showMessageRes(int messageRes){
		if(toaster != null) {
			toaster.showNewToast(messageRes);
		}
	}

	@Override
	public void hideLoading(){
		// The page host is chosen by BAASDK.isDebug(); the rest of the path and query is the same
		// in both builds.
		BAALink.openUrl(this, (BAASDK.isDebug() ? "http://www.staging-site.example" : "https://www.site.example") + "/loan/gjj/requestNew51Gjj.action?lanrovanClientNav=0&need_login=1",null);
	}

	@Override
	public void openBroker(BAABroker broker) {
		if(broker != null) {
			// Special brokers skip the phone-bind check and go straight to launchBroker.
			if(BAAResUtil.isSpecialBroker(broker.brokerId)){
				//特殊券商不需要验证手机，直接跳转
				launchBroker(broker);
			}else{
				if(phoneBindResult == null){
					// Drops any earlier query held in the shared subscription field, so quick
					// repeated taps leave only the latest query running.
					SubscriberHelper.unsubscribe(subscription);
					subscription = getPhoneBindStateObservable().compose(bindUntilEvent(ActivityEvent.DESTROY))
							.subscribe(new BACSimpleSubscriber(){

								@Override
								public void onNext(Object o) {
									handlePhoneBindState((BACUserPhoneBindStateResult) o);
								}

								@Override
								public void onStart() {
									super.onStart();
									showCheckingProgress();
								}

								@Override
								public void onError(Throwable e) {
									super.onError(e);
									if(toaster != null) {
										toaster.showNewToast(R.string.baa_query_user_phone_bind_status_failed);
									}
									hideCheckingProgress();
								}

								public void handlePhoneBindState(BACUserPhoneBindStateResult checkUserPhoneBindResult){
									hideCheckingProgress();
									phoneBindResult = checkUserPhoneBindResult;
									// Only an explicit false sends the user to phone verification;
									// a true or null isBind launches the broker.
									if(phoneBindResult.isBind != null && !phoneBindResult.isBind){
										checkPhoneBindAndOpen(broker);
									}else{
										launchBroker(broker);
									}
								}
							});
				} else if(phoneBindResult.isBind != null && !phoneBindResult.isBind) {
					checkPhoneBindAndOpen(broker);
				} else {
					launchBroker(broker);
				}
			}
		}
	}

	@Override
	public boolean tryOpenBank(BACNbkBank bank) {
		boolean success = false;
		if(bank != null){
			if(bank.bankId == 97){
				//打开淘宝
				TDBindTaoBaoData data = new TDBindTaoBaoData();
				// Only the id-97 flow takes the autoFlow field; the branch below always sets
				// autoFlow to false.
				data.autoFlow = (autoFlow);
				data.additionalRequestKey = (additionalRequestKey);
				success = BAALink.openBindTaoBao(this, data, 0);
			}else{
				//打开网银
				TDBindNbkBankData tdBindNbkBankData = new TDBindNbkBankData();
				tdBindNbkBankData.autoFlow = false;
				tdBindNbkBankData.bank = BAALink.convertBank(bank);
				tdBindNbkBankData.additionalRequestKey = additionalRequestKey;
				if(tdBindNbkBankData.bank != null && BAALink.openBindBank(this,tdBindNbkBankData))
					success = true;
			}
		}
		return success;
	}

	@Override
	public Observable<BACUserPhoneBindStateResult> getPhoneBindStateObservable() {
		// The response's status and body go through ResultHelper.responseToObservable, so
		// subscribers such as openBroker's get whatever that helper emits for the status.
		return BAASDK.getRemote().checkPhoneBind(new BACUserPhoneBindStateRequest())
				.flatMap(new Func1<BACUserPhoneBindStateResult, Observable<BACUserPhoneBindStateResult>>() {
					@Override
					public Observable<BACUserPhoneBindStateResult> call(BACUserPhoneBindStateResult result) {
						return ResultHelper.<BACUserPhoneBindStateResult>responseToObservable(result.status, result);
					}
				});
	}

	private BAALoadingDialog loadingDialog;
	@Override
	public void showCheckingProgress(){
		// The dialog is created on the first call and reused, so showing it several times never
		// stacks dialogs.
		if(loadingDialog == null){
			loadingDialog = new BAALoadingDialog(this,false);
		}
		loadingDialog.show();
	}

	@Override
	public void hideCheckingProgress(){
		// Does nothing if no dialog was ever shown.
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}

	private void loadInitialData() {
		// The mapping from type to loader here must match setData, which builds bank rows for
		// types 1 and 2 and broker rows for type 3.
		if(type == 2){
			loadBanks(domesticBankFilter);
		}else if(type == 1){
			loadBanks(otherBankFilter);
		}else{
			loadBrokers();
		}
	}

	private void loadBrokers(){
		// bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so these
		// callbacks do not run on a destroyed screen.
		BAABrokerLoadUtils.getBrokerList(true).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BACSimpleSubscriber() {

			@Override
			public void onNext(Object o) {
				onBrokersLoaded((List<BAABroker>) o);
			}

			@Override
			public void onStart() {
				super.onStart();
				showCheckingProgress();
			}

			@Override
			public void onError(Throwable e) {
				//没有数据时才提示
				if(adapter.data == null && toaster != null) {
					toaster.showNewToast(R.string.query_broker_data_failed);
				}
				hideCheckingProgress();
			}

			public void onBrokersLoaded(List<BAABroker> data){
				hideCheckingProgress();
				adapter.setData(new BindAccountData(data,null));
			}
		});
	}

	private void loadBanks(final Func1<BACNbkBank, Boolean> filter){
		BAALoadUtils.getBankList(true).flatMap(new Func1<List<BACNbkBank>, Observable<List<BACNbkBank>>>() {
					@Override
					public Observable<List<BACNbkBank>> call(List<BACNbkBank> baaNbkBanks) {
						// Filtering runs per bank inside flatMap, and toList gathers the survivors
						// back into one list for onBanksLoaded.
						return Observable.from(baaNbkBanks).filter(filter).toList();
					}
				}).compose(this.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new BACSimpleSubscriber() {

					@Override
					public void onNext(Object o) {
						onBanksLoaded((List<BACNbkBank>) o);
					}

					@Override
					public void onStart() {
						super.onStart();
						showCheckingProgress();
					}

					@Override
					public void onError(Throwable e) {
						//没有数据时才提示
						if(adapter.data == null && toaster != null) {
							toaster.showNewToast(R.string.query_ebank_data_failed);
						}
						hideCheckingProgress();
					}

					public void onBanksLoaded(List<BACNbkBank> data){
						hideCheckingProgress();
						adapter.setData(new BindAccountData(null,data));
					}
				});
	}

	private void launchBroker(BAABroker broker){
		TDBindBrokerData bbd = new TDBindBrokerData();
		bbd.autoFlow = autoFlow;
		bbd.broker = BAALink.toLinkBroker(broker);
		// BAALink.toLinkBroker can return null, and then the user gets a toast and no screen
		// opens.
		if(bbd.broker == null){
			toaster.showNewToast("数据错误，无法跳转");
		}else{
			bbd.brokerId = bbd.broker.id;
			// Special brokers open without a result and are logged with a fixed action code; the
			// others are logged with their broker id and opened for a result with request code 1.
			if(BAAResUtil.isSpecialBroker(broker.brokerId)){
				BAAActionRecord.record(2266);
				BAALink.openBindBroker(SelectBindAccountActivityNew.this, bbd);
			}else{
				BAAActionRecord.recordWithData(2194, broker.brokerId);
				BAALink.openBindBrokerForResult(SelectBindAccountActivityNew.this, bbd,1);
			}
		}
	}

	private void checkPhoneBindAndOpen(BAABroker broker){
		BACUserPhoneBindStateResult bindResult = phoneBindResult;
		// Clears the cache so the next openBroker call queries the bind state again, for example
		// after the user has verified a phone.
		phoneBindResult = null;
		// Kept in the superclass field currentItem so the pending broker is still available after
		// the verify-phone screen.
		currentItem = new AccountItemData(this,bindResult,broker,5);

		TDVerifyPhoneData data = new TDVerifyPhoneData();
		if(bindResult != null){
			// Only an explicit true marks the phone as bound; a null result leaves the data at its
			// defaults.
			data.isBind = (bindResult.isBind != null && bindResult.isBind);
			data.associatedPhone = (bindResult.associatedPhone);
		}
		BAALink.openVerifyPhone(this,data);
	}


	private class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

		public final int viewTypeDefault = 0;
		public final int viewTypeAdd = 1;
		public final int viewTypeEmpty = 2;
		public final int viewTypeBigDivider = 3;
		public final int viewTypeBrokerLeb = 4;

		final LayoutInflater inflater;
		/**
		 * Holds the rows in display order: a null divider, header strings, BACNbkBank or BAABroker
		 * objects; getItemViewType and onBindViewHolder both read it by position.
		 */
		private final List<Object> items;
		private BindAccountData data;

		public AccountAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			items = new ArrayList<>();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if(viewType == viewTypeAdd){
				// The holder gets phoneBindResult as it is at creation time, so holders made
				// before any phone-bind query get null.
				return new AddAccountViewHolder(inflater.inflate(R.layout.baa_list_add_accont, parent, false), SelectBindAccountActivityNew.this,phoneBindResult);
			}else if(viewType == viewTypeEmpty){
				return new EmptyViewHolder(inflater.inflate(R.layout.baa_lay_empty_item,parent,false), getEmptyHeight());
			}else if(viewType == viewTypeBrokerLeb){
				return new BrokerLebViewHolder(inflater.inflate(R.layout.baa_lay_broker_leb,parent,false));
			}else if(viewType == viewTypeBigDivider) {
				return new BigDividerViewHolder(inflater.inflate(R.layout.baa_lay_big_divider, parent, false));
			}else{
				return new AccountDividerViewHolder(inflater.inflate(R.layout.baa_lay_global_divider, parent, false));
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			Object item = items.get(position);
			// The "BrokerLebCanTrad" header binds as tradable; the other header string binds as
			// not tradable.
			if(holder instanceof BrokerLebViewHolder && item instanceof String){
				((BrokerLebViewHolder)holder).bindTradable(StrUtils.equals("BrokerLebCanTrad",(String)item));
			}else if(holder instanceof AddAccountViewHolder){
				AddAccountViewHolder addHolder = (AddAccountViewHolder)holder;
				if(item instanceof String){
					String str = (String) item;
					if(StrUtils.equals("mail",str)){
						addHolder.bindAddMail();
					}else if(StrUtils.equals("providentFund",str)){
						addHolder.bindProvidentFund();
					}
				}else if(item instanceof BACNbkBank){
					addHolder.bindBank((BACNbkBank) item);
				}else if(item instanceof BAABroker){
					addHolder.bindBroker((BAABroker) item);
				}
				// Rows listed in hiddenPositions lose their bottom line, for example the last row
				// before a header or at the end of the list.
				if(hiddenPositions.contains(position)){
					addHolder.bottomLine.setVisibility(View.GONE);
				}else{
					addHolder.bottomLine.setVisibility(View.VISIBLE);
				}
			}
		}

		private int getEmptyHeight(){
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Screen height minus 120dp minus 50dp for each row plus one; at density 3 on a 1920px
			// screen with 5 items that is 1920 - 360 - 900 = 660px, and a long list makes it
			// negative.
			return dm.heightPixels - DimenUtils.dipToPx(SelectBindAccountActivityNew.this,120) - DimenUtils.dipToPx(SelectBindAccountActivityNew.this, 50)*(items.size() + 1);
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		public void setData(BindAccountData data){
			this.data = data;
			items.clear();
			if((type == 2 || type == 1) && data.nbkBanks != null){
				// The null item has the default view type, so it becomes a divider row that
				// onBindViewHolder leaves as it is.
				items.add(null);
				for(BACNbkBank bank :data.nbkBanks){
					if(bank != null && bank.isAvailable && !Check.isEmpty(bank.loginTypes)){
						// Walks backwards so each remove does not shift entries that are still to
						// be checked; this changes the bank's own loginTypes list.
						for(int i = bank.loginTypes.size() -1 ;i >= 0;i--){
							BACNbkBankLoginType type = bank.loginTypes.get(i);
							// Drops null login types and those with isAvailable explicitly false;
							// a null isAvailable is kept.
							if(type == null || (type.isAvailable != null && !type.isAvailable)){
								bank.loginTypes.remove(i);
							}
						}
						if(!Check.isEmpty(bank.loginTypes)){
							items.add(bank);
						}
					}
				}
				// Hides the bottom line of the last bank; with no banks this is position 0, the
				// divider, which has no bottom line.
				hiddenPositions.add(items.size() - 1);
			}else if(type == 3 && data.brokers != null){
				try{
					// Sorts by ascending orderNo; any exception, for example from a null element,
					// is swallowed and the list is used as it then stands.
					Collections.sort(data.brokers,new Comparator<BAABroker>(){
						@Override
						public int compare(BAABroker lhs, BAABroker rhs) {
							return lhs.orderNo - rhs.orderNo;
						}
					});
				}catch(Exception ignore){}
				boolean hasCanTrad = false;
				// The first pass adds the tradable header once, then the valid tradable brokers;
				// the second pass does the same for valid non-tradable brokers.
				for(BAABroker broker : data.brokers){
					if(broker != null && broker.valid && broker.tradEnable){
						if(!hasCanTrad){
							hasCanTrad = true;
							items.add("BrokerLebCanTrad");
						}
						items.add(broker);
					}
				}

				boolean hasOnlyFlow = false;
				for(BAABroker broker : data.brokers){
					if(broker != null && broker.valid && !broker.tradEnable){
						if(!hasOnlyFlow){
							hasOnlyFlow= true;
							// Hides the line under the row just before the second header. Example:
							// tradable A and B, then C gives items [CanTrad, A, B, OnlyFlow, C],
							// with positions 2 and 4 hidden.
							hiddenPositions.add(items.size() - 1);
							items.add("BrokerLebOnlyFlow");
						}
						items.add(broker);
					}
				}
				hiddenPositions.add(items.size() - 1);
			}
			notifyDataSetChanged();
		}

		@Override
		public int getItemViewType(int position) {
			int type = viewTypeDefault;
			Object object = items.get(position);
			// Null and unknown strings fall through to viewTypeDefault and become divider rows.
			if(object != null){
				if(object instanceof String){
					// These strings must match the ones onBindViewHolder compares: "mail" and
					// "providentFund" use the add-account row, and both broker headers share one
					// view type.
					if(StrUtils.equals(object.toString(),"mail")){
						type = viewTypeAdd;
					}else if(StrUtils.equals(object.toString(),"fill")){
						type = viewTypeEmpty;
					}else if(StrUtils.equals(object.toString(),"BigDivider")){
						type = viewTypeBigDivider;
					}else if(StrUtils.equals(object.toString(),"BrokerLebCanTrad")){
						type =viewTypeBrokerLeb;
					}else if(StrUtils.equals(object.toString(),"BrokerLebOnlyFlow")){
						type =viewTypeBrokerLeb;
					}else if(StrUtils.equals(object.toString(),"providentFund")){
						type = viewTypeAdd;
					}
				}else if(object instanceof BACNbkBank){
					type = viewTypeAdd;
				}else if(object instanceof BAABroker){
					type = viewTypeAdd;
				}
			}
			return type;
		}
	}
}
