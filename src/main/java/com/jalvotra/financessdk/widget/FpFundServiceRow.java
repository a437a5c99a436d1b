/*
 * Banner row with one or two tappable images. updateViews picks the layout case from the bean's
 * type and tag2, loads images from tag1 and tag2, and stores the matching text1 or text2 link on
 * each image under R.id.url. onClick reads that link back, records an action and opens the link
 * with FinanceWebViewSDK. The base text, tag and title fields are never bound, because bindViews
 * and updateViews both replace the base versions without calling super.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.FinanceWebViewSDK;
import com.jalvotra.financessdk.R;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.finance.shelf.data.entity.FpItemBean;

/**
 * 基金活动布局--控件布局
 *
 */
public class FpFundServiceRow extends FpBaseView implements View.OnClickListener {

    /**
     * The last bound bean; it stays null until updateViews runs, and onClick does nothing while it
     * is null.
     */
    private FpItemBean currentItem;
    //图1
    private SquareImageView leftImage;
    //图2
    private SquareImageView rightImage;

    public FpFundServiceRow(ViewGroup parent) {
        super(parent);
    }

    public FpFundServiceRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FpFundServiceRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fin_sdk_fund_service_row;
    }

    @Override
    protected void bindViews() {
        // There is no super call, so the base text and tag fields stay null. Both image ids must
        // exist in the layout, or the setOnClickListener calls below throw.
        leftImage = (SquareImageView) findViewById(R.id.iv_1);
        rightImage = (SquareImageView) findViewById(R.id.iv_2);
        leftImage.setOnClickListener(this);
        rightImage.setOnClickListener(this);
    }

    @Override
    protected void updateViews(FpItemBean data) {
        currentItem = data;
        // Both images are shown only when type is 2 and tag2 is non-empty. Otherwise the left
        // image is hidden, and the right one shows tag1 and links to text1. The hidden left image
        // keeps any old link, but a GONE view gets no clicks.
        if (data.getType() == 2 && !TextUtils.isEmpty(data.getTag2())) {
            leftImage.setVisibility(View.VISIBLE);
            rightImage.setAspectRatio(0.44f);
            leftImage.setTag(R.id.url, data.getText1());
            rightImage.setTag(R.id.url, data.getText2());
            ImageUtil.loadImage(getContext(), data.getTag1(), leftImage, R.drawable.fin_sdk_banner_default);
            ImageUtil.loadImage(getContext(), data.getTag2(), rightImage, R.drawable.fin_sdk_banner_default);
        } else {
            leftImage.setVisibility(View.GONE);
            rightImage.setAspectRatio(0.2f);
            rightImage.setTag(R.id.url, data.getText1());
            ImageUtil.loadImage(getContext(), data.getTag1(), rightImage, R.drawable.fin_sdk_banner_default);
        }
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag(R.id.url);
        if (currentItem != null && tag != null) {
            String url = String.valueOf(tag);
            // The url is recorded after the "2002;" prefix, and the link is then opened.
            JalvotraFundEnv.getActionRecord().record(50518, "2002;" + url);
            FinanceWebViewSDK.start(getContext(), url);
        }
    }
}
