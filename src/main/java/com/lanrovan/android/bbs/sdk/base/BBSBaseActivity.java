/*
 * Base activity that gives subclasses a default layout and fragment container id, and manages the
 * status bar color. On resume it paints the bar black unless setStatusBarColor has already
 * succeeded. A request for white first tries to switch to dark status-bar icons through
 * setLightStatusBar. If that fails, the white is darkened so light icons stay readable. The
 * statusBarColorSet flag only becomes true on API 21+, where the window color can actually be set.
 */
package com.lanrovan.android.bbs.sdk.base;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.lanrovan.android.bbs.sdk.R;

/**
 * Activity基类
 */

public class BBSBaseActivity extends AppCompatActivity {

    /**
     * flag标志是否已经通过 {@link #setStatusBarColor(int)} 设置过状态栏颜色
     */
    private boolean statusBarColorSet;

    /**
     * The fragment activities inflate this layout and then put their fragment into
     * getFragmentContainerId, so overrides of the two methods must agree.
     */
    protected int getContentLayoutId() {
        return R.layout.bbs_base_fragment_activity;
    }

    protected int getFragmentContainerId() {
        return R.id.fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!statusBarColorSet) {
            setStatusBarColor(Color.BLACK);
        }
    }

    /**
     * Scales each RGB channel to 60% and keeps alpha. For example, opaque white 0xFFFFFFFF becomes
     * 255*0.6=153 per channel, giving 0xFF999999.
     */
    public int darkenColor(int colorRGB) {
        float darken = 0.6f;
        int alpha = Color.alpha(colorRGB);
        int r = (int) (Color.red(colorRGB) * darken);
        int g = (int) (Color.green(colorRGB) * darken);
        int b = (int) (Color.blue(colorRGB) * darken);
        return Color.argb(alpha, r, g, b);
    }

    public boolean setLightStatusBar(boolean isLightColor) {
        boolean success = false;
        // Returns false without touching the window for that device brand, or below API 23 where
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is unavailable. The caller then falls back to darkening
        // the color.
        if (!"Xiaomi".equalsIgnoreCase(Build.BRAND) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            if (decor != null) {
                // Starts from the current flags so other system UI bits survive; only the
                // light-status-bar bit is toggled.
                int oldFlag = decor.getSystemUiVisibility();
                int newFlag = oldFlag;

                if (isLightColor) {
                    newFlag = newFlag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    newFlag = newFlag & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }

                decor.setSystemUiVisibility(newFlag);

                success = true;
            }
        }

        return success;
    }

    public void setStatusBarColor(int color) {
        // Only exact opaque white requests dark icons; any other light color keeps the default
        // icons.
        if (color == Color.WHITE) {
            if (!setLightStatusBar(true)) {
                //无法使用浅色状态栏时，将白色变暗
                color = darkenColor(color);
            }
        }

        // Below Lollipop nothing is painted and the flag stays false, so every onResume tries
        // black again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);
            statusBarColorSet = true;
        }
    }
}
