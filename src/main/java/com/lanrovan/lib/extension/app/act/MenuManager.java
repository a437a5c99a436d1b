package com.lanrovan.lib.extension.app.act;

import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The menus of a screen's action bar and who is told when one is chosen.
 */
public class MenuManager {
    private final List<MenuManager.Menu> menus = new ArrayList<>();
    private OnMenuClickListener listener;

    public static class Menu {
        public final String title;
        public final int id;

        public Menu(String title, int id) {
            this.title = title;
            this.id = id;
        }
    }

    public interface OnMenuClickListener {
        void onMenuClick(Menu menu);
    }

    public MenuManager addMenu(String title, int id) {
        menus.add(new Menu(title, id));
        return this;
    }

    public MenuManager setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
        return this;
    }

    void fill(android.view.Menu menu) {
        for (Menu item : menus) {
            menu.add(android.view.Menu.NONE, item.id, android.view.Menu.NONE, item.title)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    boolean select(MenuItem menuItem) {
        for (Menu item : menus) {
            if (item.id == menuItem.getItemId()) {
                if (listener != null) {
                    listener.onMenuClick(item);
                }
                return true;
            }
        }
        return false;
    }
}
