/*
 * Shows the detail list for one position as a pull-to-refresh RecyclerView and serves as the view
 * half of ContractAssetDetail. newInstance stores the position id and type in the arguments,
 * onCreate reads them back, and onViewCreated wires up the refresh header, the MultiTypeAdapter
 * with its delegates, and an AssetDetailPresenter. The presenter loads on every onResume and on
 * each pull, pushes rows back through showItems, and signals the end through onLoadComplete, which
 * stops the refresh spinner and refreshes the adapter. onDestroyView detaches the presenter so
 * that results stop reaching the view.
 */
package com.finance.asset.presentation.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.finance.asset.presentation.adapter.DetailAdAdapterDelegate;
import com.finance.asset.presentation.adapter.DetailCashDelegate;
import com.finance.asset.presentation.adapter.DetailFixedPlanAdapterDelegate;
import com.finance.asset.presentation.adapter.DetailHeaderAdapterDelegate;
import com.finance.asset.presentation.adapter.DetailItemAdapterDelegate;
import com.finance.asset.presentation.adapter.DividerAdapterDelegate;
import com.finance.asset.presentation.adapter.EmptyAdapterDelegate;
import com.finance.asset.presentation.adapter.FundPositionAdAdapterDelegate;
import com.finance.asset.presentation.adapter.LicaijinAdAdapterDelegate;
import com.finance.asset.presentation.adapter.LicaijinIntroAdapterDelegate;
import com.finance.asset.presentation.adapter.SectionAdapterDelegate;
import com.finance.asset.presentation.adapter.SpaceAdapterDelegate;
import com.finance.asset.presentation.widget.PullToRefreshHeader;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.lanrovan.android.financelib.widget.PtrClassicFrameLayoutExt;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class AssetDetailFragment extends Fragment implements ContractAssetDetail.View {

    private static final String TAG = AssetDetailFragment.class.getSimpleName();

    private static final String ARG_POSITION_ID = "param1";
    private static final String ARG_POSITION_TYPE = "param2";

    private int id;
    private int type;

    public PtrClassicFrameLayoutExt refreshLayout;
    private PullToRefreshHeader header;
    public RecyclerView recyclerView;
    private View rootView;

    private ContractAssetDetail.Presenter presenter;
    private MultiTypeAdapter adapter;

    public AssetDetailFragment() {
    }

    /**
     * @param positionId   id
     * @param positionType 类型 1 周期产品 2 基金
     */
    public static AssetDetailFragment newInstance(int positionId, int positionType) {
        AssetDetailFragment fragment = new AssetDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION_ID, positionId);
        args.putInt(ARG_POSITION_TYPE, positionType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, id and type both keep their default of 0.
        if (getArguments() != null) {
            id = getArguments().getInt(ARG_POSITION_ID);
            type = getArguments().getInt(ARG_POSITION_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sdk_finance_asset_fragment_asset_detail, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (PtrClassicFrameLayoutExt) rootView.findViewById(R.id.pull_refresh_scrollview);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // A new presenter is made each time the view is created, matching the detach in
        // onDestroyView.
        presenter = new AssetDetailPresenter(this);
        header = new PullToRefreshHeader(getContext());
        refreshLayout.setHeaderView(header);
        // The header is both the visible header view and a UI handler, so it follows the pull and
        // refresh state changes.
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads the same id and type through the presenter; onLoadComplete later
                // ends the refresh.
                presenter.load();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter has to exist before initAdapterDelegates runs, because it registers each
        // delegate and is also passed into one of them.
        recyclerView.setAdapter(adapter = new MultiTypeAdapter());
        initAdapterDelegates();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onViewCreated, so the presenter already exists; each return to the
        // screen reloads the data.
        presenter.load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching unsubscribes and clears the presenter's view reference, so a late result does
        // not reach a destroyed view.
        presenter.detach();
    }

    private void initAdapterDelegates() {
        adapter.addDelegate(new SectionAdapterDelegate(getActivity()));
        adapter.addDelegate(new SpaceAdapterDelegate(getActivity()));
        adapter.addDelegate(new DividerAdapterDelegate(getActivity()));
        adapter.addDelegate(new EmptyAdapterDelegate(getActivity()));
        adapter.addDelegate(new DetailAdAdapterDelegate(getActivity(), adapter));
        // The position type handed to these delegates was read from the arguments in onCreate,
        // before this method runs.
        adapter.addDelegate(new DetailHeaderAdapterDelegate(getActivity(), this.type));
        adapter.addDelegate(new DetailFixedPlanAdapterDelegate(getActivity()));
        adapter.addDelegate(new DetailItemAdapterDelegate(getActivity(), this.type));
        adapter.addDelegate(new DetailCashDelegate(getActivity()));
        adapter.addDelegate(new LicaijinAdAdapterDelegate(getActivity()));
        adapter.addDelegate(new LicaijinIntroAdapterDelegate(getActivity()));
        adapter.addDelegate(new FundPositionAdAdapterDelegate(getActivity()));
    }

    @Override
    public void onLoadComplete() {
        // The spinner is stopped only when a pull started it; loads from onResume find the layout
        // not refreshing and skip this step.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        adapter.refresh();
    }

    @Override
    public int getPositionType() {
        return this.type;
    }

    @Override
    public int getPositionId() {
        return this.id;
    }

    @Override
    public void showItems(List viewModels) {
        // The raw List from the presenter goes straight to the adapter without any type checks.
        adapter.setItems(viewModels);
    }

}
