package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the banner pager the e-bank choose-bind page uses (a ViewPager variant placed in
 * the support package, not part of the support library). It is a plain ViewPager.
 */
public class SlowViewPager extends ViewPager {

    public SlowViewPager(Context context) {
        super(context);
    }

    public SlowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
