package com.lanrovan.android.warehouse;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.warehouse.status.TabBarStyle;
import com.lanrovan.android.warehouse.status.TabStyleStatus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 首页 tab 容器：按配置生成底部 tab，每个 tab 的页面是其统跳地址给出的 Fragment
 */
public class TabBar extends LinearLayout {
    private static WeakReference<TabBar> current = new WeakReference<>(null);

    private final FrameLayout content;
    private final LinearLayout tabRow;
    private final View separator;
    private FragmentManager fragmentManager;
    private TabBarStyle style;
    private final Map<Integer, String> selectedCallbacks = new HashMap<>();
    private final Map<Integer, String> doubleTappedCallbacks = new HashMap<>();

    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(android.R.id.tabcontent);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        separator = new View(context);
        addView(separator, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, dp(56)));
    }

    /**
     * @return 最近一次 init 的 TabBar，没有时为 null
     */
    static TabBar getCurrent() {
        return current.get();
    }

    public void init(String config, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        current = new WeakReference<>(this);
        reload(config);
    }

    /**
     * 按新配置重建 tab，保留选中的序号（超出时选第一个）
     */
    public void reload(String config) {
        TabBarStyle newStyle = new Gson().fromJson(config, TabBarStyle.class);
        if (newStyle == null || newStyle.tabs == null || newStyle.tabs.isEmpty()) {
            return;
        }
        int selected = style == null ? 0 : getSelectedIndex();
        if (fragmentManager != null && style != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < style.tabStatuses.length; i++) {
                Fragment old = fragmentManager.findFragmentByTag(tag(i));
                if (old != null) {
                    transaction.remove(old);
                }
            }
            transaction.commitNowAllowingStateLoss();
        }
        newStyle.tabStatuses = new TabStyleStatus[newStyle.tabs.size()];
        for (int i = 0; i < newStyle.tabs.size(); i++) {
            TabBarStyle.Tab tab = newStyle.tabs.get(i);
            TabStyleStatus status = new TabStyleStatus();
            status.url = tab.neutron;
            status.title = tab.title;
            status.imagePath = tab.imagePath;
            status.selectedImagePath = tab.selectedImagePath;
            newStyle.tabStatuses[i] = status;
        }
        style = newStyle;
        setBackgroundColor(color(style.backgroundColor, Color.WHITE));
        separator.setBackgroundColor(color(style.separatorColor, Color.LTGRAY));
        selectTab(selected < style.tabStatuses.length ? selected : 0);
    }

    public TabBarStyle getTabBarStyle() {
        return style;
    }

    private int getSelectedIndex() {
        for (int i = 0; i < style.tabStatuses.length; i++) {
            if (style.tabStatuses[i].selected) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 选中第 index 个 tab 并显示其页面；再次点击已选中的 tab 时打开其双击回调
     */
    public void selectTab(int index) {
        if (style == null || index < 0 || index >= style.tabStatuses.length) {
            return;
        }
        for (int i = 0; i < style.tabStatuses.length; i++) {
            style.tabStatuses[i].selected = i == index;
        }
        showPage(index);
        renderTabs();
    }

    private void onTabClicked(int index) {
        String callback = style.tabStatuses[index].selected ? doubleTappedCallbacks.get(index) : selectedCallbacks.get(index);
        selectTab(index);
        if (callback != null) {
            NeutronManage.getInstance().openUrl(callback);
        }
    }

    private void showPage(int index) {
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < style.tabStatuses.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag(i));
            if (i == index && fragment == null) {
                fragment = NeutronManage.getInstance().fragmentForUrl(style.tabStatuses[i].url);
                if (fragment != null) {
                    transaction.add(content.getId(), fragment, tag(i));
                }
            } else if (fragment != null) {
                if (i == index) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    private static String tag(int index) {
        return "warehouse_tab_" + index;
    }

    private void renderTabs() {
        tabRow.removeAllViews();
        TabBarStyle.TitleStyle titleStyle = style.title != null ? style.title : new TabBarStyle.TitleStyle();
        for (int i = 0; i < style.tabStatuses.length; i++) {
            final int index = i;
            TabStyleStatus status = style.tabStatuses[i];
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            String image = status.selected ? status.selectedImagePath : status.imagePath;
            if (image != null) {
                icon.setImageBitmap(BitmapFactory.decodeFile(image));
            }
            column.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setText(status.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleStyle.fontSize > 0 ? titleStyle.fontSize : 12);
            title.setTextColor(status.selected ? color(titleStyle.selectedColor, Color.BLACK) : color(titleStyle.color, Color.GRAY));
            column.addView(title);
            tab.addView(column, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (status.indicatorShowing) {
                View dot = new View(getContext());
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(style.indicator != null ? color(style.indicator.color, Color.RED) : Color.RED);
                dot.setBackground(shape);
                int size = dp(style.indicator != null && style.indicator.width > 0 ? style.indicator.width : 8);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                params.leftMargin = dp(14);
                params.topMargin = dp(4);
                tab.addView(dot, params);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(index);
                }
            });
            tabRow.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setIndicatorShowing(int index, boolean showing) {
        if (style != null && index >= 0 && index < style.tabStatuses.length) {
            style.tabStatuses[index].indicatorShowing = showing;
            renderTabs();
        }
    }

    public void setTabsVisible(boolean visible) {
        int visibility = visible ? VISIBLE : GONE;
        tabRow.setVisibility(visibility);
        separator.setVisibility(visibility);
    }

    /**
     * @param callback 选中该 tab 时打开的统跳地址
     */
    public void registerSelectedCallback(int index, String callback) {
        selectedCallbacks.put(index, callback);
    }

    /**
     * @param callback 再次点击已选中的该 tab 时打开的统跳地址
     */
    public void registerDoubleTappedCallback(int index, String callback) {
        doubleTappedCallbacks.put(index, callback);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static int color(String argb, int fallback) {
        try {
            return argb == null ? fallback : (int) Long.parseLong(argb, 16);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
