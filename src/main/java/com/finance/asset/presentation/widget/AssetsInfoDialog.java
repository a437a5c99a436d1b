/*
 * Shows a full-screen dialog listing asset explanation entries as title and content blocks, or an
 * error layout when there are none. The view model is stored at construction. Each show() rebuilds
 * the list from it and wires the close icon to dismiss before the dialog appears. showInfo
 * inflates a title view and a content view for each entry and adds only the non-empty ones. It
 * also adjusts content top margins so consecutive untitled paragraphs sit closer together.
 */
package com.finance.asset.presentation.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.finance.asset.presentation.viewmodel.AssetInfoVM;
import com.sdkfinanceasset.R;

import java.util.List;

public class AssetsInfoDialog extends Dialog  {

    private final LinearLayout rootLayout;
    private final ScrollView scrollView;
    private final RelativeLayout networkErrorLayout;
    private final LinearLayout infoContainer;
    private AssetInfoVM assetInfo;

    public AssetsInfoDialog(Context context, AssetInfoVM assetInfoVM) {
        super(context, R.style.sdk_finance_asset_dialog_fullscreen);

        // On KitKat and later the status bar is made translucent, so the full-screen layout draws
        // under it.
        if (getWindow() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Inflated without a parent, so the root element's XML layout attributes are not applied.
        rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.sdk_finance_asset_profit_intro, null);
        setContentView(rootLayout);
        // These lookups only work because setContentView has already run.
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        networkErrorLayout = (RelativeLayout) findViewById(R.id.rlNetworkError);
        infoContainer = (LinearLayout) findViewById(R.id.llInfo);
        assetInfo = assetInfoVM;
    }

    @Override
    public void show() {
        // The content is rebuilt on every show, so a dialog shown again reflects the current
        // infoItems list.
        updateContent();
        View backView = findViewById(R.id.iVClose);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
        super.show();
    }

    private void updateContent() {
        // A null view model, a null list and an empty list all take the error path.
        if (assetInfo  == null || assetInfo.infoItems == null || assetInfo.infoItems.size() == 0) {
            showError();
        } else {
            showInfo();
        }
    }

    private void showInfo() {
        scrollView.setVisibility(View.VISIBLE);
        networkErrorLayout.setVisibility(View.GONE);
        // Clearing first keeps repeated shows from adding the entries twice.
        infoContainer.removeAllViews();
        // -2 can never equal index - 1, whose smallest value is -1 at index 0. So the first
        // untitled content is never treated as following another untitled one.
        int lastContentNoTitlePosition = -2;
        List<AssetInfoVM.InfoItem> infoIcons = assetInfo.infoItems;
        for (int index = 0; index < infoIcons.size(); index++) {
            AssetInfoVM.InfoItem infoIconBean = infoIcons.get(index);
            String title = infoIconBean.title;
            String content = infoIconBean.content;
            // Both views are inflated for every entry, even when only one of them is added.
            LinearLayout titleView = createTitleView(title, infoContainer);
            LinearLayout contentView = createContentView(content, infoContainer);
            // createContentView already set this top margin to fin_sdk_size12. The
            // untitled-content branch below may override it on this same params object.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();

            // An entry with both title and content empty matches no branch and adds nothing.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                infoContainer.addView(titleView);
                infoContainer.addView(contentView);
            } else if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
                infoContainer.addView(titleView);
            } else if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                // Example: for entries [title+content, content, content], index 1 gets a size20
                // top margin because it follows a titled entry. Index 2 gets size4 because it
                // follows untitled content at index 1. An untitled first entry keeps its size12
                // margin.
                if (lastContentNoTitlePosition == index - 1) {
                    layoutParams.setMargins(layoutParams.leftMargin,
                            getContext().getResources().getDimensionPixelOffset(R.dimen.fin_sdk_size4),
                            layoutParams.rightMargin, layoutParams.bottomMargin);
                } else if (index > 0) {
                    layoutParams.setMargins(layoutParams.leftMargin,
                            getContext().getResources().getDimensionPixelOffset(R.dimen.fin_sdk_size20),
                            layoutParams.rightMargin, layoutParams.bottomMargin);
                }
                contentView.setLayoutParams(layoutParams);
                // Only untitled content updates this marker, so a titled entry in between breaks
                // the run.
                lastContentNoTitlePosition = index;
                infoContainer.addView(contentView);
            }
        }
    }

    /**
     * Only visibility changes here. infoContainer keeps any views an earlier showInfo added,
     * hidden with the scroll view.
     */
    private void showError() {
        scrollView.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.VISIBLE);
    }

    private LinearLayout createTitleView(String title, ViewGroup parent) {
        // Inflated with the parent but not attached, so the XML layout params are created as
        // LinearLayout.LayoutParams and the cast below holds.
        LinearLayout titleView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.sdk_finance_asset_info_title, parent, false);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        // Every title gets a size20 top margin, which separates it from the block above.
        titleParams.setMargins(titleParams.leftMargin,
                getContext().getResources().getDimensionPixelOffset(R.dimen.fin_sdk_size20),
                titleParams.rightMargin, titleParams.bottomMargin);
        titleView.setLayoutParams(titleParams);

        TextView titleName = (TextView) titleView.findViewById(R.id.tvInfoTitle);
        titleName.setText(title);
        return titleView;
    }

    private LinearLayout createContentView(String content, ViewGroup parent) {
        LinearLayout contentView = (LinearLayout) LayoutInflater.from
                (getContext()).inflate(
                R.layout.sdk_finance_asset_info_content, parent, false);
        LinearLayout.LayoutParams infoParam = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        infoParam.setMargins(infoParam.leftMargin,
                getContext().getResources().getDimensionPixelOffset(R.dimen.fin_sdk_size12),
                infoParam.rightMargin, infoParam.bottomMargin);
        contentView.setLayoutParams(infoParam);
        TextView contentName = (TextView) contentView.findViewById(R.id.tvInfoContent);
        contentName.setText(content);
        return contentView;
    }

}
