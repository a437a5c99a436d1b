/*
 * The home screen fragment binds five components and asks HomeListPresenter for style lists.
 * Cached and fresh results are both rendered into quickLayout. In onCreate it installs a Glide
 * image loader and a click handler on the DJCubeSDKManager singleton, and both stop acting once
 * the activity is no longer valid. Every refresh trigger goes through refreshViews: bindViews,
 * each onResume after the first, and the EventBus events delivered on the main thread.
 * refreshViews then refreshes each component and requests fresh styles.
 */
package com.lanrovan.android.djcube.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.djcube.R;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.lanrovan.android.djcube.DJCubeClickDispatcher;
import com.lanrovan.android.djcube.DJCubeClickProxy;
import com.lanrovan.android.djcube.DJCubeImageLoader;
import com.lanrovan.android.djcube.DJCubeSDKManager;
import com.lanrovan.android.djcube.component.CarouselView;
import com.lanrovan.android.djcube.component.DJLeadView;
import com.lanrovan.android.djcube.component.LoanFlowView;
import com.lanrovan.android.djcube.component.QuickLinearLayout;
import com.lanrovan.android.djcube.component.ServiceGridView;
import com.lanrovan.android.djcube.component.adapter.InfoFlowModuleAdapter;
import com.lanrovan.android.djcube.entity.Clickable;
import com.lanrovan.android.djcube.entity.Style;
import com.lanrovan.android.djcube.entity.event.TabChangeEvent;
import com.lanrovan.android.djcube.entity.event.UserChangeEvent;
import com.lanrovan.android.djcube.presenter.HomeListPresenter;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;
import com.lanrovan.dijin.base.bean.BaseEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeListFragment extends HomeListBaseFragment {

    /**
     * The view fields are set in bindViews and stay null before it runs. They must not be used
     * earlier.
     */
    private QuickLinearLayout quickLayout;
    private CarouselView carousel;
    private ServiceGridView gridView;
    private LoanFlowView loanFlow;
    private DJLeadView leadView;

    /**
     * This flag records whether the last load failed. showError sets it and showStyles clears it,
     * while showCachedStyles leaves it unchanged.
     */
    private boolean error;

    /**
     * The flag is false until the first onResume. That first call only sets it, because bindViews
     * has already refreshed.
     */
    private boolean resumed;

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
    }

    @Override
    public MvpPresenter createPresenter() {
        // Each call returns a new HomeListPresenter bound to the current activity.
        return buildPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here lasts until onDestroy unregisters. Events posted while the fragment is
        // alive reach the @Subscribe methods below.
        EventBus.getDefault().register(this);

        DJCubeSDKManager.getInstance().setImageLoader(new DJCubeImageLoader() {
            @Override
            public void loadImage(ImageView imageView, String url) {
                // When ActivityUtils rejects the activity, nothing is loaded and the ImageView is
                // left as it was.
                if (ActivityUtils.isActivityValid(getActivity()))
                    Glide.with(getActivity()).load(url).into(imageView);
            }

            @Override
            public void loadImage(ImageView imageView, int res) {
                if (ActivityUtils.isActivityValid(getActivity()))
                    Glide.with(getActivity()).load(res).into(imageView);
            }

            @Override
            public void clearImage(ImageView imageView) {
                // Clearing a load needs no activity, so this call has no validity check.
                Glide.clear(imageView);
            }
        });
        // Clicks on SDK components are dispatched through this fragment's activity. A click is
        // dropped when the activity is not valid.
        DJCubeSDKManager.getInstance().setClickHandler(new DJCubeClickProxy() {
            @Override
            public void onClick(Clickable object) {
                if (ActivityUtils.isActivityValid(getActivity()))
                    DJCubeClickDispatcher.dispatch(getActivity(), object);
            }
        });

    }

    public HomeListPresenter buildPresenter() {
        return new HomeListPresenter(getActivity());
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_home_list;
    }

    // 首页view初始化
    @Override
    void bindViews(View parent) {
        // The casts assume the layout's types. A mismatched view type would throw
        // ClassCastException here.
        leadView = (DJLeadView) parent.findViewById(R.id.DJLeadView);
        gridView = (ServiceGridView) parent.findViewById(R.id.ServiceGridView);
        carousel = (CarouselView) parent.findViewById(R.id.CarouselView);
        loanFlow = (LoanFlowView) parent.findViewById(R.id.LoanFlowView);
        quickLayout = ((QuickLinearLayout) parent.findViewById(R.id.HomeQuickLinearLayout));
        ((HomeListPresenter) getPresenter()).loadCachedStyles();
        // Cached styles are requested first. Then refreshViews asks for fresh ones through
        // loadStyles, and both results go through renderStyles.
        refreshViews();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 首次resume时bindViews已刷新过，之后每次resume都刷新
        if (resumed)
            refreshViews();
        resumed = true;
    }

    /**
     * A non-empty list replaces the adapter, which is told whether the data is cached. A null or
     * empty list removes every view, so a fresh empty result also clears cached content shown
     * earlier.
     */
    private void renderStyles(List<Style> styles, boolean cached) {
        if (styles != null && !styles.isEmpty()) {
            quickLayout.setAdapter(new InfoFlowModuleAdapter(getActivity(), styles, cached));
        } else {
            quickLayout.removeAllViews();
        }
    }

    // 收到最新数据结果,更新ui
    @Override
    public void showStyles(List styles) {
        // The error flag is cleared before rendering, so a later successful load undoes an earlier
        // showError.
        error = false;
        renderStyles(styles, false);
    }

    @Override
    public void showCachedStyles(List styles) {
        renderStyles(styles, true);
    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
        // The flag is set only after the superclass has shown the error message.
        error = true;
    }

    // 收到消息bus的通知，所有view需要主动刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChangeEvent(UserChangeEvent event) {
        refreshViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabChangeEvent(TabChangeEvent event) {
        refreshViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        // The event here is dijin's BaseEvent, not djcube's. Calling equals on the constant keeps
        // a null name from throwing.
        if (event != null && "event_fund_account_change".equals(event.getName())) {
            refreshViews();
        }
    }

    // 所有view及HomeListPresenter刷新自身数据
    private void refreshViews() {
        // Every view field must be bound first, so events that arrive before bindViews cannot be
        // handled. The presenter's loadStyles result later reaches showStyles or showError.
        leadView.refresh();
        gridView.refresh();
        carousel.refresh();
        loanFlow.refresh();
        ((HomeListPresenter) getPresenter()).loadStyles();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregisters the registration made in onCreate, so no events are delivered to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
