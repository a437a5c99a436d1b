/*
 * Shows a bottom-anchored, full-width dialog that lists a card's repay installments and can start
 * a manual repay, acting as the view for DAMRepayLoanDialogPresenter. The constructor configures
 * the presenter from its arguments, then binds views and starts the first load; the presenter
 * calls back through the DAMRepayLoanDialogView methods to show loading, the list, failures and
 * repay results. One reload text serves both as the refreshing indicator and as the tap-to-retry
 * failure message, swapping its top drawable between a loading animation and a failure image.
 * Repay outcomes close this dialog first and then report through a toast, the manual repay
 * listener or a reused error dialog.
 */
package com.lanrovan.android.zenlatec.app.dialog;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.DebtAssetSDKManager;
import com.lanrovan.android.zenlatec.app.adapter.DAMLoanRepayAdapter;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMBaseDialog;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMBaseLifeDialog;
import com.lanrovan.android.zenlatec.app.presenter.DAMRepayLoanDialogPresenter;
import com.lanrovan.android.zenlatec.app.view.DAMRepayLoanDialogView;
import com.lanrovan.android.zenlatec.app.vo.CreditInstallmentList;
import com.lanrovan.android.zenlatec.app.vo.DAMTagStr;
import com.lanrovan.android.zenlatec.app.vo.RepayResponse;
import com.lanrovan.android.zenlatec.utils.DAMCardStatusUtil;
import com.lanrovan.android.zenlatec.utils.DAMLoadingDialogUtils;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.android.zenlatec.utils.DAMToastUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.util.ArrayList;

/**
 * 还款对话框
 */
public class DAMRepayLoanDialog extends DAMBaseLifeDialog implements
		View.OnClickListener, DAMRepayLoanDialogView {

	private ListView listView;
	private DAMLoanRepayAdapter adapter;
	private Activity activity;
	private View closeView;
	private ImageView manualRepayImage;
	private TextView manualRepayText;
	private TextView reloadText;
	private View manualRepayLayout;

	AnimationDrawable loadingAnimation;
	private Drawable loadingImage;
	private DAMRepayLoanDialogPresenter presenter;
	private ManualRepayListener manualRepayListener;
	/**
	 * Created on the first repay failure and reused afterwards; it is built on the activity, so it
	 * can show after this dialog is dismissed.
	 */
	private DAMBaseDialog errorDialog;

	public DAMRepayLoanDialog(Activity context, long accountId,
			int importType, String productCode,DAMCardStatusUtil.REPAY_TYPE repayType) {
		super(context, R.style.BaseDialog);
		setContentView(R.layout.dam_dig_repay_loan);
		try {
			// Window attributes are changed in place to span the screen width and sit at the
			// bottom; any exception here is logged and the dialog still opens.
			WindowManager.LayoutParams lp = null;
			if(null != this.getWindow()){
				lp = this.getWindow().getAttributes();
				DisplayMetrics dm = context.getResources().getDisplayMetrics();
				lp.width = dm.widthPixels;
				lp.gravity = Gravity.BOTTOM;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		activity = context;
		// The presenter must be configured before setupList and loadData, since setupList reads
		// its repay type and loadData starts its load.
		presenter = new DAMRepayLoanDialogPresenter(this);
		presenter.setProductCode(productCode);
		presenter.setRepayType(repayType);
        presenter.setImportType(importType);
		presenter.setAccountId(accountId);
		findViews();
		bindClickListeners();
		setupList();
		loadData();
	}

	private void findViews() {
		closeView = findViewById(R.id.close_dialog_img);
		listView = (ListView) findViewById(R.id.listview);
		reloadText = (TextView) findViewById(R.id.tvReload);
		manualRepayLayout = findViewById(R.id.layout_manaul_rapay);
		manualRepayImage = (ImageView) findViewById(R.id.iv_manual_repay);
		manualRepayText = (TextView) findViewById(R.id.tv_manual_repay);
	}

	private void bindClickListeners() {
		closeView.setOnClickListener(this);
		reloadText.setOnClickListener(this);
		findViewById(R.id.ll_manual_item).setOnClickListener(this);
	}

	/**
	 * The manual repay row, with its icon and tip, is shown only when the presenter reports a
	 * known repay type.
	 */
	private void setupList() {
		manualRepayLayout.setVisibility(presenter.isRepayTypeKnown() ? View.VISIBLE
				: View.GONE);
		adapter = new DAMLoanRepayAdapter(activity, presenter.getRepayType());
		adapter.setDialogView(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		if (manualRepayLayout.getVisibility() == View.VISIBLE) {
			manualRepayImage.setImageResource(presenter.getRepayIcon());
			manualRepayText.setText(presenter.getRepayTip());
		}
	}

	private void loadData() {
		refresh(false);
	}

	/**
	 * isClick is passed to the presenter unchanged: the initial load passes false and a reload tap
	 * passes true.
	 */
	private void refresh(boolean isClick) {
		presenter.loadInstallments(isClick);
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id to close, reload as a user click, or start the manual repay.
		if (R.id.close_dialog_img == v.getId()) {
			closeDialog();
		} else if (R.id.tvReload == v.getId()) {
			refresh(true);
		} else if (R.id.ll_manual_item == v.getId()) {
			startManualRepay();
		}
	}

	@Override
	public void showInstallments(CreditInstallmentList installments) {
		// A null result shows the tap-to-retry failure text rather than an empty list.
		if (null == installments) {
			showLoadFailure("无数据");
		} else {
			showTagList(installments.getCreditInstallmentList());
		}
	}

	@Override
	public void showInstallmentError(WacError error) {
		if (null == error) {
			showLoadFailure("未知错误");
		} else {
			showLoadFailure(error.getErrMsg());
		}
	}

	@Override
	public void showRepayResult(RepayResponse data) {
		// Dismisses before reporting, so the success toast or the error dialog appears without
		// this dialog behind it.
		closeDialog();
		if (data.isSuccess()) {
			onRepaySuccess();
		} else {
			showErrorDialog(data.getMessage());
		}
	}

	@Override
	public void onRepaySuccess() {
		if (null != manualRepayListener) {
			manualRepayListener.onManualRepay();
		}
		showMessage("设置成功");
	}

	@Override
	public void showMessage(String message) {
		DAMToastUtils.showToast(message);
	}

	@Override
	public void showRepayError(WacError error) {
		closeDialog();
		showErrorDialog(null == error ? "" : error.getMessage());
	}

	@Override
	public void showLoading() {
		DAMLoadingDialogUtils.showLoading(activity);
	}

	@Override
	public void hideLoading() {
		DAMLoadingDialogUtils.hideLoading(activity);
	}

	/**
	 * One error dialog is created and reused, and later calls only swap its text. The text falls
	 * back to "未知" whenever DAMStrUtils.isEmpty flags msg.
	 */
	private void showErrorDialog(String msg) {
		if (DAMStrUtils.isEmpty(msg)) {
			msg = "未知";
		}
		if (null == errorDialog) {
			errorDialog = new DAMBaseDialog(activity, DAMCardStatusUtil.markFailedTitle(presenter.getRepayType()), msg, true);
			errorDialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
				@Override
				public void onCancel() {
				}

				@Override
				public void onConfirm() {
					errorDialog.dismiss();
				}
			});
		} else {
			errorDialog.setContent(msg);
		}
		errorDialog.show();
	}

	@Override
	public void showRefreshing() {
		listView.setVisibility(View.GONE);
		reloadText.setVisibility(View.VISIBLE);
		reloadText.setText(R.string.cd_is_refreshing_bill_list);
		reloadText.setTextColor(activity.getResources().getColor(
				R.color.card_detail_red));
		// Not clickable while refreshing, so taps on the reload text are ignored until
		// showLoadFailure makes it clickable again.
		reloadText.setClickable(false);

		// The failure image a load error put on top is swapped back for the loading one.
		if (loadingImage == null) {
			// The first call caches the layout's own top drawable before any failure can replace
			// it; the cast below expects that drawable to be an AnimationDrawable.
			loadingImage = reloadText.getCompoundDrawables()[1];
		}
		reloadText.setCompoundDrawablesWithIntrinsicBounds(null, loadingImage, null, null);
		if (loadingAnimation == null) {
			loadingAnimation = (AnimationDrawable) reloadText
					.getCompoundDrawables()[1];
		}
		loadingAnimation.start();
	}

	public void showTagList(ArrayList<DAMTagStr> tagStrList) {
		listView.setVisibility(View.VISIBLE);
		reloadText.setVisibility(View.GONE);
		reloadText.setClickable(false);
		// Relies on showRefreshing having set loadingAnimation since the last list was shown;
		// nulling it makes the next refresh read the drawable again.
		loadingAnimation.stop();
		loadingAnimation = null;
		if (adapter != null) {
			adapter.setItems(tagStrList);
		}
	}

	public void showLoadFailure(String message) {
		listView.setVisibility(View.GONE);
		reloadText.setVisibility(View.VISIBLE);
		reloadText.setClickable(true);

		if (DAMStrUtils.isEmpty(message)) {
			message = "";
		}
		// The retry hint is always appended, e.g. a message of timeout becomes two lines, timeout
		// and then 点击重新加载.
		message += "\n 点击重新加载";
		reloadText.setText(message);
		reloadText.setTextColor(activity.getResources().getColor(
				R.color.black_deep));
		// This replaces the loading drawable, which is why showRefreshing keeps its own cached
		// reference.
		reloadText.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.fail_sad, 0, 0);
	}

	@Override
	public void handleUrl(String url) {
		// An empty url only asks the user to pull to refresh; a non-empty one is forwarded only
		// when the SDK has an external listener, and is otherwise dropped silently.
		if (DAMStrUtils.isEmpty(url)) {
			DAMToastUtils.showToast("请下拉刷新后再重试点击！");
		} else if (DebtAssetSDKManager.getListener() != null) {
			DebtAssetSDKManager.getListener().handlerUrl(activity, url);
		}
	}

	public void startManualRepay() {
		presenter.repay();
	}

	@Override
	public void closeDialog() {
		dismiss();
	}

	@Override
	public void show() {
		// The window animation and tap-outside cancel are set on every show, before super.show
		// displays the window.
		if (null != this.getWindow()) {
			this.getWindow().setWindowAnimations(R.style.repayment_dialog_anim);
		}
		this.setCanceledOnTouchOutside(true);
		super.show();
	}

	public void setManualRepayListener(ManualRepayListener l) {
		manualRepayListener = l;
	}

	public static abstract interface ManualRepayListener {
		public abstract void onManualRepay();
	}
}
