/*
 * Shows up to four equal-width function buttons on a white horizontal bar and keeps them in step
 * with a changing list. bindItems hands a non-empty list to updateButtons, which reuses ButtonView
 * objects by slot from buttonViewList, creates more as needed and rebuilds buttonViewMap keyed by
 * funcId. The selected flag of each funcId carries across rebinds. updateStatus later flips
 * selected flags by funcId, which swaps a button's icon for its tip icon. Every button shares one
 * click listener, which finds the ButtonView through the view tag, opens its url and logs the
 * event.
 */
package com.finance.shelf.presentation.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.shelf.data.entity.HomeFuncBean;
import com.finance.shelf.domain.interactor.ShelfInteractor;
import com.finance.shelf.presentation.viewmodel.FunctionBarItemVM;
import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FunctionBar extends LinearLayout {
    /**
     * Maps funcId to the button now showing it. It is rebuilt on every update, so updateStatus
     * reaches only functions from the latest bind. With duplicate funcIds, the later slot wins.
     */
    private Map<String, ButtonView> buttonViewMap = new HashMap<>();
    /**
     * A slot-indexed pool that grows up to four entries and never shrinks. Views beyond the
     * current list are detached from the layout but kept for reuse.
     */
    private ArrayList<ButtonView> buttonViewList = new ArrayList<>();

    /**
     * One listener instance serves every button, because the per-button data travels in the view
     * tag.
     */
    private ButtonClickListener clickListener = new ButtonClickListener();

    public FunctionBar(Context context) {
        this(context, null);
    }

    public FunctionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBar();
    }

    private void initBar() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
    }

    public void bindItems(FunctionBarItemVM listBean) {
        if (listBean != null
                && listBean.functions != null
                && listBean.functions.size() != 0) {
            updateButtons(listBean);
        } else {
            // The pool and map are kept, so the next non-empty bind re-adds the detached views,
            // since their parents are null again.
            removeAllViews();
        }
    }

    /**
     * Reuses existing button views (at most 4), creates missing ones and
     * removes the views beyond the new list size.
     */
    private void updateButtons(FunctionBarItemVM listBean) {
        ArrayList<HomeFuncBean> list = listBean.functions;
        int i, size;
        Map<String, Boolean> oldSelected = new HashMap<>();
        for (Map.Entry<String, ButtonView> entry : buttonViewMap.entrySet()) {
            oldSelected.put(entry.getKey(), entry.getValue().selected);
        }
        buttonViewMap.clear();
        // Only the first four functions are shown. For example, a list of six fills slots 0 to 3
        // and ignores the rest.
        for (i = 0; i < list.size() && i < 4; i++) {
            ButtonView btnView;
            if (getButtonViewList().size() > i) {
                btnView = getButtonViewList().get(i);
            } else {
                btnView = new ButtonView(this.getContext());
                btnView.view.setOnClickListener(clickListener);
                // The tag is how ButtonClickListener gets from the clicked View back to this
                // ButtonView and its bean.
                btnView.view.setTag(btnView);
                getButtonViewList().add(btnView);
            }
            HomeFuncBean funcBean = list.get(i);
            // The selected state is taken from the snapshot above. It follows the funcId,
            // not the slot, so a function that moves to another slot keeps its tip icon.
            Boolean oldSelectedState = oldSelected.get(funcBean.funcId);
            btnView.bind(funcBean, oldSelectedState != null && oldSelectedState);
            buttonViewMap.put(funcBean.funcId, btnView);
            // This check stops a reused view from being added twice. Views detached by an earlier
            // shorter list or by removeAllViews are appended again here in slot order.
            if (btnView.view.getParent() == null) {
                // Zero width with weight 1 splits the bar evenly among the attached buttons.
                addView(btnView.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
        // When the new list is shorter than the pool, the extra trailing slots are detached. For
        // example, a pool of 4 and a list of 2 removes the views in slots 2 and 3.
        if ((size = list.size()) < getButtonViewList().size()) {
            for (i = size; i < getButtonViewList().size(); i++) {
                this.removeView(getButtonViewList().get(i).view);
            }
        }
    }

    private ArrayList<ButtonView> getButtonViewList() {
        return buttonViewList;
    }

    /**
     * A null map, a null status or an unknown funcId is skipped. Only buttons bound in the last
     * update can change.
     */
    public void updateStatus(Map<String, Boolean> statusMap) {
        if(statusMap != null){
            for (Map.Entry<String, Boolean> entry : statusMap.entrySet()){
                String funcId = entry.getKey();
                Boolean status = entry.getValue();

                if(status != null) {
                    ButtonView buttonView = buttonViewMap.get(funcId);
                    if (buttonView != null) {
                        buttonView.setSelected(status);
                    }
                }
            }
        }
    }

    public static class ButtonView {
        public Context context;
        public HomeFuncBean funcBean;
        public boolean selected;
        public View view;
        public TextView textView;
        public ImageView imageView;

        public ButtonView(Context context) {
            this.context = context;
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // Inflating with a null root drops the layout's own root params, which is why
            // FunctionBar always supplies LayoutParams when it adds the view.
            view = layoutInflater.inflate(R.layout.sdk_finance_shelf_func_button, null);
            textView = (TextView)view.findViewById(R.id.text_view);
            imageView = (ImageView)view.findViewById(R.id.image_view);
        }

        public void bind(HomeFuncBean bean, boolean status) {
            funcBean = bean;
            textView.setText(bean.name);
            setSelected(status);
        }

        /**
         * This needs funcBean to be set already, which bind does first. When selected but the tip
         * icon is empty, it falls back to the normal icon.
         */
        public void setSelected(boolean status) {
            selected = status;
            String iconUrl = funcBean.iconSrc;
            if(status && !TextUtils.isEmpty(funcBean.tipIconSrc)){
                iconUrl = funcBean.tipIconSrc;
            }
            ImageUtil.loadImage(context, iconUrl, imageView, R.drawable.sdk_finance_shelf_placeholder_func);
        }
    }

    static class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A view without a ButtonView tag, or a button never bound, does nothing on click.
            ButtonView buttonView = (ButtonView) v.getTag();
            if (buttonView != null) {
                HomeFuncBean bean = buttonView.funcBean;
                if(bean != null){
                    try {
                        Integer.parseInt(bean.eventId);
                    } catch (NumberFormatException ignored) {
                    }
                    String eventCode = bean.eventCode;
                    String url = bean.url;
                    String funcId = bean.funcId;
                    // An empty url skips opening a page, but the event below is still tracked and
                    // logged.
                    if(!TextUtils.isEmpty(url)){
                        WebViewSDK.openUrl(v.getContext(), url);
                    }

                    PointSDK.trackEvent(eventCode);
                    HashMap<String, String> param = new HashMap<>();
                    // lc_newer is "1" or "0" depending on ShelfInteractor.isNewer(). lc_name is
                    // the button's label.
                    param.put("lc_newer", ShelfInteractor.isNewer()?"1":"0");
                    param.put("lc_name", bean.name);

                    SkylineHelper.logEventWithParams(eventCode, param);
                }
            }
        }
    }

}
