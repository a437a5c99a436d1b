/*
 * A clickable banner row that shows the title and description of a TopBannerBean and passes the
 * banner's link to a UrlInterface when tapped. setTopBannerUI decides whether the banner is
 * active: it keeps the bean only when the bean and its title are present, and onClick acts only on
 * a kept bean.
 */
package com.lanrovan.android.zenlatec.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.vo.BannerTop;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;

public class HomeBannerTopItem extends LinearLayout implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context context;
    private TextView titleView;
    private TextView descView;
    private BannerTop.TopBannerBean banner;
    private UrlInterface urlInterface;

    public HomeBannerTopItem(Context context) {
        this(context, null);
    }

    public HomeBannerTopItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBannerTopItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dam_item_home_banner_header, this);
        titleView = (TextView) findViewById(R.id.banner_title);
        descView = (TextView) findViewById(R.id.banner_decs);
        // The whole row is the click target, not just the two text views.
        setOnClickListener(this);
    }

    public void setTopBannerUI(BannerTop.TopBannerBean bannerTopBean) {
        /**如果数据为空，标题为空文字，那么就不展示这个区域*/
        if (null == bannerTopBean || DAMStrUtils.isEmpty(bannerTopBean.getTitle())) {
            // Clearing the banner turns off taps, but the title and description views keep
            // whatever text they showed before.
            banner = null;
        } else {
            banner = bannerTopBean;
            titleView.setText(bannerTopBean.getTitle());
            descView.setText(bannerTopBean.getDesc());
        }
    }

    /**
     * Implemented by the owner, which receives the banner's link URL on a tap.
     */
    public interface UrlInterface {
        void onUrlClick(String url);
    }

    @Override
    public void onClick(View v) {
        if (banner != null) {
            // The tracking event carries the banner id as a string. The link then goes to the
            // UrlInterface, which must already have been set through setUrlInterface.
            PointSDK.trackEventWithParam("MAIN_TOP_BANNER", String.valueOf(banner.getId()));
            urlInterface.onUrlClick(banner.getLinkUrl());
        }
    }

    public void setUrlInterface(UrlInterface urlInterface) {
        this.urlInterface = urlInterface;
    }


}
