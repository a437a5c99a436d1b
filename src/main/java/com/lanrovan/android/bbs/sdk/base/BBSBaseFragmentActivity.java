/*
 * Generic host activity that shows one fragment chosen by class at launch. createIntent packs the
 * fragment class and argument bundle into the intent, and onCreate reads them back. onCreate then
 * builds a tag from the fragment and activity class names. It reuses a fragment already registered
 * under that tag, or instantiates a new one. Page views are tracked here only for fragments that
 * are not BBSBaseFragment, since those track themselves. Back presses are offered to a
 * BBSBaseFragment before the activity handles them.
 */
package com.lanrovan.android.bbs.sdk.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanrovan.android.bbs.sdk.utils.BBSPointUtils;

/**
 * FragmentActivity基类
 */

public class BBSBaseFragmentActivity extends BBSBaseActivity {
    private String fragmentTag;
    private Class fragmentClass;
    private Fragment fragment;
    private Bundle fragmentArgs;

    /**
     * attachFragment sets the flag to true on fragments it creates unless the caller supplied a
     * value, so fragments can tell they fill their own activity.
     */
    public static boolean isIndependentPage(Fragment fragment) {
        return fragment.getArguments() != null && fragment.getArguments().getBoolean("KEY_INDEPENDENT_PAGE", false);
    }

    /**
     * A Class is Serializable, so it travels as a serializable extra. A null args bundle is later
     * replaced by an empty one in attachFragment.
     */
    public static Intent createIntent(Context context, Bundle args, Class<? extends Fragment> fragmentClass) {
        Intent intent = new Intent(context, BBSBaseFragmentActivity.class);

        intent.putExtra("KEY_FRAGMENT_BUNDLE", args);
        intent.putExtra("KEY_FRAGMENT_CLASS", fragmentClass);

        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing or non-Class extra finishes at once without setting content. fragmentClass
        // then stays null, so onStart and onStop skip tracking.
        if (getIntent().getSerializableExtra("KEY_FRAGMENT_CLASS") == null) {
            finish();
        } else if (getIntent().getSerializableExtra("KEY_FRAGMENT_CLASS") instanceof Class) {
            fragmentClass = (Class) getIntent().getSerializableExtra("KEY_FRAGMENT_CLASS");
            fragmentArgs = getIntent().getBundleExtra("KEY_FRAGMENT_BUNDLE");
            // For example, a fragment class TopicFragment gives the tag
            // "TopicFragmentBBSBaseFragmentActivity". The tag lets attachFragment and
            // onBackPressed find the same instance.
            fragmentTag = fragmentClass.getSimpleName() + this.getClass().getSimpleName();
            setContentView(getContentLayoutId());

            attachFragment();
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (hasTrackableFragment()) {
            BBSPointUtils.pageViewBegin(fragmentClass.getName());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (hasTrackableFragment()) {
            BBSPointUtils.pageViewEnd(fragmentClass.getName());
        }
    }

    private boolean hasTrackableFragment() {
        // Excludes BBSBaseFragment because it records its own page views, which would otherwise be
        // counted twice.
        return fragmentClass != null && fragment != null && !(fragment instanceof BBSBaseFragment);
    }

    private void attachFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        this.fragment = fragmentManager.findFragmentByTag(fragmentTag);

        // A fragment found by tag keeps its existing arguments; fragmentArgs is only applied to a
        // newly created one.
        if (fragment == null) {
            try {
                // Requires an accessible no-arg constructor and a Fragment subclass. Any failure
                // finishes the activity instead of crashing it.
                fragment = (Fragment) fragmentClass.newInstance();
                if (fragmentArgs == null) {
                    fragmentArgs = new Bundle();
                }

                if (!fragmentArgs.containsKey("KEY_INDEPENDENT_PAGE")) {
                    // 只在值不存在时设置，不覆盖已有的值
                    fragmentArgs.putBoolean("KEY_INDEPENDENT_PAGE", true);
                }

                // The bundle from the intent is the one modified and attached, so the
                // independent-page flag ends up in it.
                fragment.setArguments(fragmentArgs);
            } catch (Throwable e) {
                finish();
                return;
            }
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replacing with the same tag keeps the fragment findable by onBackPressed and by the
        // lookup on recreation.
        fragmentTransaction.replace(getFragmentContainerId(), fragment, fragmentTag);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        // The activity's default back handling runs when there is no fragment, when it is not a
        // BBSBaseFragment, or when it declines to intercept.
        if (fragment == null || !(fragment instanceof BBSBaseFragment)
                || !((BBSBaseFragment) fragment).interceptsBackPress()) {
            super.onBackPressed();
        }
    }
}
