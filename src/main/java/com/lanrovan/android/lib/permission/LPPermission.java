package com.lanrovan.android.lib.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.lanrovan.android.lib.permission.listener.LPListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：全部已授权时直接回调 onGranted，否则向用户申请，拒绝时提示 message 并回调 onDenied
 */
public class LPPermission {
    private static final LPPermission INSTANCE = new LPPermission();
    private static final String TAG = "lp_permission";

    public static LPPermission getInstance() {
        return INSTANCE;
    }

    private LPPermission() {
    }

    public void request(Activity activity, LPListener listener, String message, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.message = message;
        fragment.permissions = missing.toArray(new String[0]);
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public void requestPermissions(Activity activity, LPListener listener, String message, String... permissions) {
        request(activity, listener, message, permissions);
    }

    /**
     * 无界面的 Fragment，用来接收权限申请的结果
     */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x4c50;
        LPListener listener;
        String message;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                listener.onGranted();
            } else {
                if (activity != null && message != null) {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
                listener.onDenied();
            }
        }
    }
}
