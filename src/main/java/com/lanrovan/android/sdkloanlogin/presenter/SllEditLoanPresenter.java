/*
 * Drives a manual bill's detail, edit and import form, working between an SllEditLoanView and an
 * SllEditLoanModel. The model holds the loan detail and a backup copy, and isExisting on the model
 * decides edit mode versus import. The getters turn empty fields into "" (or "0.0" for payment) so
 * that hasChanges can compare them with the view's strings. save checks for changes first. Then
 * validateInput calls backupLoanDetail, and each validator writes its form value into the backup,
 * stopping at the first failure. The backup then goes to updateLoan or submitNewLoan, whose
 * callbacks close the progress dialog and report the result or error to the view.
 */
package com.lanrovan.android.sdkloanlogin.presenter;

import com.android.volley.Response;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.sdkloanlogin.R;
import com.lanrovan.android.sdkloanlogin.mode.SllRequestCode;
import com.lanrovan.android.sdkloanlogin.model.SllEditLoanModel;
import com.lanrovan.android.sdkloanlogin.utils.SllDateFormatUtils;
import com.lanrovan.android.sdkloanlogin.utils.SllMoneyUtil;
import com.lanrovan.android.sdkloanlogin.utils.SllRepayCycleUtil;
import com.lanrovan.android.sdkloanlogin.view.SllEditLoanView;
import com.lanrovan.android.sdkloanlogin.vo.SllAccountIdData;
import com.lanrovan.android.sdkloanlogin.vo.SllJsonBoolean;
import com.lanrovan.android.sdkloanlogin.vo.SllManualLoan;
import com.lanrovan.android.sdkloanlogin.vo.SllManualLoanDetail;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;
import java.util.Date;

/**
 * 账单-详情/导入
 */
public class SllEditLoanPresenter {
	private SllEditLoanModel model;
	private SllEditLoanView view;

	public SllEditLoanPresenter(final SllEditLoanView view, final SllEditLoanModel model) {
		this.view = view;
		this.model = model;
	}

	public SllEditLoanPresenter(final SllEditLoanView view) {
		this(view, new SllEditLoanModel());
	}

	public void checkExisting() {
		model.checkExisting();
	}

	public boolean isEditMode() {
		return model.isExisting();
	}

	/**
	 * Starts a new bill with repay cycle 1, both in the detail and in currentRepayCycle, and with
	 * today's date as the repay date in the yyyy-MM-dd pattern of formatDate.
	 */
	public void initNewLoan(long accountId, String productName, String productCode) {
		model.initLoanDetail(accountId, productName, productCode);
		model.getLoanDetail().setRepayCycle(1);
		setCurrentRepayCycle(1);
		model.getLoanDetail().setRepayDate(formatDate(new Date()));
	}

	/**
	 * A null detail is stored as given, and currentRepayCycle keeps its previous value; the
	 * getters below dereference the detail, so they need a non-null one.
	 */
	public void loadDetail(SllManualLoanDetail loanDetail) {
		model.setLoanDetail(loanDetail);

		if (loanDetail != null) {
			this.setCurrentRepayCycle(loanDetail.getRepayCycle());
		}
	}

	/**
	 * A product code of "-1" marks a user-defined product; an empty code maps to "" and is
	 * therefore not custom.
	 */
	public boolean isCustomProduct() {
		return "-1".equals(getProductCode());
	}

	private long getLoanId() {
		return model.getLoanDetail().getId();
	}

	private String getProductCode() {
		return StrUtils.isEmpty(model.getLoanDetail().getProductCode()) ? "" : model.getLoanDetail().getProductCode();
	}

	public String getProductName() {
		return StrUtils.isEmpty(model.getLoanDetail().getProductName()) ? "" : model.getLoanDetail().getProductName();
	}

	public String getHolder() {
		return StrUtils.isEmpty(model.getLoanDetail().getHolder()) ? "" : model.getLoanDetail().getHolder();
	}

	/**
	 * An empty payment reads as "0.0"; hasChanges compares this text with the view's payment
	 * string, so both must use the same number format to count as unchanged.
	 */
	public String getPayment() {
		return StrUtils.isEmpty(model.getLoanDetail().getPayment()) ? "0.0" : String.valueOf(model.getLoanDetail().getPayment());
	}

	public String getRepayDate() {
		return StrUtils.isEmpty(model.getLoanDetail().getRepayDate()) ? "" : model.getLoanDetail().getRepayDate();
	}

	public int getRepayCycle() {
		return model.getLoanDetail().getRepayCycle();
	}

	public String getRepayCycleText() {
		return SllRepayCycleUtil.getRepayCycleNameByValue(getRepayCycle());
	}

	/**
	 * A stage count of 0 or less shows as "", which matches validateStageNum storing 0 for an
	 * empty field; for example, a saved 0 and an empty box compare equal.
	 */
	public String getStageNumText() {
		return model.getLoanDetail().getStageNum() <= 0 ? "" : String.valueOf(model.getLoanDetail().getStageNum());
	}

	public String getCurrentNumText() {
		return model.getLoanDetail().getCurrentNum() <= 0 ? "" : String.valueOf(model.getLoanDetail().getCurrentNum());
	}

	public String getDescription() {
		return StrUtils.isEmpty(model.getLoanDetail().getDescription()) ? "" : model.getLoanDetail().getDescription();
	}

	/**
	 * In edit mode this reloads from the model with forceRefresh false; otherwise the view only
	 * rebuilds the empty rows of a new bill.
	 */
	public void refreshLoan() {
		if (isEditMode()) {
			loadLoanDetail(false);
		} else {
			view.fillNewLoanRows();
		}
	}

	/**
	 * Starts at -1 until initNewLoan or loadDetail sets it; isRepayCycleUnset tests for 0, so this
	 * initial -1 does not count as unset.
	 */
	private int currentRepayCycle = -1;

	public void setCurrentRepayCycle(int curRepayCycleInt) {
		this.currentRepayCycle = curRepayCycleInt;
	}

	public int getCurrentRepayCycle() {
		return this.currentRepayCycle;
	}

	public int getRepayCycleByPosition(int position) {
		return SllRepayCycleUtil.getRepayCycleValue(position);
	}

	public String getRepayCycleLabel(int position) {
		return SllRepayCycleUtil.getRepayCycleName(position);
	}

	public ArrayList<String> getRepayCycleList() {
		return SllRepayCycleUtil.getRepayCycleNames();
	}

	/**
	 * The tracking event fires before any check, so it is recorded even when nothing is saved.
	 */
	public void save() {
		if(isEditMode()){
			PointSDK.trackEvent("DETAIL_OTHERBILL_EDIT_SAVE");
		}else{
			PointSDK.trackEvent("IMPORT_OTHERBILL_SAVE");
		}
		if (!hasChanges()) {
			view.showMessage("您尚未做任何修改，无需保存");
		} else if (validateInput()) {
			if (isEditMode()) {
				updateLoan(model.getLoanDetailBackup());
			} else {
				submitNewLoan(model.getLoanDetailBackup());
			}
		}
	}

	public void onBack() {
		// The unsaved-changes dialog appears only while the form is shown; otherwise back closes
		// the view without comparing fields.
		if (view.isFormShown() && hasChanges()) {
			view.showUnsavedDialog();
		} else {
			view.finishView();
		}

	}

	/**
	 * 输入内容与当前账单信息是否有差异
	 */
	private boolean hasChanges() {
		// Compares every field case-insensitively as text, except repay cycle, which is compared
		// as an int; any single difference counts as a change.
		return !this.getProductName().equalsIgnoreCase(view.getProductName()) || !this.getHolder().equalsIgnoreCase(view.getHolder()) || !this.getPayment().equalsIgnoreCase(view.getPayment())
				|| !this.getRepayDate().equalsIgnoreCase(view.getRepayDate()) || getRepayCycle() != view.getRepayCycle() || !this.getStageNumText().equalsIgnoreCase(view.getStageNum())
				|| !this.getCurrentNumText().equalsIgnoreCase(view.getCurrentNum()) || !this.getDescription().equalsIgnoreCase(view.getDescription());
	}

	/**
	 * 验证输入信息
	 */
	private boolean validateInput() {
		// The backup has to be taken before the validators run, because each one writes into it; a
		// failure partway leaves earlier fields written into the backup while the detail itself
		// stays unchanged.
		model.backupLoanDetail();
		return validateProductName() && validateHolder() && validatePayment() && validateRepayDate() && validateRepayCycle() && validateStageNum() && validateCurrentNum() && applyDescription();
	}

	/**
	 * 验证输入的账单名称
	 */
	private boolean validateProductName() {
		String editProductName = view.getProductName();
		if (StrUtils.isEmpty(editProductName)) {
			view.showMessage("请填写账单名称");
			return false;
		} else {
			model.getLoanDetailBackup().setProductName(editProductName);
		}
		return true;
	}

	/**
	 * 验证输入的姓名
	 */
	private boolean validateHolder() {
		String editHolder = view.getHolder();
		if (StrUtils.isEmpty(editHolder)) {
			view.showMessage("请填写姓名");
			return false;
		} else {
			model.getLoanDetailBackup().setHolder(editHolder);
		}
		return true;
	}

	/**
	 * 验证输入的本期还款金额
	 */
	private boolean validatePayment() {
		double repayMoney = 0.0d;
		try {
			// If parsing throws, repayMoney stays 0.0, which is below 100, so unreadable text gets
			// the same range message as a small amount.
			repayMoney = SllMoneyUtil.parseMoney(view.getPayment());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Accepts 100 to 10,000,000 inclusive; for example "99.5" is rejected and "100" is stored
		// as "100.0".
		if (repayMoney < 100 || repayMoney > 10000000l) {
			view.showMessage("请正确填写本期还款金额, 100～1000万");
			return false;
		} else {
			model.getLoanDetailBackup().setPayment(String.valueOf(repayMoney));
		}
		return true;
	}

	/**
	 * 验证输入的还款日
	 */
	private boolean validateRepayDate() {
		String repayDate = view.getRepayDate();
		if (StrUtils.isEmpty(repayDate)) {
			view.showMessage("请填写还款日");
			return false;
		} else {
			model.getLoanDetailBackup().setRepayDate(repayDate);
		}
		return true;
	}

	/**
	 * 验证输入的还款周期
	 */
	private boolean validateRepayCycle() {
		int repayCycle = view.getRepayCycle();
		// A negative cycle from the view means nothing was picked; 0 and above are accepted as
		// they are.
		if (repayCycle < 0) {
			view.showMessage("请填写还款周期");
			return false;
		} else {
			model.getLoanDetailBackup().setRepayCycle(repayCycle);
		}
		return true;
	}

	/**
	 * 验证输入的总期数
	 */
	private boolean validateStageNum() {
		String stageNumString = view.getStageNum();
		// An empty field stores 0 (no stage count); text that fails to parse becomes 0 and is
		// rejected by the 1–500 range check.
		if (StrUtils.isEmpty(stageNumString)) {
			model.getLoanDetailBackup().setStageNum(0);
		} else {
			int stageNum = 0;
			try {
				stageNum = Integer.valueOf(stageNumString);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (stageNum <= 0 || stageNum > 500) {
				view.showMessage("请正确填写总期数, 最大500期");
				return false;
			} else {
				model.getLoanDetailBackup().setStageNum(stageNum);
			}
		}
		return true;
	}

	/**
	 * 验证输入的当前期数
	 */
	private boolean validateCurrentNum() {
		String currentString = view.getCurrentNum();
		if (StrUtils.isEmpty(currentString)) {
			model.getLoanDetailBackup().setCurrentNum(0);
		} else {
			int currentNum = 0;
			try {
				currentNum = Integer.valueOf(currentString);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reads the stage count that validateStageNum has just written into the backup, so the
			// two validators must keep this order; for example, stage 12 with current 13 is
			// rejected, while stage 0 skips the comparison.
			int stageNum = model.getLoanDetailBackup().getStageNum();
			if (currentNum <= 0 || currentNum > 500) {
				view.showMessage("请正确填写当前期数, 最大500期");
				return false;
			} else if (stageNum > 0 && currentNum > stageNum) {
				view.showMessage("请正确填写当前期数, 不能超过总期数");
				return false;
			} else {
				model.getLoanDetailBackup().setCurrentNum(currentNum);
			}
		}
		return true;
	}

	/**
	 * 赋值备注字段
	 */
	private boolean applyDescription() {
		// Always returns true, so the description never blocks saving.
		String descRemark = view.getDescription();
		if (StrUtils.isEmpty(descRemark)) {
			model.getLoanDetailBackup().setDescription("");
		}
		model.getLoanDetailBackup().setDescription(descRemark);
		return true;
	}

	/**
	 * 【平台日期转字符】日期转成服务器接口接收字符串
	 */
	public String formatDate(Date date) {
		return SllDateFormatUtils.formatDate(date, "yyyy-MM-dd");
	}

	/**
	 * 【高级信息】- 切换显示/隐藏
	 */
	public void toggleAdvancedVisible() {
		// Flips the advanced-section flag kept in the model; the button text and icon below read
		// the same flag.
		model.setShowPro(!model.isShowPro());
	}

	/**
	 * 【高级信息】- 当前是否应该显示
	 */
	public boolean isAdvancedVisible() {
		return model.isShowPro();
	}

	/**
	 * 【高级信息】- 可见/不可见的 按钮文字
	 */
	public String getAdvancedButtonText() {
		return model.isShowPro() ? "收起高级配置" : "显示高级配置";
	}

	/**
	 * 【高级信息】- 按钮图标资源
	 */
	public int getAdvancedIconRes() {
		return model.isShowPro() ? R.drawable.sll_icon_arrow_up : R.drawable.sll_icon_arrow_down;
	}

	/**
	 * True only for 0, so neither the initial -1 nor any positive cycle counts as unset.
	 */
	public boolean isRepayCycleUnset() {
		return getCurrentRepayCycle() == 0;
	}

	/**
	 * 【接口请求】获取网贷账单详情，成功/失败 通过回调方法通知上层
	 * 
	 * @param forceRefresh 是否强制从服务器获取
	 */
	public void loadLoanDetail(boolean forceRefresh) {
		// Does nothing outside edit mode, and no loading state is shown then; forceRefresh is
		// passed straight to the model.
		if (isEditMode()) {
			view.showLoading();
			model.fetchLoan(getLoanId(), new Response.Listener<SllManualLoan>() {
				@Override
				public void onResponse(SllManualLoan response) {
					handleLoanResponse(response);
				}

				private void handleLoanResponse(final SllManualLoan loan) {
					view.showManualLoanDetail(loan.getLoanDetail());
				}
			}, new WacErrorListener() {
				@Override
				public void onErrorResponse(WacError error) {
					view.showError(error);
				}
			}, forceRefresh);
		}
	}

	/**
	 * 导入账单
	 *
	 * @param loanDetail 网贷账单信息
	 */
	public void submitNewLoan(SllManualLoanDetail loanDetail) {
		// A null detail is ignored without a message; both the success and the error path close
		// the progress dialog before showing the outcome.
		if (loanDetail != null) {
			view.showProgressDialog();
			model.importLoan(loanDetail, new Response.Listener<SllJsonBoolean>() {
				@Override
				public void onResponse(SllJsonBoolean response) {
					handleSaveResponse(response);
				}

				private void handleSaveResponse(SllJsonBoolean result) {
					view.dismissProgressDialog();
					view.showCreateResult(result);
				}
			}, new WacErrorListener() {
				@Override
				public void onErrorResponse(WacError error) {
					view.dismissProgressDialog();
					view.showCreateError(error);
				}
			}, SllRequestCode.editLoanRequest);
		}
	}

	/**
	 * 提交调整后的网贷账单信息
	 *
	 * @param loanDetail 网贷账单信息
	 */
	public void updateLoan(SllManualLoanDetail loanDetail) {
		// Sends only when the detail has a positive id; otherwise nothing happens and the view
		// gets no feedback.
		if (null != loanDetail && loanDetail.getId() > 0) {
			view.showProgressDialog();
			model.submitLoan(loanDetail, new Response.Listener<SllAccountIdData>() {
				@Override
				public void onResponse(SllAccountIdData response) {
					handleAccountResponse(response);
				}

				private void handleAccountResponse(SllAccountIdData result) {
					view.dismissProgressDialog();
					view.showUpdateResult(result);
				}
			}, new WacErrorListener() {
				@Override
				public void onErrorResponse(WacError error) {
					view.dismissProgressDialog();
					view.showUpdateError(error);
				}
			});
		}
	}

	/**
	 * 删除网贷账单
	 */
	public void deleteLoan() {
		// Uses the id of the current detail and skips the request when it is not positive; it
		// shares the editLoanRequest code with import.
		long accountId = getLoanId();
		if (accountId > 0) {
			view.showProgressDialog();
			model.deleteLoan(accountId, new Response.Listener<SllJsonBoolean>() {
				@Override
				public void onResponse(SllJsonBoolean response) {
					handleDeleteResponse(response);
				}

				private void handleDeleteResponse(SllJsonBoolean result) {
					view.dismissProgressDialog();
					view.showDeleteResult(result);
				}
			}, new WacErrorListener() {
				@Override
				public void onErrorResponse(WacError error) {
					view.dismissProgressDialog();
					view.showDeleteError(error);
				}
			}, SllRequestCode.editLoanRequest);
		}
	}

}
