/*
 * Shows the user's assets in a two-column RecyclerView inside a pull-to-refresh frame, and is the
 * ContractAsset view for AssetPresenter. Lifecycle events, pull-to-refresh and a local login
 * broadcast ask the presenter to load assets and the nickname. The presenter answers through
 * setItems, appendItem, showError and the other view callbacks, which edit the MultiTypeAdapter.
 * Position 0 normally holds the header item; its view holder is cached so it can scale its
 * background while dragging, and so a floating total-assets title can fade in as the header
 * scrolls away. The static securityMode flag masks the total, is saved in ProfileUser and is
 * flipped by the header's hide-account click.
 */
package com.finance.asset.presentation.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.finance.asset.Constants;
import com.finance.asset.presentation.adapter.AdAdapterDelegate;
import com.finance.asset.presentation.adapter.AnnounceAdapterDelegate;
import com.finance.asset.presentation.adapter.AssetAdapterDelegate;
import com.finance.asset.presentation.adapter.AssetHeaderAdapterDelegate;
import com.finance.asset.presentation.adapter.AwardAdapterDelegate;
import com.finance.asset.presentation.adapter.DividerAdapterDelegate;
import com.finance.asset.presentation.adapter.EmptyAdapterDelegate;
import com.finance.asset.presentation.adapter.ErrorNoticeAdapterDelegate;
import com.finance.asset.presentation.adapter.SectionAdapterDelegate;
import com.finance.asset.presentation.adapter.SpaceAdapterDelegate;
import com.finance.asset.presentation.viewmodel.AssetHeaderVM;
import com.finance.asset.presentation.viewmodel.AssetInfoVM;
import com.finance.asset.presentation.viewmodel.ErrorNoticeVM;
import com.finance.asset.presentation.viewmodel.PlaceHolderItem;
import com.finance.asset.presentation.viewmodel.UserLevelVM;
import com.finance.asset.presentation.widget.AssetsInfoDialog;
import com.finance.asset.presentation.widget.AssetsPullToRefreshHeader;
import com.finance.asset.utils.ProfileUser;
import com.finance.asset.utils.ViewUtils;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.android.financelib.widget.PtrClassicFrameLayoutExt;
import com.lanrovan.lib.common.sdk.SDKManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 我的财富tab
 */
public class AssetFragment extends Fragment
		implements AssetHeaderAdapterDelegate.AssetHeaderOnClickListener, ContractAsset.View<ViewModel> {

	private static final String TAG = AssetFragment.class.getSimpleName();
	/**
	 * Chosen once from Constants, so onResume and onHiddenChanged track the same entry name within
	 * one build.
	 */
	private static final String positionEntryName = Constants.isFinanceApp() ? "PositionEntry" : "SdkPositionEntry";
	/**
	 * 显示/隐藏账户
	 */
	public static boolean securityMode = false;
	private ProfileUser profileUser;
	private GridLayoutManager layoutManager;
	private AssetsPullToRefreshHeader headerView;

	private PtrClassicFrameLayoutExt refreshLayout;
	private RecyclerView recyclerView;
	private MultiTypeAdapter<ViewModel> adapter;

	private AssetPresenter presenter;
	private AssetHeaderAdapterDelegate.VH headerViewHolder;
	private AssetsInfoDialog assetsInfoDialog;
	private AccountChangedReceiver accountReceiver;
	private TextView totalAssetsView;
	/**
	 * Height taken from the title view's layout params; updateTitleAlpha uses it as the scale for
	 * its fade.
	 */
	private int headerHeight;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver holds only a weak reference. It is registered here and unregistered in
		// onDestroy, so it outlives onDestroyView and must check for a live view itself.
		accountReceiver = new AccountChangedReceiver(this);
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(accountReceiver,
				new IntentFilter("finance_asset_user_login"));

		// The presenter is built before any view exists; loadAssetIntro only leads to
		// showAssetInfo, which builds a dialog and touches no views.
		presenter = new AssetPresenter(this);
		presenter.loadAssetIntro();
		profileUser = new ProfileUser(getContext());
		// Restores the saved mask state, defaulting to unmasked. Because the field is static, each
		// new fragment overwrites it.
		securityMode = profileUser.getBoolean("key_assets_security_mode", false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(accountReceiver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.sdk_finance_asset_fragment_asset, container, false);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Covers the fragment being shown again through hide/show, where onResume is not called;
		// it refreshes only the nickname, not the asset list.
		if (!hidden) {
			if (SDKManager.getInstance().getExtractor().isLogin()) {
				presenter.fetchUserNickname();
			}
			PointSDK.trackEvent(positionEntryName);
			SkylineHelper.logEvent("finance_wcb_myassets_enter_page");
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		refreshLayout = (PtrClassicFrameLayoutExt) view.findViewById(R.id.pull_refresh_scrollview);
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		totalAssetsView = (TextView) view.findViewById(R.id.tvHeaderTotalAssets);

		headerHeight = totalAssetsView.getLayoutParams().height;
		// An item's span comes from the adapter: 2 fills the row, 1 takes half of it.
		recyclerView.setLayoutManager(layoutManager = new GridLayoutManager(getContext(), 2));
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				return adapter.getSpanSize(position);
			}
		});

		headerView = new AssetsPullToRefreshHeader(getActivity());
		// Drag distance goes to the header so it can scale its background; nothing happens while
		// no header holder has been seen yet.
		refreshLayout.setOnDragListener(new PtrClassicFrameLayoutExt.OnDragListener() {
			@Override
			public void onDrag(int movedDistance) {
				if (hasHeaderViewHolder()) {
					headerViewHolder.scaleHeaderBg(movedDistance);
				}
			}
		});
		// Without the finance app or the user SDK, the title is hidden and no scroll listener is
		// added. Since updateTitleAlpha is called only from that listener, the title then stays
		// hidden.
		if (!Constants.isFinanceApp() && !Constants.hasUserSdk()) {
			totalAssetsView.setVisibility(View.GONE);
		} else {
			recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					if (newState == RecyclerView.SCROLL_STATE_IDLE && hasHeaderViewHolder()) {
						headerViewHolder.updateFade();
						ViewUtils.alphaAnimator(totalAssetsView, 1.0f, 500).start();
					}
				}

				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					if (hasHeaderViewHolder()) {
						headerViewHolder.animateIn();
						// The header's bottom edge drives the title fade, so the title appears as
						// the header scrolls up.
						updateTitleAlpha(headerViewHolder.itemView.getBottom());
					}
				}
			});
		}

		refreshLayout.setHeaderView(headerView);
		refreshLayout.addPtrUIHandler(headerView);
		refreshLayout.setPtrHandler(new PtrDefaultHandler() {

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Refresh is only allowed when the first item is completely visible, meaning the
				// list is at its top.
				return layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// If a load is already running, the presenter ignores this call, and the spinner
				// stops when that earlier load calls finishRefresh.
				presenter.loadAssets();
				presenter.fetchUserNickname();
			}
		});
		recyclerView.setAdapter(adapter = new MultiTypeAdapter<>());
		// Delegates must be registered before the first item is added, so the default header can
		// render at position 0 before any data arrives.
		addAdapterDelegates();
		adapter.addItem(AssetHeaderVM.DEFAULT_INSTANCE);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (SDKManager.getInstance().getExtractor().isLogin()) {
			presenter.loadAssets();
			presenter.fetchUserNickname();
		}
		PointSDK.trackEvent(positionEntryName);
		SkylineHelper.logEvent("finance_wcb_myassets_enter_page");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unsubscribes both presenter interactors and clears the presenter's view reference once
		// this view is gone.
		presenter.release();
	}

	/**
	 * Looks up the holder at position 0 and caches it when it is a header. Otherwise it falls back
	 * to the last cached holder, and returns false only when none was ever cached. This matters
	 * after showError prepends a notice or after the header is recycled off-screen.
	 */
	private boolean hasHeaderViewHolder() {
		RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
		if (holder instanceof AssetHeaderAdapterDelegate.VH) {
			headerViewHolder = (AssetHeaderAdapterDelegate.VH) holder;
		} else if (headerViewHolder == null) {
			return false;
		}
		return true;
	}

	private void updateTitleAlpha(final float bottom) {
		// Example with headerHeight 100: bottom 300 gives 0 and hides the title, bottom 200 gives
		// 0.5, and bottom 100 gives 1. The clamp makes a bottom of 100 or less fully opaque and
		// 300 or more hidden.
		float f = 1.5f - bottom / (2.0f * headerHeight);
		f = Math.min(Math.max(f, 0), 1);

		// At exactly 0 the view is set to GONE instead of being left invisible but still laid out.
		if (Float.compare(f, 0f) > 0) {
			totalAssetsView.setVisibility(View.VISIBLE);
			totalAssetsView.setAlpha(f);
		} else {
			totalAssetsView.setVisibility(View.GONE);
		}

	}

	/**
	 * AdAdapterDelegate receives the fragment itself, and AnnounceAdapterDelegate receives the
	 * adapter it belongs to.
	 */
	private void addAdapterDelegates() {
		adapter.addDelegate(new AssetHeaderAdapterDelegate(getActivity(), this));
		adapter.addDelegate(new SectionAdapterDelegate(getActivity()));
		adapter.addDelegate(new SpaceAdapterDelegate(getActivity()));
		adapter.addDelegate(new DividerAdapterDelegate(getActivity()));
		adapter.addDelegate(new EmptyAdapterDelegate(getActivity()));
		adapter.addDelegate(new ErrorNoticeAdapterDelegate(getActivity()));
		adapter.addDelegate(new AdAdapterDelegate(this));
		adapter.addDelegate(new AnnounceAdapterDelegate(getActivity(), adapter));
		adapter.addDelegate(new AssetAdapterDelegate(getActivity()));
		adapter.addDelegate(new AwardAdapterDelegate(getActivity()));
	}

	@Override
	public void finishRefresh() {
		// finishRefresh also follows loads that were not started by a pull, so the refresh is
		// completed only while it is actually running.
		if (refreshLayout != null && refreshLayout.isRefreshing()) {
			refreshLayout.refreshComplete();
		}

		adapter.onRefreshComplete();
	}

	/**
	 * Masked text when securityMode is on. Otherwise the text is taken from the header item at
	 * position 0, and shows "--" when the list is empty or position 0 holds something else, such
	 * as a prepended error notice.
	 */
	private void updateTotalAssetsText() {
		String text;
		if (securityMode) {
			text = getString(R.string.sdk_finance_asset_total_assets_with_x, "* * * *");
		} else {
			String money = "--";
			if (adapter.getItemCount() > 0 && adapter.getItem(0) instanceof AssetHeaderVM) {
				AssetHeaderVM vm = (AssetHeaderVM) adapter.getItem(0);
				money = vm.getDisplayText1();
			}

			text = getString(R.string.sdk_finance_asset_total_assets_with_x_money, money);
		}
		totalAssetsView.setText(text);

	}

	@Override
	public void setItems(List<ViewModel> items) {
		adapter.setItems(items);
		updateTotalAssetsText();
	}

	@Override
	public void updateItem(ViewModel viewModel) {

	}

	@Override
	public void appendItem(ViewModel item) {
		// Each appended item is followed by a placeholder; removeItemAt relies on this pairing.
		adapter.addItem(item);
		adapter.addItem(new PlaceHolderItem(600, 2));
	}

	@Override
	public void removeItemAt(int index) {
		// -1 means nothing to remove. Removing the same index twice drops the item and then the
		// placeholder that has shifted into its place.
		if (-1 != index) {
			adapter.removeItem(index);
			adapter.removeItem(index);
		}
	}

	@Override
	public void reportAd(String adPromote) {
		presenter.reportAd(adPromote);
	}

	@Override
	public void insertItem(ViewModel item) {
		// Appends at the end like addItem, but without the placeholder that appendItem adds.
		adapter.addItem(item);
	}

	@Override
	public void showError(Throwable error) {
		// Puts the notice at position 0, ahead of the header.
		adapter.prependItem(new ErrorNoticeVM(error));
	}

	@Override
	public void showAssetInfo(AssetInfoVM assetInfoVM) {
		// The dialog is only built here; onAssetsInfoClick shows it. Until the intro loads, clicks
		// do nothing.
		assetsInfoDialog = new AssetsInfoDialog(getContext(), assetInfoVM);
	}

	@Override
	public void showUpdateTime(String time) {
		headerView.setSubText(time);
	}

	@Override
	public void showUserLevel(UserLevelVM userLevelVM) {
		// Stored statically on AssetHeaderVM as well as pushed to the bound holder, so the value
		// is kept even when no holder is bound.
		AssetHeaderVM.userLevel = userLevelVM;
		if (hasHeaderViewHolder()) {
			headerViewHolder.bindUserLevel(getActivity(), userLevelVM);
		}
	}

	@Override
	public void showUserName(String name) {
		AssetHeaderVM.headerSubtitle = name;
		if (hasHeaderViewHolder()) {
			headerViewHolder.setUserName(name);
		}
	}

	@Override
	public Activity getHostActivity() {
		return getActivity();
	}

	@Override
	public void onHideAccountClick() {
		// Flips the mask, rewrites the title text, rebinds every row, and saves the flag
		// asynchronously through apply.
		securityMode = !securityMode;
		updateTotalAssetsText();
		adapter.notifyDataSetChanged();
		profileUser.edit().putBoolean("key_assets_security_mode", securityMode).apply();
	}

	@Override
	public void onAssetsInfoClick() {
		if (assetsInfoDialog != null) {
			assetsInfoDialog.show();
		}
	}

	/**
	 * Static nested class with a weak reference, so a registered receiver does not keep the
	 * fragment alive. It acts only while the fragment still has a view.
	 */
	static class AccountChangedReceiver extends BroadcastReceiver {
		private WeakReference<AssetFragment> fragmentRef;

		public AccountChangedReceiver(AssetFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && "finance_asset_user_login".equals(intent.getAction())) {
				if (fragmentRef.get() != null && fragmentRef.get().getView() != null) {
					fragmentRef.get().presenter.loadAssets();
					fragmentRef.get().presenter.fetchUserNickname();
				}
			}
		}
	}
}
