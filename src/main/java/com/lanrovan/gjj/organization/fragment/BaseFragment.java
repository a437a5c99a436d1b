package com.lanrovan.gjj.organization.fragment;

import android.support.v4.app.Fragment;

/**
 * The base of this module's fragments.
 */
public class BaseFragment extends Fragment {
}
