/*
 * A RelativeLayout loading screen that shows a text with an animated drawable and serves as the
 * view for a HomeLoadingPresenter, which is built with this view and the cache for its context.
 * loadData starts the presenter's load. The two notify methods forward to the
 * HomeLoadingInterface, which must be set before either one is called. Visibility drives the
 * animation: showing the view starts it, and any other visibility stops it.
 */
package com.lanrovan.android.zenlatec.app.base.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.model.HomeLoadingPresenter;
import com.lanrovan.android.zenlatec.app.view.HomeLoadingContactView;
import com.lanrovan.android.zenlatec.utils.DAMACache;

/**
 * 用于正在提醒加载
 */

public class HomeLoadingView extends RelativeLayout implements HomeLoadingContactView {

    private Context context;
    private LayoutInflater inflater;
    private TextView loadingText;
    private AnimationDrawable animation;
    private HomeLoadingInterface loadingInterface;
    private HomeLoadingPresenter presenter;

    public HomeLoadingView(Context context) {
        this(context, null);
    }

    public HomeLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        presenter = new HomeLoadingPresenter(this,DAMACache.getCache(context));
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dam_activity_home_loading, this);
        loadingText = (TextView) findViewById(R.id.tvLoading);
        loadingText.setVisibility(View.VISIBLE);
        // Index 1 of getCompoundDrawables is the top drawable. The cast requires the layout to
        // give the loading text an AnimationDrawable in that position.
        animation = (AnimationDrawable) loadingText.getCompoundDrawables()[1];
    }

    public void loadData() {
        presenter.load();
    }

    public void notifyLoadingInterface() {
        loadingInterface.onLoad();
    }

    public void notifyLoadingType(int loadingType) {
        loadingInterface.onLoadingType(loadingType);
    }

    public void startAnimation() {
        // Only a stopped animation is started and only a running one is stopped, so repeated
        // visibility calls are harmless.
        if (!animation.isRunning()) {
            animation.start();
        }
    }

    public void stopAnimation() {
        if (animation.isRunning()) {
            animation.stop();
        }
    }

    public void setHomeLoadingInterface(HomeLoadingInterface homeLoadingInterface) {
        loadingInterface = homeLoadingInterface;
    }

    @Override
    public void setVisibility(int visibility) {
        // The super call runs first, so the view's visibility is already updated before the
        // animation is started or stopped.
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }


    public interface HomeLoadingInterface {
        void onLoad();
        void onLoadingType(int loadingType);
    }

}
