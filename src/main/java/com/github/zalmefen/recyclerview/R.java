package com.github.zalmefen.recyclerview;

public final class R {
  public static final class attr {
    public static final int layoutManager = 2130772515;
    public static final int spanCount = 2130772516;
    public static final int reverseLayout = 2130772517;
    public static final int stackFromEnd = 2130772518;
  }
  public static final class dimen {
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131362341;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131362342;
    public static final int item_touch_helper_swipe_escape_velocity = 2131362343;
  }
  public static final class id {
    public static final int item_touch_helper_previous_elevation = 2131755026;
    public static final int onAttachStateChangeListener = 2131755033;
    public static final int onDateChanged = 2131755034;
    public static final int textWatcher = 2131755056;
    public static final int dataBinding = 2131755020;
  }
  public static final class layout {
    public static final int item_multi_type = 2130968853;
    public static final int item_single_type = 2130968856;
  }
  public static final class styleable {
    public static final int[] RecyclerView = { 16842948, 16842993, 2130772515, 2130772516
, 2130772517, 2130772518, 2130772519, 2130772520, 2130772521
, 2130772522, 2130772523 };
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_layoutManager = 2;
    public static final int RecyclerView_spanCount = 3;
    public static final int RecyclerView_reverseLayout = 4;
    public static final int RecyclerView_stackFromEnd = 5;
  }
}
