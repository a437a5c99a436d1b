package com.lanrovan.lib.extension.app.act;

import android.view.Menu;
import android.view.MenuItem;

import com.lanrovan.lib.extension.app.BaseFragmentActivity;

/**
 * A screen with an action bar: its title and menus.
 */
public class BaseActionBarActivity extends BaseFragmentActivity {
    private final ActionBarHelper actionBarHelper = new ActionBarHelper();

    public class ActionBarHelper {
        private final MenuManager menuManager = new MenuManager();

        public void setTitle(CharSequence title) {
            BaseActionBarActivity.this.setTitle(title);
        }

        public void setTitle(int titleId) {
            BaseActionBarActivity.this.setTitle(titleId);
        }

        public MenuManager getMenuManager() {
            invalidateOptionsMenu();
            return menuManager;
        }
    }

    public ActionBarHelper getActionBarHelper() {
        return actionBarHelper;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        actionBarHelper.menuManager.fill(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return actionBarHelper.menuManager.select(item) || super.onOptionsItemSelected(item);
    }
}
