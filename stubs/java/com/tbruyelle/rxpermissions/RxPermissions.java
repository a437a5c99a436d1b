package com.tbruyelle.rxpermissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions:rxpermissions, which no registry serves
 * any more): asks for runtime permissions through a headless fragment and emits once whether all
 * of them were granted. Only the members the app calls.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits true when every permission is granted, asking the user for the missing ones first. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (allGranted(permissions)) {
                return Observable.just(true);
            }
            PermissionFragment fragment = new PermissionFragment();
            fragment.subject = PublishSubject.create();
            fragment.permissions = permissions;
            FragmentManager manager = activity.getFragmentManager();
            manager.beginTransaction().add(fragment, TAG + System.identityHashCode(fragment)).commitAllowingStateLoss();
            manager.executePendingTransactions();
            return fragment.subject.take(1);
        });
    }

    private boolean allGranted(String... permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks once when attached and reports the answer. */
    public static class PermissionFragment extends Fragment {
        PublishSubject<Boolean> subject;
        String[] permissions;

        @Override
        @TargetApi(23)
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(permissions, 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            subject.onNext(granted);
            subject.onCompleted();
        }
    }
}
