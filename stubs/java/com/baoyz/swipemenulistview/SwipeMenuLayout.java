package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for SwipeMenuListView's row: the adapter's view, with the row's menu beside it, shown
 * only while the row is swiped open.
 */
public class SwipeMenuLayout extends LinearLayout {

    private View contentView;
    private final LinearLayout menuView;
    private SwipeMenu menu;
    private int position;

    SwipeMenuLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        menuView = new LinearLayout(context);
        menuView.setVisibility(GONE);
    }

    void bind(View content, SwipeMenu menu, int position, final SwipeMenuListView listView) {
        this.position = position;
        if (content != contentView) {
            removeAllViews();
            contentView = content;
            addView(content, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        this.menu = menu;
        menuView.removeAllViews();
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            button.setTextColor(item.getTitleColor());
            if (item.getBackground() != 0) {
                button.setBackgroundResource(item.getBackground());
            }
            final int index = i;
            button.setOnClickListener(v -> listView.onMenuItemClick(this, index));
            menuView.addView(button, new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
        close();
    }

    public View getContentView() {
        return contentView;
    }

    SwipeMenu getMenu() {
        return menu;
    }

    int getPosition() {
        return position;
    }

    public boolean isOpen() {
        return menuView.getVisibility() == VISIBLE;
    }

    public void open() {
        if (menu != null && !menu.getMenuItems().isEmpty()) {
            menuView.setVisibility(VISIBLE);
        }
    }

    public void close() {
        menuView.setVisibility(GONE);
    }
}
