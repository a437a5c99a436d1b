/*
 * Loads the bill groups for a list screen. loadList first shows loading, then calls the life-bill
 * fetch or the loan fetch on the model according to the type argument, and passes forceRefresh
 * through unchanged. On success the view gets the group list and then the type that was loaded; on
 * failure it gets showLoadError.
 */
package com.lanrovan.android.sdkloanlogin.presenter;

import com.android.volley.Response;
import com.lanrovan.android.sdkloanlogin.model.SllLoanListModel;
import com.lanrovan.android.sdkloanlogin.view.SllLoanListView;
import com.lanrovan.android.sdkloanlogin.vo.listdata.SllListLoanGroup;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * 账单列表
 */
public class SllLoanListPresenter {

	private SllLoanListModel model;
	private SllLoanListView view;

	public SllLoanListPresenter(final SllLoanListView view) {
		this(view, new SllLoanListModel());
	}

	public SllLoanListPresenter(final SllLoanListView view, final SllLoanListModel model) {
		this.view = view;
		this.model = model;
	}

	/**
	 * 【接口请求】获取网贷账单列表，成功/失败 通过回调方法通知上层
	 * 
	 * @param forceRefresh 是否强制从服务器获取
	 */
	public void loadList(boolean forceRefresh, String type) {
		view.showLoading();
		// Only an exact "type_life" picks life groups; any other value falls to the loan branch,
		// and the view is then told "type_loan".
		if (StrUtils.equals(type, "type_life")) {
			model.fetchLifeLoanGroups(new Response.Listener<SllListLoanGroup>() {
				@Override
				public void onResponse(SllListLoanGroup response) {
					handleGroupResponse(response);
				}

				private void handleGroupResponse(SllListLoanGroup result) {
					// The list is handed over before the type is set, so the view receives its
					// data before its type changes.
					view.showLoanGroups(result.getList());
					view.setLoanType("type_life");
				}
			}, new WacErrorListener() {
				@Override
				public void onErrorResponse(WacError error) {
					view.showLoadError(error);
				}
			}, forceRefresh);
		} else {
			model.fetchLoanGroups(new Response.Listener<SllListLoanGroup>() {
				@Override
				public void onResponse(SllListLoanGroup response) {
					handleGroupResponse(response);
				}

				private void handleGroupResponse(SllListLoanGroup result) {
					view.showLoanGroups(result.getList());
					view.setLoanType("type_loan");
				}
			}, new WacErrorListener() {
				@Override
				public void onErrorResponse(WacError error) {
					view.showLoadError(error);
				}
			}, forceRefresh);
		}
	}

}
