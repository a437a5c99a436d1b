/*
 * Base activity that drops the window title, reports resume and pause to Umeng only when
 * PointUmengEvent says it is registered, and keeps lists of dialogs and timers handed to addDialog
 * and addTimer. onDestroy dismisses those dialogs and cancels those timers. A loading dialog is
 * created lazily and cached on the activity. The toolbar is set up only when a subclass calls
 * initToolbar after its layout is in place.
 */
package com.lanrovan.android.zenlatec.app.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Window;

import com.jalvotra.point.event.PointUmengEvent;
import com.zenlatec.R;
import com.umeng.analytics.MobclickAgent;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMLoadingDialog;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMNoticeDialog;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Activity基类
 */
public class DAMBaseActivity extends AppCompatActivity implements DAMIActivityContext, DAMToolbarHelper.ToolbarProvider {
    private DAMLoadingDialog loadingDialog;
    private ArrayList<Dialog> dialogs = new ArrayList<Dialog>();
    private ArrayList<Timer> timers = new ArrayList<Timer>();
    //基础Toolbar
    protected DAMToolbarHelper toolbarHelper;

    /**
     * Created once with the ctx given on the first call; later calls return that same dialog
     * whatever ctx they pass.
     */
    public DAMLoadingDialog getLoadingDialog(DAMBaseActivity ctx) {
        if (loadingDialog == null) {
            loadingDialog = new DAMLoadingDialog(ctx);
        }
        return loadingDialog;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any subclass calls setContentView, which matters because window features
        // must be requested before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (PointUmengEvent.getInstance().isRegistered()) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PointUmengEvent.getInstance().isRegistered()){
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses each registered dialog so none is left attached to the dying window, then
        // empties the list.
        if (dialogs != null && dialogs.size() > 0) {
            for (Dialog dialog : dialogs) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            dialogs.clear();
        }
        if (timers != null && timers.size() > 0) {
            for (Timer timer : timers) {
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
    }

    @Override
    public void addDialog(Dialog dialog) {
        // Null dialogs are ignored, and the same dialog added twice is stored twice.
        if (dialog != null) {
            if (dialogs == null) {
                dialogs = new ArrayList<Dialog>();
            }
            dialogs.add(dialog);
        }
    }

    public void addTimer(Timer timer) {
        if (timer != null) {
            if (timers == null) {
                timers = new ArrayList<Timer>();
            }
            timers.add(timer);
        }
    }

    @Override
    public boolean hasShowingNoticeDialog() {
        if (dialogs != null && dialogs.size() > 0) {
            for (Dialog dialog : dialogs) {
                // Only a DAMNoticeDialog that is currently showing counts; other dialog types are
                // ignored.
                if (dialog instanceof DAMNoticeDialog && dialog.isShowing()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 因为有的子activity的toolbar需要自己设置，所以不在onCreate中初始化toolbar
     * 子类需要手动初始化toolbar
     **/
    public void initToolbar(){
        // DAMToolbarHelper throws IllegalStateException when the layout has no R.id.toolbar, so
        // call this after setContentView.
        toolbarHelper = new DAMToolbarHelper((Toolbar) findViewById(R.id.toolbar));
        setSupportActionBar(toolbarHelper.getToolbar());
        // When the layout supplies its own title view, the action bar's built-in title is hidden
        // so the two do not both appear.
        if(toolbarHelper.getTitleView()!=null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }
}
